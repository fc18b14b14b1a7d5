package com.sandglass.game.model;

/**
 * The outcome the proxy hands to the game's callbacks: ok or not, and the SDK's message.
 */
public class SGResult {
    private final boolean ok;
    private final String msg;

    public SGResult(boolean ok, String msg) {
        this.ok = ok;
        this.msg = msg;
    }

    public boolean isOK() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
