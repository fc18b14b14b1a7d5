package com.sandglass.game.model;
// SKELETON
public class SGResult {
    public boolean isOK() { return false; }
    public String getMsg() { return null; }
}
