package com.gardatro.sdk.service;
// SKELETON
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
public class GardaTroFloatService extends Service {
    public IBinder onBind(Intent intent) { return null; }
}
