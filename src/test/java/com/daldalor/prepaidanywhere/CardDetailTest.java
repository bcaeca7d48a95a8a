/*
 * Exercises the card detail screen opened with a card number and an empty password. It covers the
 * header fields, the ninety-day history, the one-year load, pull-to-refresh and the invalid-card
 * alert. The history list's adapter is a HeaderViewListAdapter, so rows are read from the wrapped
 * adapter and header views from the outer one. Loading is asynchronous, so each test waits on a
 * visible result before asserting.
 */
package com.daldalor.prepaidanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.components.PullToRefreshListView;
import com.daldalor.prepaidanywhere.activity.DetailCarteActivity;
import com.daldalor.prepaidanywhere.activity.MenuProximiteRechercheActivity;
import com.daldalor.prepaidanywhere.ws.CarteService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CardDetailTest extends AppTestCase {

    private DetailCarteActivity open(String number) {
        // An empty password is passed, as for cards that need no code.
        Intent intent = new Intent().putExtra(DetailCarteActivity.EXTRA_NUMERO_CARTE, number)
                .putExtra(DetailCarteActivity.EXTRA_PASSWORD_CARTE, "");
        return Robolectric.buildActivity(DetailCarteActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The cast only works once the list's adapter is a HeaderViewListAdapter, which is why tests
     * first wait on the instanceof check.
     */
    private static HeaderViewListAdapter history(PullToRefreshListView list) {
        return (HeaderViewListAdapter) list.getAdapter();
    }

    /**
     * Builds one touch event at x = 10 and the given y, with down time and event time both now,
     * and feeds it straight to the view's touch handler.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void detailShowsTheCardAndItsLastNinetyDays() {
        DetailCarteActivity activity = open(ACTIVE);
        // The balance text stays empty until the card has loaded, so waiting on it makes the later
        // fields readable.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.detailcarte_solde).length() > 0);
        View screen = activity.getWindow().getDecorView();
        // The service amount 5000 is shown as "50 €", as the formatting test in CardRulesTest
        // confirms.
        assertEquals("50 €", text(screen, R.id.detailcarte_solde));
        assertEquals("4894 12xx xxxx x011", text(screen, R.id.detailcarte_numero));
        TextView statut = activity.findViewById(R.id.detailcarte_statut);
        assertEquals("Activée", statut.getText().toString());
        assertEquals(activity.getColor(R.color.actif), statut.getCurrentTextColor());
        assertEquals("31/12/2028", text(screen, R.id.detailcarte_date));
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.detailcarte_image)).getDrawable()).getBitmap());

        PullToRefreshListView list = activity.findViewById(R.id.detailcarte_historique);
        // Two header views precede the two rows of the last ninety days; the second header is the
        // one-year loader used in the next test.
        assertEquals(2, history(list).getHeadersCount());
        assertEquals(2, history(list).getWrappedAdapter().getCount());
        View row = history(list).getWrappedAdapter().getView(0, null, list);
        assertEquals("ACHAT FNAC PARIS", text(row, R.id.histoitem_libelle));
        // The first row is dated two days before now (2 × 86 400 000 ms), formatted as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - 2 * 86400000L)),
                text(row, R.id.histoitem_date));
        assertEquals("Débit", text(row, R.id.histoitem_libellemontant));
        TextView montant = row.findViewById(R.id.histoitem_montant);
        assertEquals("12,50 €", montant.getText().toString());
        // A debit row is drawn in the inactif colour with the debit pictogram.
        assertEquals(activity.getColor(R.color.inactif), montant.getCurrentTextColor());
        ImageView picto = row.findViewById(R.id.histoitem_picto);
        assertEquals(R.drawable.picto_debit, shadowOf(picto.getDrawable()).getCreatedFromResId());

        // The shops button leads to the nearby/search menu.
        activity.findViewById(R.id.detailcarte_enseignes).performClick();
        nextStarted(MenuProximiteRechercheActivity.class);
    }

    @Test
    public void oneYearHeaderLoadsThreeMoreWindows() {
        DetailCarteActivity activity = open(ACTIVE);
        PullToRefreshListView list = activity.findViewById(R.id.detailcarte_historique);
        waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter && history(list).getWrappedAdapter() != null);
        // Position 1 of the outer adapter is the second header; clicking it loads older history.
        history(list).getView(1, null, list).performClick();
        // The two rows grow to five and the header count falls from two to one, so the loader
        // header is gone once used.
        waitFor(() -> history(list).getWrappedAdapter().getCount() == 5);
        assertEquals(1, history(list).getHeadersCount());
    }

    @Test
    public void pullingTheListDownForcesARefresh() throws Exception {
        DetailCarteActivity activity = open(ACTIVE);
        PullToRefreshListView list = activity.findViewById(R.id.detailcarte_historique);
        waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter && history(list).getWrappedAdapter() != null);
        // Keeps the cached card instance so the end of the test can show that the refresh replaced
        // it.
        Object cached = CarteService.get(ACTIVE, "");
        TextView label = list.findViewById(com.daldalor.mobile.android.R.id.pull_to_refresh_text);
        // Pressing at y = 10 and dragging to y = 800 pulls far enough for the release label.
        // Lifting switches to the refreshing label, and the pull label returns when the refresh
        // ends.
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 800);
        assertEquals(activity.getString(R.string.pull_to_refresh_release_label), label.getText().toString());
        touch(list, MotionEvent.ACTION_UP, 800);
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());
        waitFor(() -> label.getText().toString().equals(activity.getString(R.string.pull_to_refresh_pull_label)));
        assertNotSame(cached, CarteService.get(ACTIVE, ""));
    }

    @Test
    public void anInvalidCardEndsInAnAlert() {
        // Opening an unknown card ends in this alert text.
        assertEquals("Cette carte n'est pas valide", alertAfter(() -> open(UNKNOWN)));
    }
}
