// The host's part, not the game's: Robolectric stands in for the Android device. This launcher
// starts GameActivity as the launcher intent would, runs the main looper until the game has
// started (data unpacked, splash shown, startGame run), prints the app's log (and, through the
// engine stand-in, what reached the engine) and writes a PNG of the screen to
// ${build.dir}/screen.png (target/screen.png by default).
// Run by name only: mvn test -Dtest=RunGame
package com.minelor.spartanwar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RunGame {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), GameActivity.class.getName());
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, launch).setup().get();

        // The data unpacks on a worker thread; the splash starts the game 1.5 s after it ends.
        long end = System.currentTimeMillis() + 20000;
        while (activity.glView == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertNotNull("the game did not start", activity.glView);
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("build.dir", "target"), "screen.png");
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
