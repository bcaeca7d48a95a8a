/*
 * Sends log messages to android.util.Log under a tag read from configuration, optionally prefixed
 * with a time stamp and with the class and line of the calling code. The constructor reads these
 * settings once. Each log method checks Log.isLoggable for the tag and level before getLogMessage
 * builds the text. No buffer is kept, so getBuffer returns null.
 */
package com.daldalor.mobile.android.utils;

import android.util.Log;

import com.daldalor.mobile.utils.CardimobConfiguration;
import com.daldalor.mobile.utils.DateUtils;
import com.daldalor.mobile.utils.LogUtils;

import java.util.Locale;

public class LogUtilsDroid extends LogUtils {

	/** Nom de l'application logguee */
	private String APPNAME;
	/** Ajout l'horodatage des messages ? */
	private boolean addTimeStamp;  
	/** Ajout la classe et la ligne appelantes aux logs ? */
	private boolean addStackTraceElement;  

	/**
	 * Constructeur par defaut
	 */
	public LogUtilsDroid() {
		String sAddTimeStamp = CardimobConfiguration.getInstance().getProperty("addTimeStamp");
		// Only the value "1", after trimming, enables the option; a missing property or any other
		// value leaves it off.
		addTimeStamp = sAddTimeStamp != null && sAddTimeStamp.trim().equals("1"); 
		String sAddStackTraceElement = CardimobConfiguration.getInstance().getProperty("logs.addStackTraceElement");
		addStackTraceElement = sAddStackTraceElement != null && sAddStackTraceElement.trim().equals("1"); 
		APPNAME = CardimobConfiguration.getInstance().getProperty("appname");
		
		if (APPNAME == null) {
			// Fallback tag used when the configuration has no "appname".
			APPNAME = "Cardimob/Undefined";
		}
	}
	
	/**
	 * Format le message a loguer
	 * 
	 * @param message
	 * @return message formate
	 */
	private String getLogMessage(String message) {
		StringBuffer newMessage = new StringBuffer();
		if (addTimeStamp) {
			// Produces a prefix such as "[14:03:07:123] ", hours to milliseconds in the 24-hour
			// clock.
			newMessage.append("["+DateUtils.getInstance().getDateFormat("HH:mm:ss:SSS", Locale.FRANCE.toString()).format(System.currentTimeMillis())+"] ");
		}
		if (addStackTraceElement) {
			StackTraceElement loc = getLocalisation();
			if (loc != null) {
				newMessage.append("["+loc.getClassName()+":"+loc.getLineNumber()+"] ");
			}
		}
		newMessage.append(message);
		return newMessage.toString();
	}
	
	
	/**
	 * Renvoie la classe appelante
	 */
	public StackTraceElement getLocalisation()
	{
		// The walk skips frames up to the first class whose lower-cased name contains "logutils",
		// then returns the first later frame that does not. For example, Thread.getStackTrace,
		// LogUtilsDroid.getLocalisation, LogUtilsDroid.getLogMessage, LogUtilsDroid.logDebug,
		// LogUtils.debug, CacheUtilsDroid.cleanFiles yields CacheUtilsDroid.cleanFiles.
		StackTraceElement[] lStackTrace = Thread.currentThread().getStackTrace();
		boolean logutilsPassed = false;
		for(int i = 0; i < lStackTrace.length; i++){
			StackTraceElement e = lStackTrace[i];
			if (e.getClassName().toLowerCase().contains("logutils")) {
				logutilsPassed = true;
			}
			else {
				if (logutilsPassed) {
					return e;
				}
			}
		}
		// Null when no frame follows the logging classes, in which case getLogMessage adds no
		// location.
		return null;
	}

	/**
	 * {@inheritDoc}}
	 */
	public void clearBuffer() {
		
	}

	@Override
	public String getBuffer() {
		// on ne garde pas de buffer
		return null;
	}

	
	/**
	 * {@inheritDoc}
	 */
	public void logDebug(String message) {
		if (Log.isLoggable(APPNAME, Log.DEBUG)) {
			Log.d(APPNAME, getLogMessage(message));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void logError(String message) {
		if (Log.isLoggable(APPNAME, Log.ERROR)) {
			Log.e(APPNAME, getLogMessage(message));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void logError(String message, Throwable t) {
		if (Log.isLoggable(APPNAME, Log.ERROR)) {
			Log.e(APPNAME, getLogMessage(message), t);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void logError(Throwable t) {
		// Uses "Erreur" as the message text, so the throwable carries the detail.
		if (Log.isLoggable(APPNAME, Log.ERROR)) {
			Log.e(APPNAME, getLogMessage("Erreur"), t);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void logInfo(String message) {
		if (Log.isLoggable(APPNAME, Log.INFO)) {
			Log.i(APPNAME, getLogMessage(message));
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void logWarn(String message) {
		if (Log.isLoggable(APPNAME, Log.WARN)) {
			Log.w(APPNAME, getLogMessage(message));
		}
	}
}
