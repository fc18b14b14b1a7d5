/*
 * Forwards each accelerometer reading to the native engine. The three axis values are copied out
 * of the event and queued on the game view, so the engine receives them on the GL thread.
 */
package com.minelor.spartanwar;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.minelor.spartanwar.utils.gl.GL2JNILib;

/**
 * Hands each accelerometer reading to the engine, on the GL thread.
 */
class AccelerometerListener implements SensorEventListener {
    private final GameActivity activity;

    AccelerometerListener(GameActivity activity) {
        this.activity = activity;
    }

    public void onSensorChanged(SensorEvent event) {
        // The values are copied into finals before queueing because Android may reuse a
        // SensorEvent and its array once this callback returns.
        final float x = event.values[0];
        final float y = event.values[1];
        final float z = event.values[2];
        activity.glView.queueEvent(new Runnable() {
            public void run() {
                GL2JNILib.nativeAccelerometer(x, y, z);
            }
        });
    }

    /**
     * Accuracy changes are ignored.
     */
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
