/*
 * Form-encodes a string for a URL as UTF-8; for example, a space becomes '+'.
 */
package com.daldalor.mobile.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodage d'URL en UTF-8.
 */
public class URLUTF8Encoder {

	public static String encode(final String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (final UnsupportedEncodingException e) {
			// Java requires every platform to support UTF-8, so the checked exception is wrapped
			// in an unchecked one.
			throw new RuntimeException(e);
		}
	}
}
