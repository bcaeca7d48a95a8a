/*
 * Checks screen-level services. These are the three-entry options menu, the progress popup that
 * AsynchronousExecutor shows while its work runs, the failed-connection dialog on the add-card
 * screen, and isNetworkOk. Connectivity is driven through Robolectric's shadow
 * ConnectivityManager.
 */
package com.daldalor.prepaidanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.daldalor.AppTestCase;
import com.daldalor.prepaidanywhere.activity.AjoutCarteActivity;
import com.daldalor.prepaidanywhere.activity.CreditsActivity;
import com.daldalor.prepaidanywhere.activity.InfosActivity;
import com.daldalor.prepaidanywhere.activity.ListeCartesActivity;
import com.daldalor.prepaidanywhere.activity.PrepaidAnywhereActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ScreenServicesTest extends AppTestCase {

    @Test
    public void optionsMenuOpensCardsInfosAndCredits() {
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
        InfosActivity infos = Robolectric.buildActivity(InfosActivity.class).setup().get();
        // RoboMenu is Robolectric's in-memory Menu, so the options can be created and inspected
        // directly.
        RoboMenu menu = new RoboMenu(infos);
        assertTrue(infos.onCreateOptionsMenu(menu));
        assertEquals(3, menu.size());

        assertTrue(infos.onOptionsItemSelected(menu.findItem(R.id.id_menu_infos)));
        nextStarted(InfosActivity.class);
        assertTrue(infos.onOptionsItemSelected(menu.findItem(R.id.id_menu_credits)));
        nextStarted(CreditsActivity.class);
        // Each entry starts its screen; after the card-list entry, both screens are finishing.
        assertTrue(infos.onOptionsItemSelected(menu.findItem(R.id.id_menu_cartes)));
        nextStarted(ListeCartesActivity.class);
        assertTrue(credits.isFinishing());
        assertTrue(infos.isFinishing());
    }

    @Test
    public void slowWorkShowsTheLoadingPopupUntilItEnds() {
        PrepaidAnywhereActivity activity = Robolectric.buildActivity(InfosActivity.class).setup().get();
        AtomicReference<String> shown = new AtomicReference<String>();
        // executeAsync does the slow part and runOnUi receives its result, while start() shows the
        // progress popup at once.
        activity.new AsynchronousExecutor<String>() {
            public String executeAsync() {
                // The 300 ms sleep keeps the work running long enough for the popup to be seen
                // showing.
                pause(300);
                return "slow";
            }

            public void runOnUi(String result) {
                shown.set(result);
            }
        }.start();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup instanceof ProgressDialog && popup.isShowing());
        waitFor(() -> "slow".equals(shown.get()));
        // Once the result has reached runOnUi, the popup is dismissed.
        assertFalse(popup.isShowing());
    }

    @Test
    public void failedConnectionDialogRetriesOrQuits() {
        AjoutCarteActivity activity = Robolectric.buildActivity(AjoutCarteActivity.class).setup().get();
        EditText numero = activity.findViewById(R.id.ajout_carte_numero);
        // Typed digits give the negative button a visible effect to check.
        numero.append("1234");
        assertEquals(activity.getString(R.string.message_connexionindisponible),
                alertAfter(activity::displayFailedConnectionMessage));
        // The negative button resets the number field to the bare "4894-" prefix; the positive one
        // finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("4894-", ((EditText) activity.findViewById(R.id.ajout_carte_numero)).getText().toString());

        alertAfter(activity::displayFailedConnectionMessage);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkIsOkOnlyWhenConnected() {
        PrepaidAnywhereActivity activity = Robolectric.buildActivity(InfosActivity.class).setup().get();
        // The default shadow network counts as connected. A network still connecting, or no active
        // network at all, makes the check false.
        assertTrue(activity.isNetworkOk());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(activity.isNetworkOk());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkOk());
    }

    /**
     * Turns an interrupted sleep into a test failure, since the anonymous executeAsync cannot
     * throw a checked exception.
     */
    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
