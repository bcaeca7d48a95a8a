/*
 * Contract for a state in the controller's chain: it links to the state before it and carries its
 * view, model, controller and a stopped flag. A non-null popBackContext result makes a back step
 * restore that context instead of leaving the state.
 */
package com.daldalor.mobile.mvc.controller;

import com.daldalor.mobile.mvc.messages.Callback;
import com.daldalor.mobile.mvc.model.Model;

public interface ControllerState extends Callback{
	ControllerState getPreviousState();
	public Model getModel() ;
	public Controller getController() ;
	public ControllerView getControllerView();
	
	public boolean isStopped();
	public void setController(Controller controller);
	public void setControllerView(ControllerView currentView) ;
	public void setModel(Model model) ;
	public void setPreviousState(ControllerState state) ;
	public void setStopped(boolean stopped);


	public void pushBackContext(Object context);
	public Object popBackContext();
	/**
	 * Appellee lors du restore d'un etat
	 */
	public void restoreBackContext(Object backContext);
	
}
