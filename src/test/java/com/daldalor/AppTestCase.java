package com.daldalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.utils.StoreUtils;
import com.daldalor.prepaidanywhere.ws.CarteService;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StubServices;

/**
 * Runs a test inside Robolectric, the app's Android host, with the replacement services of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Card numbers the stub services answer for, one per named case.
     */
    public static final String ACTIVE = "4894120000000011";
    public static final String INACTIVE = "4894120000000029";
    public static final String WITH_CODE = "4894120000000037";
    public static final String NO_DISTRIBUTOR = "4894120000000045";
    public static final String B2B = "4894120000000052";
    public static final String DOWN = "4894120000000078";
    public static final String UNKNOWN = "4894120000000999";

    @Before
    public void startServices() throws Exception {
        StubServices.start();
        // The framework's stores keep a memory cache per sandbox; each test starts on empty files.
        StoreUtils.getInstance().clearCache();
        // CarteService caches by card number; clearing keeps one test's answer out of the next.
        for (String number : new String[] {ACTIVE, INACTIVE, WITH_CODE, NO_DISTRIBUTOR, B2B, DOWN, UNKNOWN}) {
            CarteService.clearCache(number);
        }
    }

    /**
     * Robolectric builds a new Application for every test, which CardiDroidApplication refuses
     * while its single instance is set.
     */
    @After
    public void releaseApplication() throws Exception {
        Field mainApp = CardiDroidApplication.class.getDeclaredField("mainApp");
        mainApp.setAccessible(true);
        mainApp.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Runs what the main thread has queued; the sleep lets background threads move on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Also runs tasks posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the main looper has queued, such as a dialog button's listener. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the action, then waits for the alert that it brings up (loading popups aside) and
     * returns the alert's message.
     */
    public static String alertAfter(Runnable action) {
        // Kept so an alert already showing before the action is not taken for its result.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        // ProgressDialog is an AlertDialog, so loading popups would match without this check.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Waits for the next activity that the app starts and checks its class. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent; the array keeps it out of the lambda.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts the next activity that the app asked for, as Android would. */
    public static <T extends Activity> T startNext(Class<T> expected) {
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(expected, nextStarted(expected)).setup().get();
    }
}
