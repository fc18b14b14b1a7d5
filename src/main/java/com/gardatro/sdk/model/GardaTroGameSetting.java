/*
 * Holds the settings the game gives the SDK's init as plain fields; from outside, only game id,
 * channel id and debug can be set.
 */
package com.gardatro.sdk.model;

/**
 * What the game hands to the SDK's init.
 */
public class GardaTroGameSetting {
    private String gameId;
    private String channelId;
    private String serverId;
    private boolean debug;
    /**
     * With no setter in this class, loginType stays 2, soundEnabled stays true and serverId stays
     * null.
     */
    private int loginType = 2;
    private boolean soundEnabled = true;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getServerId() {
        return serverId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getLoginType() {
        return loginType;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }
}
