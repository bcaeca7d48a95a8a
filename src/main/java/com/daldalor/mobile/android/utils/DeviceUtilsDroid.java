/*
 * Supplies device facts and actions on Android: the secure Android id, the default language, the
 * SDK level as text, a random long, and intents that place a call or open a mail chooser. Intents
 * are started from the application context, which is why each one gets FLAG_ACTIVITY_NEW_TASK.
 * getIMEI is not supported here and always throws.
 */
package com.daldalor.mobile.android.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.utils.CardiValidator;
import com.daldalor.mobile.utils.DeviceUtils;

import java.util.Locale;
import java.util.Random;

public class DeviceUtilsDroid extends DeviceUtils {

	/**
	 * Seeded once from the clock at class load and shared by every instance.
	 */
	private static Random random = new Random(System.currentTimeMillis());

	public DeviceUtilsDroid() {
		
	}


	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public String getDeviceId() {
		return Settings.Secure.getString(
				CardiDroidApplication.getContext().getContentResolver()
				, Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.daldalor.mobile.utils.DeviceUtils#getLocale()
	 */
	@Override
	public String getLocale() {
		// Only the language code, e.g. "fr", without the country.
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getRandomLong() {
		return random.nextLong();
	}
	
	/**
	 * Renvoie un exception car non applicable pour les devices Android
	 */
	@Override
	public String getIMEI() {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void callPhoneNumber(String phoneNumber) {
		// The number is appended as given, unencoded; ACTION_CALL places the call directly instead
		// of opening the dialer.
		String url = "tel:"+phoneNumber;
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		CardiDroidApplication.getContext().startActivity(intent);
	}
	
	/**
	 * 
	 * @return true 
	 */
	public boolean isAndroid() {
		return true;
	}
	
	/**
	 * 
	 * @return false 
	 */
	public boolean isBlackberry() {
		return false;
	} 
	
	/**
	 * {@inheritDoc}
	 * @see com.daldalor.mobile.utils.DeviceUtils#getVersion()
	 */
	@Override
	public String getVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/**
	 * {@inheritDoc}
	 * @see com.daldalor.mobile.utils.DeviceUtils#openComposer(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean openComposer(String to, String subject, String body) {
		 Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	 	
		 emailIntent.setType("message/rfc822");
		 // EXTRA_EMAIL expects an array, here holding the single recipient.
		 String[] TO = {to};
		 emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);

		 // Subject and body are added only when CardiValidator does not consider them empty.
		 if (!CardiValidator.isEmpty(subject)) {
			 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		 }
		
		 if (!CardiValidator.isEmpty(body)) {
		     emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		 }
		 
		 // This replaces the earlier "message/rfc822" type, so the intent goes out as text/plain.
		 emailIntent.setType("text/plain");
		 
		 CardiDroidApplication.getContext().startActivity(Intent.createChooser(emailIntent, "Email").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		 // Returns true as soon as the chooser is started, without knowing whether a mail was
		 // sent.
		 return true;
	}



}
