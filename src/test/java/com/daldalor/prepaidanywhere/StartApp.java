package com.daldalor.prepaidanywhere;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.daldalor.AppTestCase;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not part of the test run: the app started as Android starts it, from the manifest's
 * launcher activity, with the replacement services running. It follows the screens that the app
 * opens by itself and saves a PNG of each under target/screens.
 */
public class StartApp extends AppTestCase {

    /** Runs the main looper for a while, so that background work shows on the screen. */
    private static void settle(long ms) throws InterruptedException {
        // Idle on each pass, because work posted from other threads reaches the main looper only
        // while this loop runs; the sleep gives those threads time.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The next activity the app started, or null when none starts within timeoutMs; null ends the
     * walk in start.
     */
    private static Intent nextScreen(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            settle(20);
        }
        return next;
    }

    private static void save(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        // A root that has not been laid out has zero size, and createBitmap throws on a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Ecran " + screen.getClass().getSimpleName() + " : " + file);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File(System.getProperty("start.screens", "target/screens"));
        dir.mkdirs();
        // At most 10 screens, so two screens that open each other cannot loop forever.
        for (int n = 1; intent != null && n <= 10; n++) {
            // Each intent followed must name its component class.
            Class<? extends Activity> screenClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
            // Lets the screen's first background work show before it is saved.
            settle(500);
            // Numbered in the order shown, as 1-Name.png, so the files sort as the screens came.
            save(screen, new File(dir, n + "-" + screenClass.getSimpleName() + ".png"));
            intent = nextScreen(5000);
        }
    }
}
