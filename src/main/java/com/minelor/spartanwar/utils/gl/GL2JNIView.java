package com.minelor.spartanwar.utils.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game view: a GLES 2 surface whose renderer hands the surface size and every frame to the
 * native engine. Engine calls from other threads go through queueEvent, so they run on the GL
 * thread.
 */
public class GL2JNIView extends GLSurfaceView {

    public GL2JNIView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(new Renderer());
    }

    /**
     * Stops the GL thread's rendering after telling the engine.
     */
    public void pauseRendering() {
        queueEvent(new Runnable() {
            public void run() {
                GL2JNILib.nativePause();
            }
        });
        onPause();
    }

    public void resumeRendering() {
        onResume();
        queueEvent(new Runnable() {
            public void run() {
                GL2JNILib.nativeResume();
            }
        });
    }

    /**
     * Reads the current frame on the GL thread and hands it over as a bitmap, on that thread.
     */
    public void captureScreen(final ScreenCaptureCallback callback) {
        queueEvent(new Runnable() {
            public void run() {
                int width = getWidth();
                int height = getHeight();
                IntBuffer buffer = ByteBuffer.allocateDirect(width * height * 4)
                        .order(ByteOrder.nativeOrder()).asIntBuffer();
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA,
                        GLES20.GL_UNSIGNED_BYTE, buffer);
                // GL rows run bottom-up in RGBA byte order; a bitmap's run top-down in ARGB.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int rgba = buffer.get(y * width + x);
                        int argb = (rgba & 0xff00ff00) | ((rgba << 16) & 0x00ff0000)
                                | ((rgba >> 16) & 0x000000ff);
                        pixels[(height - 1 - y) * width + x] = argb;
                    }
                }
                callback.onScreenCaptured(Bitmap.createBitmap(pixels, width, height,
                        Bitmap.Config.ARGB_8888));
            }
        });
    }

    private static class Renderer implements GLSurfaceView.Renderer {
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GL2JNILib.nativeInit(width, height);
        }

        public void onDrawFrame(GL10 gl) {
            GL2JNILib.nativeRender();
        }
    }
}
