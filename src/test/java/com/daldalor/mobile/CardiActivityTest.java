package com.daldalor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.components.CardiActivity;
import com.daldalor.mobile.threads.BackgroundUiThread;
import com.daldalor.mobile.threads.DataLoadScreen;
import com.daldalor.mobile.utils.StoreUtils;
import com.daldalor.prepaidanywhere.R;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class CardiActivityTest extends AppTestCase {

    public static class LoadingScreen extends CardiActivity implements DataLoadScreen {
        final List<String> calls = new CopyOnWriteArrayList<String>();

        public void showLoadingPage() {
            calls.add("page");
        }

        public boolean initData() {
            calls.add(Looper.myLooper() == Looper.getMainLooper() ? "data on UI" : "data");
            return true;
        }

        public void initDisplay() {
            calls.add("display");
        }

        @Override
        public int getMenuResourceId() {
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

    private static void touch(CardiActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void screenLoadsInBackgroundThenHandlesMenusSwipesWaitAndBack() {
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        waitFor(() -> screen.calls.contains("display"));
        assertEquals(List.of("page", "data", "display"), screen.calls);
        assertSame(screen, CardiDroidApplication.getLastActivity());

        assertEquals(3, shadowOf(screen).getOptionsMenu().size());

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
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wait.isShowing());
        waitFor(() -> screen.calls.contains("ui"));
        assertFalse(wait.isShowing());

        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
        assertNotSame(screen, CardiDroidApplication.getLastActivity());
    }

    @Test
    public void localeChangesForTheWholeApp() {
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        try {
            screen.switchLanguage("en");
            assertEquals("en", Locale.getDefault().getLanguage());
            assertEquals("en", screen.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(Locale.FRANCE);
        }
    }

    @Test
    public void applicationRegistersActivitiesAndCleansUpOnLowMemory() {
        CardiDroidApplication app = CardiDroidApplication.getApplication();
        assertEquals("1.0", app.getVersionName());
        assertEquals("Prepaid Anywhere", app.getApplicationName());

        LoadingScreen first = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        AtomicBoolean started = new AtomicBoolean();
        CardiDroidApplication.goTo(first, LoadingScreen.class, true, () -> started.set(true));
        assertTrue(first.isFinishing());
        LoadingScreen second = startNext(LoadingScreen.class);
        assertTrue(started.get());
        assertSame(second, CardiDroidApplication.getContext());

        AtomicBoolean ran = new AtomicBoolean();
        Thread background = new Thread(() -> CardiDroidApplication.runOnUIThread(() -> ran.set(Looper.myLooper() == Looper.getMainLooper())));
        background.start();
        waitFor(ran::get);

        StoreUtils.getInstance().setString("memoire", "valeur");
        second.deleteFile("memoire.v7.raw");
        assertEquals("valeur", StoreUtils.getInstance().getString("memoire"));
        app.onLowMemory();
        assertNull(StoreUtils.getInstance().getString("memoire"));
    }
}
