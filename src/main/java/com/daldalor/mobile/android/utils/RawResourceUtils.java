/*
 * Reads a whole raw resource into memory through a 1 KB buffer and decodes the collected bytes as
 * UTF-8 only at the end.
 */
package com.daldalor.mobile.android.utils;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lecture des ressources raw.
 */
public class RawResourceUtils {

	/**
	 * @return le texte UTF-8 de la ressource raw resId
	 */
	public static String readRawTextFile(final Activity activity, final int resId) throws IOException {
		final InputStream is = activity.getResources().openRawResource(resId);
		try {
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final byte[] buffer = new byte[1024];
			int nb;
			// read returns -1 at the end of the stream; the "> 0" test also stops on a read of
			// zero bytes.
			while ((nb = is.read(buffer)) > 0) {
				baos.write(buffer, 0, nb);
			}
			return baos.toString("utf-8");
		} finally {
			// Closes the stream even when reading or decoding throws.
			is.close();
		}
	}
}
