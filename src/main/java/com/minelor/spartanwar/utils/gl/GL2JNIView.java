package com.minelor.spartanwar.utils.gl;
// SKELETON
import android.content.Context;
import android.opengl.GLSurfaceView;
public class GL2JNIView extends GLSurfaceView {
    public GL2JNIView(Context context) { super(context); }
    public void pauseRendering() {}
    public void resumeRendering() {}
    public void captureScreen(ScreenCaptureCallback callback) {}
}
