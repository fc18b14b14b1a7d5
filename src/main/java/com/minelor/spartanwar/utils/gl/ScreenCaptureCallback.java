package com.minelor.spartanwar.utils.gl;

import android.graphics.Bitmap;

/**
 * Receives a capture of the game view, on the GL thread.
 */
public interface ScreenCaptureCallback {
    void onScreenCaptured(Bitmap bitmap);
}
