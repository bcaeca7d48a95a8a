/*
 * Holds three string constants, KEY, STATUS and TIME, each equal to its name.
 */
package com.daldalor.mobile.mvc.codes;

public interface DataCodes {
	
	public static final String CODE_KEY = "KEY";
	public static final String CODE_STATUS = "STATUS";
	
	public static final String CODE_TIME = "TIME";
}
