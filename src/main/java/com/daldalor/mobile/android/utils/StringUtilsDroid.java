/*
 * Supplies the Android versions of the shared StringUtils operations, using the platform's Base64
 * class and its email address pattern.
 */
package com.daldalor.mobile.android.utils;

import android.util.Base64;
import android.util.Patterns;

import com.daldalor.mobile.utils.StringUtils;

public class StringUtilsDroid extends StringUtils {

	@Override
	public String base64Encode(final byte[] buf) {
		// NO_WRAP puts the whole encoding on one line with no line breaks.
		return Base64.encodeToString(buf, Base64.NO_WRAP);
	}

	@Override
	public byte[] base64Decode(final String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}

	@Override
	public String replaceAll(final String s, final String pattern, final String replace) {
		// The pattern is a plain value, not a regular expression.
		return s.replace(pattern, replace);
	}

	@Override
	public boolean isEmailValid(final String inputEmail) {
		// A null address gives false instead of an exception from the matcher.
		return inputEmail != null && Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches();
	}
}
