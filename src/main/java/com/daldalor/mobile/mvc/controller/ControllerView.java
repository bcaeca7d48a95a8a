package com.daldalor.mobile.mvc.controller;

import com.daldalor.mobile.mvc.messages.Callback;
import com.daldalor.mobile.mvc.model.Model;

/**
 * A screen that receives controller messages through handleMessage.
 */
public interface ControllerView  extends Callback {
	
	public Controller getController();
	
	public Model getModel();
	
	/**
	 * Appellee lorsque la vue est plus affichee
	 */
	public void onSwitchToOtherView();
}
