package com.daldalor.mobile.mvc.messages;

/**
 * Shared by states and views; false lets the controller try its default handling.
 */
public interface Callback {
	/**
	 * Interface pour gerer de manière adaptée les messages (controller ou vues par ex)
	 * @param msg
	 * @return true si le message est géré, false sinon.
	 */
	boolean handleMessage(Message msg);
}
