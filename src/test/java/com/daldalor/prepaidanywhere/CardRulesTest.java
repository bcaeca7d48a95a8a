/*
 * Tests the card rules below the screens, calling them directly without building any activity. It
 * covers CarteService answers and the exceptions it raises, its per-number cache, the history
 * windows, Store's one-record-per-card rule, and the masking and euro formatting in StringUtils.
 * All calls use the fixed card numbers shared through AppTestCase.
 */
package com.daldalor.prepaidanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daldalor.AppTestCase;
import com.daldalor.prepaidanywhere.activity.Store;
import com.daldalor.prepaidanywhere.bean.Carte;
import com.daldalor.prepaidanywhere.exceptions.CarteInvalideException;
import com.daldalor.prepaidanywhere.exceptions.PasswordMissingException;
import com.daldalor.prepaidanywhere.utils.StringUtils;
import com.daldalor.prepaidanywhere.ws.CarteService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CardRulesTest extends AppTestCase {

    /**
     * Passes only if the lookup throws CarteInvalideException. A successful lookup reaches fail(),
     * and any other exception propagates, so both fail the test.
     */
    private static void assertInvalid(String number, String password) throws Exception {
        try {
            CarteService.get(number, password);
            fail("CarteInvalideException expected for " + number);
        } catch (CarteInvalideException expected) {
        }
    }

    private static List<String> labels(Carte.HistoryCarte history) {
        List<String> labels = new ArrayList<String>();
        for (Carte.HistoryCarte.Transaction transaction : history.getTransactions()) {
            labels.add(transaction.getLabel());
        }
        return labels;
    }

    @Test
    public void cardStateFollowsTheServiceAnswers() throws Exception {
        Carte active = CarteService.get(ACTIVE, "");
        assertEquals(Carte.ETAT_CARTE.OK, active.getEtat().getEtat());
        // 5000 here is the amount the screens show as "50 €".
        assertEquals(5000, active.getEtat().getSolde());
        assertEquals("31/12/2028", active.getEtat().getDateFinValiditeStr());
        assertEquals("CADO_CARTE", active.getEtat().getOffer());
        assertEquals(List.of("ACHAT FNAC PARIS", "RECHARGEMENT"), labels(active.getHistory()));
        // The second transaction is the credit; the first is the debit shown first in the detail
        // list.
        assertEquals(Carte.HistoryCarte.Transaction.TYPE_TRANSACTION.CREDIT,
                active.getHistory().getTransactions().get(1).getTypeTransaction());

        // An inactive card comes back with state KO rather than an exception.
        assertEquals(Carte.ETAT_CARTE.KO, CarteService.get(INACTIVE, "").getEtat().getEtat());
        // A null password is accepted for a card with no code.
        assertEquals(2000, CarteService.get(NO_DISTRIBUTOR, null).getEtat().getSolde());
        assertInvalid(UNKNOWN, "");
    }

    @Test
    public void aCardWithACodeNeedsTheRightOne() throws Exception {
        try {
            // Without its code the card is rejected with PasswordMissingException. The exception
            // still carries the card, with its image set marked as multi-code.
            CarteService.get(WITH_CODE, "");
            fail("PasswordMissingException expected");
        } catch (PasswordMissingException e) {
            assertTrue(e.getCarte().getImages().hasMultiCode());
            assertEquals("images.vendor-portal.example/cards/orange_small2x.png", e.getCarte().getImages().getUrlImageSmall2());
        }
        // A wrong code is treated as an invalid card; the right one yields the balance 7550.
        assertInvalid(WITH_CODE, "1111");
        assertEquals(7550, CarteService.get(WITH_CODE, "4321").getEtat().getSolde());
    }

    @Test
    public void cardsAreCachedUntilRefreshedOrCleared() throws Exception {
        // The two-argument get returns the same instance for a number until a call with true
        // forces a new fetch, and that result becomes the cached one. clearCache drops the entry,
        // so the next get fetches again.
        Carte first = CarteService.get(ACTIVE, "");
        assertSame(first, CarteService.get(ACTIVE, ""));
        Carte refreshed = CarteService.get(ACTIVE, "", true);
        assertNotSame(first, refreshed);
        assertSame(refreshed, CarteService.get(ACTIVE, ""));
        CarteService.clearCache(ACTIVE);
        assertNotSame(refreshed, CarteService.get(ACTIVE, ""));
    }

    @Test
    public void historyWindowsAreNinetyDaysEach() throws Exception {
        // Offsets 90 and 180 select successive ninety-day windows, each returning its own
        // transactions.
        assertEquals(List.of("ACHAT DARTY"), labels(CarteService.getHistory(ACTIVE, 90)));
        assertEquals(List.of("RECHARGEMENT"), labels(CarteService.getHistory(ACTIVE, 180)));
        Carte carte = CarteService.get(ACTIVE, "");
        assertFalse(carte.hasHistoriqueUnAn());
        // Called twice on purpose: the two recent transactions grow to five, and the repeated call
        // adds none.
        carte.loadHistoriqueUnAn();
        carte.loadHistoriqueUnAn();
        assertEquals(5, carte.getHistory().getTransactions().size());
    }

    @Test
    public void storeKeepsOneRecordPerCard() {
        Store.addCarte(ACTIVE, "", 100, "31/12/2028", "", "CADO_CARTE");
        Store.addCarte(B2B, "", 200, "30/11/2027", "", "CADO_CARTE_B2B");
        // Adding an existing number replaces its record in place. The count stays 2, and the first
        // entry now holds 300 and the new image address.
        Store.addCarte(ACTIVE, "", 300, "31/12/2028", "url", "CADO_CARTE");
        assertEquals(2, Store.getCartes().size());
        Store.InfoCarte first = Store.getCartes().get(0);
        assertEquals(300, first.getMontant());
        assertEquals("url", first.getUrlImage());
        // Deleting one number leaves the other untouched.
        Store.deleteCarte(ACTIVE);
        assertFalse(Store.exists(ACTIVE));
        assertTrue(Store.exists(B2B));
    }

    @Test
    public void numbersAreMaskedAndAmountsShownInEuros() {
        // Masking keeps the first six and last three digits, grouped by four, and leaves a
        // four-character input unchanged.
        assertEquals("4894 12xx xxxx x011", StringUtils.obfuscate(ACTIVE));
        assertEquals("4894", StringUtils.obfuscate("4894"));
        // A whole euro amount drops the decimals and others use a comma, e.g. 1234 → "12,34 €".
        assertEquals("50 €", StringUtils.formatteMontant(5000));
        assertEquals("12,34 €", StringUtils.formatteMontant(1234));
    }
}
