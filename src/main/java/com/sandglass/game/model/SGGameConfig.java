package com.sandglass.game.model;

/**
 * What the game gives the proxy's init. The product id is the LY game id and the sign key the LY
 * channel id that signs requests; location and orientation have no LY counterpart and stay here.
 */
public class SGGameConfig {
    private boolean debugState;
    private String location;
    private int orientation;
    private String productId;
    private String signKey;

    public boolean isDebugState() {
        return debugState;
    }

    public void setDebugState(boolean debug) {
        this.debugState = debug;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setorientation(int orientation) {
        this.orientation = orientation;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
