package com.daldalor.mobile.utils;

/**
 * Controles de saisie communs.
 */
public class CardiValidator {

	/**
	 * @return true si la chaine est null ou ne contient que des espaces
	 */
	public static boolean isEmpty(final String str) {
		// trim also drops tabs and newlines, so those count as empty too.
		return str == null || str.trim().length() == 0;
	}
}
