/*
 * Exposes millisecond duration constants and a lazily resolved platform implementation that builds
 * DateFormat objects from a pattern and a locale string.
 */
package com.daldalor.mobile.utils;

import java.util.Date;

public abstract class DateUtils {

	private static DateUtils instance = null;

	public static final long DURATION_DAY = 24 * 60 * 60 * 1000;

	public static final long DURATION_HOUR = 60 * 60 * 1000;

	public static final long DURATION_MINUTE = 60 * 1000;

	public static final long DURATION_SECOND = 1000;

	/**
	 * Computed in long from DURATION_DAY: 7 × 86,400,000 = 604,800,000 ms; DURATION_DAY itself,
	 * 86,400,000, fits within int arithmetic.
	 */
	public static final long DURATION_WEEK = 7 * DURATION_DAY;

	public static final String LOCALE_FR = "fr";

	public static synchronized DateUtils getInstance() {

		if(instance == null) {

			instance = (DateUtils) CardimobConfiguration.getImplementationInstance(DateUtils.class);

		}

		return instance;

	}

	public abstract DateFormat getDateFormat(String dateFormat, String locale);

	public interface DateFormat {

		public String format(long time);

		public String format(Date date);

		public Date parse(String dateString) throws Exception;

	}

}
