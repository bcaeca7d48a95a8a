package com.daldalor.mobile.mvc.codes;

/**
 * Message codes: C_ go to views, V_ come from views, S_START starts a state.
 */
public interface MessageCodes {
	public final static int S_START = 0;
	/**
	 * Negative codes are controller-to-view notifications, kept apart from positive view codes.
	 */
	public final static int C_UPDATING = -3;
	public final static int C_UPDATE_OK = -4;
	public final static int C_UPDATE_FAILED = -5;
	public final static int C_UPDATE_VIEW = -6;
	
	public final static int V_REQUEST_KEY_PRESSED = 1;
	public final static int V_MENU_CLICK = 2;
	public final static int V_BACK = 3;
	/**
	 * Permet d'annuler un changement de vue via setState
	 */
	public final static int V_CANCEL_STATE_CHANGE = 4;
	/**
	 * Permet de revenir à une vue spécifique dont la class est passée en data
	 */
	public final static int V_BACK_TO = 5;
	public final static int V_LINK_CLICKED = 10;
	
	
	
	
}
