package com.daldalor.mobile.utils;

/**
 *
 * this class is a Capptain Driver
 *
 */

public abstract class CapptainUtils {

	private static CapptainUtils instance = null;

	/**
	 * Unlike the other getInstance methods this one is not synchronized, so concurrent first calls
	 * can each resolve an instance.
	 */
	public static CapptainUtils getInstance() {

		if(instance == null) {

			// Resolved through configuration; throws RuntimeException when no implementation class
			// is found.
			instance = (CapptainUtils) CardimobConfiguration.getImplementationInstance(CapptainUtils.class);

		}

		return instance;

	}

	/**
	 *
	 * send a error with strace to the Capptain server
	 *
	 * @param error : message+stace decribing the error
	 *
	 */

	public abstract void sendError(String error);

}
