package com.daldalor.prepaidanywhere.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of a card number by four with dashes while the user types, e.g.
 * 4894-1234-5678-9012.
 */
public class CardTextWatcher implements TextWatcher {

    private static int GROUP = 4;

    private final EditText editText;

    /**
     * Set while the text is rewritten, so the change made here does not come back in.
     */
    private boolean formatting = false;

    /**
     * Where the cursor stands after the user's change, and whether that change deleted a dash alone.
     */
    private int cursor;
    private boolean dashDeleted;

    public CardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // True only when one character, a dash, is removed with nothing typed in its place.
        dashDeleted = count == 1 && after == 0 && s.charAt(start) == '-';
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // End of the inserted text, in the text as it stands after the change.
        cursor = start + count;
    }

    public void afterTextChanged(Editable s) {
        // The rewrite below calls this method again; that call must do nothing.
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        int digitsBefore = s.subSequence(0, cursor).toString().replaceAll("[^0-9]", "").length();
        // With "1234-5" and the cursor after the dash, backspace yields "1235" and the cursor
        // after the 5.
        if (dashDeleted && digitsBefore > 0) {
            // A backspace just after a dash deletes the digit before that dash.
            digitsBefore--;
            digits = digits.substring(0, digitsBefore) + digits.substring(digitsBefore + 1);
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % GROUP == 0) {
                formatted.append('-');
            }
            formatted.append(digits.charAt(i));
        }
        // Already formatted text is left alone, which also stops the rewrite from repeating.
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            // The cursor stays after the digit it followed.
            editText.setSelection(Math.min(digitsBefore + (digitsBefore - 1) / GROUP, s.length()));
            formatting = false;
        }
    }
}
