package com.minelor.spartanwar.utils.gl;
// SKELETON
public class GL2JNILib {
    public static void createView() {}
    public static native void nativeInit(int width, int height);
    public static native void nativeRender();
    public static native void nativePause();
    public static native void nativeResume();
    public static native void nativeAccelerometer(float x, float y, float z);
}
