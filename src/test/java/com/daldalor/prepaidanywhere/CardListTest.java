/*
 * Covers the card list screen built from the cards kept in Store. After a background refresh from
 * the card service, rows show balance, masked number, end date and image. A row opens the detail
 * screen and the header button opens add-card. An empty store redirects to add-card, and a long
 * press followed by the positive button deletes a card.
 */
package com.daldalor.prepaidanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldalor.AppTestCase;
import com.daldalor.prepaidanywhere.activity.AjoutCarteActivity;
import com.daldalor.prepaidanywhere.activity.DetailCarteActivity;
import com.daldalor.prepaidanywhere.activity.ListeCartesActivity;
import com.daldalor.prepaidanywhere.activity.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class CardListTest extends AppTestCase {

    /**
     * Rows are built from the adapter with no recycled view, so each call reflects the adapter's
     * current data.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private ListeCartesActivity listOfTwoCards() {
        // Both cards are stored with a zero amount and an old date, so balances and dates seen
        // later can only come from the refresh. The first has an image address and the second
        // none.
        Store.addCarte(ACTIVE, "", 0, "01/01/2000", "images.vendor-portal.example/cards/bleue_small2x.png", "CADO_CARTE");
        Store.addCarte(B2B, "", 0, "01/01/2000", "", "CADO_CARTE_B2B");
        ListeCartesActivity activity = Robolectric.buildActivity(ListeCartesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listecartes);
        // The background refresh stores both cards again; it is over once the second balance shows.
        waitFor(() -> text(list, 1, R.id.listecarte_item_solde).equals("100 €"));
        return activity;
    }

    @Test
    public void listShowsTheStoredCardsRefreshedFromTheServices() {
        ListView list = listOfTwoCards().findViewById(R.id.listecartes);
        // The stored amount was 0, so "50 €" and 31/12/2028 come from the service answer for the
        // active card.
        assertEquals("50 €", text(list, 0, R.id.listecarte_item_solde));
        assertEquals("4894 12xx xxxx x011", text(list, 0, R.id.listecarte_item_numero));
        assertEquals("31/12/2028", text(list, 0, R.id.listecarte_item_date));
        ImageView remote = row(list, 0).findViewById(R.id.listecarte_item_image);
        // The remote image becomes a bitmap 150 pixels wide, while the card without an image
        // address uses the bundled carte_universelle drawable.
        assertEquals(150, ((BitmapDrawable) remote.getDrawable()).getBitmap().getWidth());
        ImageView bundled = row(list, 1).findViewById(R.id.listecarte_item_image);
        assertEquals(R.drawable.carte_universelle, shadowOf(bundled.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowOpensTheCardDetailAndPlusOpensAddCard() {
        ListeCartesActivity activity = listOfTwoCards();
        ListView list = activity.findViewById(R.id.listecartes);
        row(list, 0).performClick();
        Intent detail = nextStarted(DetailCarteActivity.class);
        assertEquals(ACTIVE, detail.getStringExtra(DetailCarteActivity.EXTRA_NUMERO_CARTE));
        // The header_top view is the plus button and is visible on this screen.
        View plus = activity.findViewById(R.id.header_top);
        assertEquals(View.VISIBLE, plus.getVisibility());
        plus.performClick();
        nextStarted(AjoutCarteActivity.class);
    }

    @Test
    public void withNoStoredCardTheAddCardScreenOpensInstead() {
        ListeCartesActivity activity = Robolectric.buildActivity(ListeCartesActivity.class).setup().get();
        // With nothing stored, the list launches add-card and finishes itself.
        nextStarted(AjoutCarteActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPressThenOuiDeletesTheCard() {
        ListeCartesActivity activity = listOfTwoCards();
        ListView list = activity.findViewById(R.id.listecartes);
        // performLongClick returns true only when the long press is handled; here it opens the
        // confirmation dialog.
        assertTrue(row(list, 1).performLongClick());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Queued UI work is run so the deletion and the list update finish before the checks.
        idle();
        assertFalse(Store.exists(B2B));
        // The list view is looked up again after the deletion; only the active card remains in it.
        ListView rebuilt = activity.findViewById(R.id.listecartes);
        assertEquals(1, rebuilt.getAdapter().getCount());
        assertEquals("4894 12xx xxxx x011", text(rebuilt, 0, R.id.listecarte_item_numero));
    }
}
