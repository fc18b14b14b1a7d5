package com.sandglass.game.model;
// SKELETON
public class SGGameConfig {
    public void setDebugState(boolean debug) {}
    public void setLocation(String location) {}
    public void setorientation(int orientation) {}
    public void setProductId(String productId) {}
    public void setSignKey(String signKey) {}
}
