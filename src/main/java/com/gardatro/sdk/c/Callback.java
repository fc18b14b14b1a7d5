/*
 * Declares a one-method callback that receives an integer code and an arbitrary data object.
 */
package com.gardatro.sdk.c;

public interface Callback {
    void callBack(int code, Object data);
}
