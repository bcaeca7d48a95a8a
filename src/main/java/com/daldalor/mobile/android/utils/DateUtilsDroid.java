/*
 * Builds date formatters from a pattern and a language code, each wrapping one SimpleDateFormat
 * created for that call. The returned object formats a Date or epoch milliseconds, and parse turns
 * a ParseException into a plain Exception that names the rejected string.
 */
package com.daldalor.mobile.android.utils;

import com.daldalor.mobile.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtilsDroid extends DateUtils {


	/**
	 * {@inheritDoc}
	 */
	@Override
	public DateFormat getDateFormat(String pattern, String locale) {
		final SimpleDateFormat df = new SimpleDateFormat(pattern, new Locale(locale));
		return new DateFormat() {
			public String format(Date d) {
				return df.format(d);
			}
			public String format(long timestamp) {
				return df.format(new Date(timestamp));
			}
			public Date parse(String valueString) throws Exception {
				try {
					return df.parse(valueString);
				} catch (ParseException pe) {
					throw new Exception("Impossible de parser la chaine '"+valueString+"'", pe);
				}
			}
		};
	}
	
}
