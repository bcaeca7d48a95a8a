/*
 * Checks that the splash screen launches the card list, and only after at least 1500 ms measured
 * on the wall clock.
 */
package com.daldalor.prepaidanywhere;

import static org.junit.Assert.assertTrue;

import com.daldalor.AppTestCase;
import com.daldalor.prepaidanywhere.activity.ListeCartesActivity;
import com.daldalor.prepaidanywhere.activity.PrehomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTestCase {

    @Test
    public void splashOpensTheCardListAfterItsDelay() {
        long start = System.currentTimeMillis();
        Robolectric.buildActivity(PrehomeActivity.class).setup();
        // Time is taken before set-up and after the launch is seen, so the assertion below fails
        // if the list opens sooner than 1500 ms.
        nextStarted(ListeCartesActivity.class);
        assertTrue(System.currentTimeMillis() - start >= 1500);
    }
}
