/*
 * Drives CardiActivity and CardiDroidApplication through LoadingScreen, a small subclass that
 * records its callbacks in calls, in order. Because the record includes whether initData ran on
 * the main looper, the tests can check threading as well as sequence. Background work is driven
 * with waitFor, which idles the main looper until a recorded entry appears. DestroyCounter listens
 * to the application's lifecycle callbacks to see whether finishing a screen also destroys it.
 * State that outlives one test, such as the default locale and the store cache, is reset or
 * checked explicitly.
 */
package com.daldalor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.components.CardiActivity;
import com.daldalor.mobile.android.threads.WaitScreenBackgroundThread;
import com.daldalor.mobile.threads.BackgroundUiThread;
import com.daldalor.mobile.threads.DataLoadScreen;
import com.daldalor.mobile.utils.StoreUtils;
import com.daldalor.prepaidanywhere.R;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class CardiActivityTest extends AppTestCase {

    public static class LoadingScreen extends CardiActivity implements DataLoadScreen {
        /**
         * Copy-on-write because initData adds from a background thread while the test thread reads
         * the list.
         */
        final List<String> calls = new CopyOnWriteArrayList<String>();

        public void showLoadingPage() {
            calls.add("page");
        }

        public boolean initData() {
            // Records which thread loaded the data; the test expects "data", i.e. loading off the
            // main looper.
            calls.add(Looper.myLooper() == Looper.getMainLooper() ? "data on UI" : "data");
            return true;
        }

        public void initDisplay() {
            calls.add("display");
        }

        @Override
        public int getMenuResourceId() {
            // Menu whose items the first test counts in the options menu.
            return R.menu.menu;
        }

        void switchLanguage(String lang) {
            changeLocale(lang);
        }

        @Override
        public boolean onSlideRightToLeft() {
            calls.add("swipe");
            return true;
        }
    }

    /** Counts the activities that Android is told are destroyed. */
    private static class DestroyCounter extends AtomicInteger implements Application.ActivityLifecycleCallbacks {
        /**
         * Only destructions are counted; the other callbacks stay empty because the interface
         * requires them.
         */
        public void onActivityDestroyed(Activity activity) {
            incrementAndGet();
        }

        public void onActivityCreated(Activity activity, Bundle state) {}
        public void onActivityStarted(Activity activity) {}
        public void onActivityResumed(Activity activity) {}
        public void onActivityPaused(Activity activity) {}
        public void onActivityStopped(Activity activity) {}
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    }

    private static void touch(CardiActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event carries only an action and a position, with the same down and event time.
        activity.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void screenLoadsInBackgroundThenHandlesMenusSwipesWaitAndBack() {
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        waitFor(() -> screen.calls.contains("display"));
        // Order required: the loading page is shown, the data is loaded off the main thread, and
        // then the display is built.
        assertEquals(List.of("page", "data", "display"), screen.calls);
        assertSame(screen, CardiDroidApplication.getLastActivity());

        assertEquals(3, shadowOf(screen).getOptionsMenu().size());

        // A move of 30 px across and 30 px down must not count as a swipe; the next pair, 90 px
        // across and 10 px down, must.
        touch(screen, MotionEvent.ACTION_DOWN, 10, 100);
        touch(screen, MotionEvent.ACTION_UP, 40, 130);
        assertFalse(screen.calls.contains("swipe"));
        touch(screen, MotionEvent.ACTION_DOWN, 10, 100);
        touch(screen, MotionEvent.ACTION_UP, 100, 110);
        assertTrue(screen.calls.contains("swipe"));

        screen.runWithWaitScreen(new BackgroundUiThread() {
            public boolean runInBackground() {
                return true;
            }

            public void runInUI() {
                screen.calls.add("ui");
            }
        });
        // The wait dialog is already showing when runWithWaitScreen returns, before the background
        // work ends.
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wait.isShowing());
        waitFor(() -> screen.calls.contains("ui"));
        // Once runInUI has run, the wait dialog has been dismissed.
        assertFalse(wait.isShowing());

        // Work that fails hides its wait dialog and reports the error.
        screen.runWithWaitScreen(new WaitScreenBackgroundThread(screen) {
            public boolean runInBackground() {
                throw new IllegalStateException("service indisponible");
            }

            public void runInUI() {
            }

            public void handleBackgroundError() {
                screen.calls.add("error");
            }
        });
        AlertDialog failing = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> screen.calls.contains("error"));
        assertFalse(failing.isShowing());

        // Back finishes the screen and leaves its destruction to Android.
        DestroyCounter destroyed = new DestroyCounter();
        screen.getApplication().registerActivityLifecycleCallbacks(destroyed);
        // true means the key was handled; the screen is finishing and no longer the last activity,
        // yet no destroy callback has arrived.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
        assertNotSame(screen, CardiDroidApplication.getLastActivity());
        assertEquals(0, destroyed.get());
    }

    @Test
    public void localeChangesForTheWholeApp() {
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        try {
            screen.switchLanguage("en");
            assertEquals("en", Locale.getDefault().getLanguage());
            assertEquals("en", screen.getResources().getConfiguration().locale.getLanguage());
        } finally {
            // Locale.setDefault affects the whole JVM, so French is restored whatever the
            // assertions do.
            Locale.setDefault(Locale.FRANCE);
        }
    }

    @Test
    public void applicationRegistersActivitiesAndCleansUpOnLowMemory() {
        CardiDroidApplication app = CardiDroidApplication.getApplication();
        // Values read from the application's package info and string resources.
        assertEquals("1.0", app.getVersionName());
        assertEquals("Prepaid Anywhere", app.getApplicationName());

        LoadingScreen first = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        AtomicInteger started = new AtomicInteger();
        // Passing true finishes the first screen; the listener counts starts of the requested
        // screen.
        CardiDroidApplication.goTo(first, LoadingScreen.class, true, started::incrementAndGet);
        assertTrue(first.isFinishing());
        // Builds the requested screen from the intent the application started, as Android would.
        ActivityController<LoadingScreen> next = Robolectric.buildActivity(LoadingScreen.class, nextStarted(LoadingScreen.class)).setup();
        LoadingScreen second = next.get();
        assertEquals(1, started.get());
        // getContext follows the screen created last.
        assertSame(second, CardiDroidApplication.getContext());
        // The listener runs for the start only, not again when the screen is recreated.
        second = next.recreate().get();
        assertEquals(1, started.get());

        AtomicBoolean ran = new AtomicBoolean();
        // Posted from a plain thread; the main looper is idled by waitFor, and the runnable
        // records that it ran there.
        Thread background = new Thread(() -> CardiDroidApplication.runOnUIThread(() -> ran.set(Looper.myLooper() == Looper.getMainLooper())));
        background.start();
        waitFor(ran::get);

        StoreUtils.getInstance().setString("memoire", "valeur");
        // Deleting the backing file shows the value is still served from the memory cache; after
        // onLowMemory the cache is cleared and the read finds nothing.
        second.deleteFile("memoire.v7.raw");
        assertEquals("valeur", StoreUtils.getInstance().getString("memoire"));
        app.onLowMemory();
        assertNull(StoreUtils.getInstance().getString("memoire"));
    }
}
