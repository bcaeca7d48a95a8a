package com.daldalor.prepaidanywhere.exceptions;

import com.daldalor.prepaidanywhere.bean.Carte;

/**
 * Thrown when the card needs a multimedia code and none was given; the Carte holds only the images.
 */
public class PasswordMissingException extends Exception {

	/**
	 * Travels with the exception so whoever catches it gets the card back through getCarte.
	 */
	private final Carte carte;

	public PasswordMissingException(final Carte carte) {
		this.carte = carte;
	}

	public Carte getCarte() {
		return carte;
	}
}
