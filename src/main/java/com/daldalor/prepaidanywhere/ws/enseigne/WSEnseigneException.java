/*
 * Checked error for failed HTTP calls and unreadable JSON responses.
 */
package com.daldalor.prepaidanywhere.ws.enseigne;

public class WSEnseigneException extends Exception {
	public WSEnseigneException(final String message, final Throwable t) {
		super(message, t);
	}

	public WSEnseigneException(final String message) {
		super(message);
	}
}
