/*
 * onCreate fills in the shared layout params, builds a FloatView and adds it to the window
 * manager; onDestroy removes it again. Because the params object is shared and never replaced,
 * position values kept in it carry over to the next start.
 */
package com.gardatro.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.gardatro.sdk.GameSdkImpl;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.widget.FloatView;

/**
 * Shows the float icon over the game while it runs; a tap opens the user centre. The icon keeps
 * its place in GameSdkImpl.windowParams between starts.
 */
public class GardaTroFloatService extends Service {
    private WindowManager windowManager;
    private FloatView floatView;

    /**
     * Binding is refused by returning null; the service is only started and stopped.
     */
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
        // The same window manager FloatView moves the icon with.
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams params = GameSdkImpl.windowParams;
        // From API 26 an app's overlay window must use TYPE_APPLICATION_OVERLAY, and older
        // versions use TYPE_PHONE; both need the overlay permission.
        params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and the soft keyboard stay with the game's window.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-left gravity, params.x and params.y count from the screen's top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        floatView = new FloatView(this);
        floatView.setImageResource(ResourceUtil.getDrawableId(this, "ly_user_center_selector"));
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A service has no activity task, so FLAG_ACTIVITY_NEW_TASK is needed to start an
                // activity from it; the "page" extra makes the main activity open the user centre.
                startActivity(new Intent(GardaTroFloatService.this, GardaTroMainActivity.class)
                        .putExtra("page", "settings").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        windowManager.addView(floatView, params);
    }

    @Override
    public void onDestroy() {
        // Removes the same view that onCreate added; without this the overlay would stay on screen
        // after the service stops.
        windowManager.removeView(floatView);
        super.onDestroy();
    }
}
