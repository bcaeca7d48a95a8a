/*
 * Resolves the platform device helper once, on the first getInstance call, and exposes device
 * identity, locale, random numbers and phone or mail actions.
 */
package com.daldalor.mobile.utils;

public abstract class DeviceUtils {

	private static DeviceUtils instance = null;

	public static synchronized DeviceUtils getInstance() {

		if(instance == null) {

			instance = (DeviceUtils) CardimobConfiguration.getImplementationInstance(DeviceUtils.class);

		}

		return instance;

	}

	/**
	 * Returns null before any getInstance call, which lets CommonData.getResource query the
	 * platform without forcing the implementation lookup.
	 */
	public static synchronized DeviceUtils getInstanceIfInitDone() {

		return instance;

	}

	public abstract long getRandomLong();

	public abstract boolean isBlackberry();

	public abstract boolean isAndroid();

	public abstract String getDeviceId();

	public abstract String getIMEI();

	public abstract String getLocale();

	public abstract String getVersion();

	public abstract void callPhoneNumber(String phoneNumber);

	public abstract boolean openComposer(String email, String subject, String message);

}
