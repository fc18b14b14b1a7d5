package com.minelor.spartanwar.utils.gl;

import android.view.ViewGroup;

import com.minelor.spartanwar.GameActivity;

/**
 * The native engine's rendering entry points, and the view that drives them.
 */
public class GL2JNILib {
    /**
     * Makes the game view, fills the game's root layout with it and keeps it in
     * GameActivity.instance.glView.
     */
    public static void createView() {
        GameActivity activity = GameActivity.instance;
        GL2JNIView view = new GL2JNIView(activity);
        activity.getRootLayout().addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.glView = view;
    }

    public static native void nativeInit(int width, int height);
    public static native void nativeRender();
    public static native void nativePause();
    public static native void nativeResume();
    public static native void nativeAccelerometer(float x, float y, float z);
}
