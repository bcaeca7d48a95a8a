package com.daldalor.mobile.utils;

/**
 * Log et messages d'erreur.
 * 
 * 
 */
public abstract class LogUtils {
	
	private static LogUtils instance = null;
	
	/**
	 * Lazily creates the shared logger from the configuration; every static log method goes
	 * through it, so the configuration must provide an implementation before the first log call.
	 */
	public static synchronized LogUtils getInstance() {
		if (instance == null) {
			instance = (LogUtils)CardimobConfiguration.getImplementationInstance(LogUtils.class);
		}
		return instance;
	}
	
	/**
	 * Log d'information.
	 * 
	 * @param message
	 *          message a loguer
	 */
	public static void info(final String message) {
		// Static helpers delegate to the single instance so callers need no reference to it.
		getInstance().logInfo(message);
	}
	
	public abstract void logInfo(final String message);
	
	/**
	 * Log un avertissement.
	 * 
	 * @param message
	 *          message a loguer
	 */
	public static void warn(final String message) {
		getInstance().logWarn(message);
	}
	
	public abstract void logWarn(final String message);
	
	/**
	 * Log un message de debogage.
	 * 
	 * @param message
	 *          message a loguer
	 */
	public static void debug(final String message) {
		getInstance().logDebug(message);
	}
	
	public abstract void logDebug(final String message);
	
	/**
	 * Log une erreur.
	 * 
	 * @param message
	 *          message a loguer
	 */
	public static void error(final String message) {
		getInstance().logError(message);
	}
	
	public abstract void logError(final String message);
	
	/**
	 * Log une erreur.
	 * 
	 * @param e
	 *          Trace de l'erreur
	 * 
	 */
	public static void error(final Throwable e) {
		getInstance().logError(e);
	}
	
	public abstract void logError(final Throwable e);
	
	/**
	 * Log d'une erreur.
	 * 
	 * @param message
	 *          message d'erreur
	 * @param e
	 *          Trace de l'erreur
	 * 
	 */
	public static void error(final String message, final Throwable e) {
		getInstance().logError(message, e);
	}
	
	public abstract void logError(final String message, final Throwable e);

	

	/**
	 * Renvoit le buffer de log.
	 * 
	 * @return buffer de logs
	 */
	public abstract String getBuffer();

	/**
	 * Vide le buffer de logs.
	 */
	public abstract void clearBuffer();
	
}
