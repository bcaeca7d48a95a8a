/*
 * Drives the add-card screen through Robolectric. Each test starts from a freshly set-up activity
 * and fetches its number field once. It types digits as separate appends, submits with the
 * validate button, and checks what follows: an opened detail screen, a stored card, an alert, or
 * the code entry step. The shared AppTestCase helpers do the observing: nextStarted supplies the
 * started intent, alertAfter the text of the alert a step raises, and waitFor polls a condition
 * until asynchronous work shows.
 */
package com.daldalor.prepaidanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.daldalor.AppTestCase;
import com.daldalor.prepaidanywhere.activity.AjoutCarteActivity;
import com.daldalor.prepaidanywhere.activity.DetailCarteActivity;
import com.daldalor.prepaidanywhere.activity.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AddCardTest extends AppTestCase {

    private AjoutCarteActivity activity;
    private EditText numero;

    @Before
    public void openAddCard() {
        // setup() runs the activity through create, start and resume, so the field is laid out and
        // already prefilled when the tests read it.
        activity = Robolectric.buildActivity(AjoutCarteActivity.class).setup().get();
        numero = activity.findViewById(R.id.ajout_carte_numero);
    }

    /** Types the digits one by one after "4894-", as a user does, then submits. */
    private void typeAndSubmit(String digitsAfterPrefix) {
        // Each append is a separate text change, so any formatting the field applies on a change
        // runs after every digit; the first test checks the resulting dashed text.
        for (char c : digitsAfterPrefix.toCharArray()) {
            numero.append(String.valueOf(c));
        }
        activity.findViewById(R.id.ajout_carte_valider).performClick();
    }

    /**
     * Resets the field to the bare prefix before each attempt, so one case's digits never carry
     * into the next, then returns the text of the alert raised by submitting.
     */
    private String alertFor(String digitsAfterPrefix) {
        numero.setText("4894-");
        return alertAfter(() -> typeAndSubmit(digitsAfterPrefix));
    }

    @Test
    public void aCardTypedAfterThePrefixIsStoredAndItsDetailOpens() {
        assertEquals("4894-", numero.getText().toString());
        // The cursor starts at the end of the prefix, so appended digits follow "4894-".
        assertEquals(numero.length(), numero.getSelectionStart());
        // substring(4) drops the card number's first four characters, which the prefix already
        // supplies.
        typeAndSubmit(ACTIVE.substring(4));
        assertEquals("4894-1200-0000-0011", numero.getText().toString());
        Intent detail = nextStarted(DetailCarteActivity.class);
        assertEquals(ACTIVE, detail.getStringExtra(DetailCarteActivity.EXTRA_NUMERO_CARTE));
        assertTrue(Store.exists(ACTIVE));
    }

    /**
     * Sends a full down/up pair so the field sees one complete key press.
     */
    private void press(int key) {
        numero.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        numero.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @Test
    public void editingInsideTheNumberKeepsTheCursorAfterTheSameDigit() {
        // Worked case: the cursor at 10 sits just after the second dash. Deleting there removes
        // the digit '0' before that dash rather than the dash itself, leaving 14 digits regrouped
        // as "4894-1200-0000-01" with the cursor at 8, behind "120". Typing 5 then 7 inserts at
        // that point and regroups to "4894-1205-7000-0001", with the cursor at 11 just after the
        // 7.
        numero.setText("4894-1200-0000-001");
        numero.setSelection(10);
        press(KeyEvent.KEYCODE_DEL);
        assertEquals("4894-1200-0000-01", numero.getText().toString());
        assertEquals(8, numero.getSelectionStart());
        press(KeyEvent.KEYCODE_5);
        press(KeyEvent.KEYCODE_7);
        assertEquals("4894-1205-7000-0001", numero.getText().toString());
        assertEquals(11, numero.getSelectionStart());
    }

    @Test
    public void eachCheckAndServiceAnswerEndsInItsAlert() {
        assertEquals(activity.getString(R.string.error_numerocarteinvalide), alertFor("12000"));
        // Storing the active card first makes the next attempt with that same number end in the
        // already-added alert.
        Store.addCarte(ACTIVE, "", 5000, "31/12/2028", "", "CADO_CARTE");
        assertEquals(activity.getString(R.string.error_cartedejaajoutee), alertFor(ACTIVE.substring(4)));
        assertEquals(activity.getString(R.string.error_plageko), alertFor("130000000011"));
        assertEquals(activity.getString(R.string.error_carteinvalide), alertFor(UNKNOWN.substring(4)));
        assertEquals(activity.getString(R.string.error_connexion), alertFor(DOWN.substring(4)));
    }

    @Test
    public void aCardThatNeedsItsCodeAsksForItThenIsAdded() {
        // Submitting a card that needs a code changes the screen asynchronously, hence the wait on
        // the code field.
        typeAndSubmit(WITH_CODE.substring(4));
        EditText code = activity.findViewById(R.id.ajout_carte_multimedia_numero);
        waitFor(() -> code.getVisibility() == View.VISIBLE);
        View validerCode = activity.findViewById(R.id.ajout_carte_multimedia_valider);
        assertEquals(View.VISIBLE, validerCode.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ajout_carte_multimedia_libelle).getVisibility());
        // In code-entry mode the first validate button is hidden but keeps its space (INVISIBLE),
        // the macarte view is GONE, and the card image shows a loaded bitmap.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ajout_carte_valider).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ajout_carte_macarte).getVisibility());
        ImageView carte = activity.findViewById(R.id.ajout_carte_carte);
        assertEquals(View.VISIBLE, carte.getVisibility());
        assertNotNull(((BitmapDrawable) carte.getDrawable()).getBitmap());

        // An empty code is refused with its own alert. Once a code is entered the card is stored,
        // and that code reaches the detail screen as the password extra.
        assertEquals(activity.getString(R.string.ajoutcarte_intromultimedia_empty), alertAfter(validerCode::performClick));

        code.setText("4321");
        validerCode.performClick();
        Intent detail = nextStarted(DetailCarteActivity.class);
        assertEquals("4321", detail.getStringExtra(DetailCarteActivity.EXTRA_PASSWORD_CARTE));
        assertTrue(Store.exists(WITH_CODE));
    }
}
