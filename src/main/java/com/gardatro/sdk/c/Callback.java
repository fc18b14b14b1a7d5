package com.gardatro.sdk.c;

public abstract interface Callback {
    public abstract void callBack(int code, Object data);
}
