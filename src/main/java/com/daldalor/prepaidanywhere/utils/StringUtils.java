package com.daldalor.prepaidanywhere.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class StringUtils {

    private static String FORMAT_EURO = "0.00";

    /**
     * Formate un montant en centimes en montant en euros.
     *
     * @param montant
     * @return Formate au format 9999,99 €
     */
    public static String formatteMontant(int montant) {
        NumberFormat nf = new DecimalFormat(FORMAT_EURO);
        // The input is in cents, so 1234 formats as 12,34 and 5000 as 50,00.
        String montantStr = nf.format((1.0d * montant) / 100);

        // This check assumes the locale uses a comma as the decimal separator. With that, 5000 is
        // shown as "50 €".
        if (montantStr.endsWith(",00")) {
            montantStr = montantStr.substring(0, montantStr.length() - 3);
        }
        return montantStr + " €";
    }

    /**
     * Rend un numero de carte non lisible.
     *
     * @param numeroCarte
     * @return numeroCarte sous la forme XXXX XXxx xxxx x000
     */
    public static String obfuscate(String numeroCarte) {
        // Only 16-character numbers are masked. Any other length is returned unchanged.
        if (numeroCarte.length() == 16) {
            // This keeps characters 0 to 5 and 13 to 15, for example 1234567890123456 becomes 1234
            // 56xx xxxx x456.
            return numeroCarte.subSequence(0, 4) + " " + numeroCarte.subSequence(4, 6) + "xx xxxx x" + numeroCarte.subSequence(13, 16);
        }

        return numeroCarte;
    }
}
