package com.minelor.spartanwar;
// SKELETON
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
class AccelerometerListener implements SensorEventListener {
    AccelerometerListener(GameActivity activity) {}
    public void onSensorChanged(SensorEvent event) {}
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
