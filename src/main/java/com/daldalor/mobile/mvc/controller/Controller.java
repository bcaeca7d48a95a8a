/*
 * Central singleton that routes messages between a chain of states and the current view.
 * initController must run first: it stores the instance, model and view lookup, then pushes the
 * initial state. State messages reach the current state first, and unhandled back, cancel and
 * back-to messages unwind the chain through each state's previous-state link. View messages are
 * handed to the current view on the UI thread. Subclasses decide how views are shown and restored
 * and what terminating means.
 */
package com.daldalor.mobile.mvc.controller;

import com.daldalor.mobile.mvc.codes.MessageCodes;
import com.daldalor.mobile.mvc.messages.Handler;
import com.daldalor.mobile.mvc.messages.Message;
import com.daldalor.mobile.mvc.model.Model;
import com.daldalor.mobile.mvc.view.ViewUtils;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.UIUtils;

public abstract class Controller {
	
	private Model model;
	private static boolean debug = false;
	protected ControllerState currentState;
	protected ControllerView currentView;
	protected ViewUtils viewUtils;

	public static void initController(Controller controller, Model model, ControllerState initialState, ViewUtils vu){
		Controller.instance = controller;
		instance.model = model;
		instance.viewUtils = vu;
		instance.setState(initialState);
	}

	/**
	 * Set only by initController; a later call replaces it for every getController caller.
	 */
	private static Controller instance = null;
	
	/**
	 * Fails fast unless initController has stored a controller with a model and a current state.
	 */
	public static Controller getController(){
		if(instance == null)
			throw new RuntimeException("La methode init de Controller doit avoir ete appellee ! : instance=null");
		if(instance.model == null)
			throw new RuntimeException("La methode init de Controller doit avoir ete appellee ! : instance.model=null");
		if (instance.currentState == null)
			throw new RuntimeException("La methode init de Controller doit avoir ete appellee ! : instance.currentState=null");
		return instance;
	}
	
	//**********************************************************
	// Gestion des messages
	//**********************************************************
	private void restorePreviousState() {
		// A stored back context is used first: the state stays current and only the view is told
		// to refresh with C_UPDATE_VIEW.
		Object backContext = currentState.popBackContext();
		if ( backContext == null) {
			// Each state left is marked stopped, and states without a view are skipped: if C's
			// previous is B without a view and B's previous is A with one, a back from C lands on
			// A.
			do {
			currentState.setStopped(true);
			currentState = currentState.getPreviousState();
			} while ((currentState != null) && (currentState.getControllerView() == null));
			if (currentState == null) {
				terminate();
				return;
			}
			LogUtils.debug("Back to "+currentState.getClass().getName()+" state");
			
			restoreState(currentState);
		} else {
			currentState.restoreBackContext(backContext);
			getController().getViewHandler().sendMessage(MessageCodes.C_UPDATE_VIEW);
		}
	}
	
		
	/**
	 * Each handler has its own worker thread, so view and state messages run concurrently with
	 * each other but in order within each handler.
	 */
	private Handler toViewHandler = new Handler() {
		protected void handleMessage(final Message msg) {
			Controller.this.handleToViewMessage(msg);
		}
	};
	
	private Handler toStateHandler = new Handler() {
		protected void handleMessage(final Message msg) {
			Controller.this.handleToStateMessage(msg);
		}
	};
	
	/**
	 * Runs on the state handler's worker thread; the controller's own back, cancel and back-to
	 * handling applies only when the current state returns false.
	 */
	protected void handleToStateMessage(final Message msg) {
		if(currentState == null){
			LogUtils.getInstance().logError("Message but no state ! : " + msg.getWhat());
		} else {
			if(!currentState.handleMessage(msg) ) {
				if (msg.getWhat() == MessageCodes.V_BACK) {
					Class viewToRestore = null;
					// Data that is not a Class is ignored, and the back becomes a single step.
					if ((msg.getData() != null) && (msg.getData() instanceof Class)) {
						viewToRestore = (Class) msg.getData();
					}
					if (viewToRestore == null) {
						restorePreviousState();
					} else {
						// Unwinds until the current view has the requested class; if no view
						// matches, restorePreviousState runs out of states and calls terminate.
						while ((currentState != null) && !(currentState.getControllerView().getClass().equals(viewToRestore))) {
							restorePreviousState();
						}
					}
				} else if (msg.getWhat() == MessageCodes.V_CANCEL_STATE_CHANGE) {
					LogUtils.debug("Handle V_CANCEL_STATE_CHANGE message");
					
					// Steps back one state without restoring its view and without marking the
					// cancelled state stopped; the state returned to runs again.
					currentState = currentState.getPreviousState();
					if (currentState == null) {
						terminate();
					} else {
						currentState.setStopped(false);
					}
					
				} else if (msg.getWhat() == MessageCodes.V_BACK_TO) {
					Class viewToRestore = null;
					if ((msg.getData() != null) && (msg.getData() instanceof Class)) {
						viewToRestore = (Class) msg.getData();
					}
					if (viewToRestore == null) {
						restorePreviousState();
					} else {
						// Unlike V_BACK, this stops at the first state, unless the earlier states
						// have no view: restorePreviousState then runs out of states and terminates.
						while ((currentState != null) && (currentState.getPreviousState() != null) && !(currentState.getControllerView().getClass().equals(viewToRestore))) {
							restorePreviousState();
						}
					}
				} else {
					LogUtils.getInstance().logError("Unknown message for state " + this.currentState.getClass().getName() +
							": " + msg.getWhat());
				}
			}
		}
	}
	
	/**
	 * Hands the message to the UI thread; a message the view does not handle is only logged.
	 */
	protected void handleToViewMessage(final Message msg) {
		if(currentView == null) {
			LogUtils.getInstance().logError("Message but no view ! : " + msg.getWhat());
		} else {
			UIUtils.getInstance().runOnUI(new Runnable() {
				@Override
				public void run() {
					if(!currentView.handleMessage(msg)){
						LogUtils.getInstance().logError("Unknown message for view " + Controller.this.currentView.getClass().getName() +
							": " + msg.getWhat());
					}
				}
			});
		}
	}
	
	public Handler getStateHandler() {
		return toStateHandler;
	}
	
	public Handler getViewHandler() {
		return toViewHandler;
	}
	
	//**********************************************************
	// Methodes a redefinir par le controller de l appli
	//**********************************************************
	public abstract ControllerView getCurrentView();
	/**
	 * Receives the restored state's stored view, which may be null.
	 */
	protected abstract void restoreView(ControllerView restoredView);
	/**
	 * Receives each newly built view before it becomes current.
	 */
	protected abstract void showView(ControllerView newView);
	/**
	 * Called when unwinding passes the first state of the chain.
	 */
	protected abstract void terminate();
	
	
	//**********************************************************
	// Gestion des vues
	//**********************************************************
	public Model getModel() {
		return model;
	}
	
	public ControllerState getState(){
		return currentState;
	}
	
	/**
	 * Makes a state from the chain current and running again, lets the subclass display its stored
	 * view, then tells the replaced view it is no longer shown.
	 */
	public void restoreState(ControllerState newState) {
		currentState = newState;
		currentState.setStopped(false);
		ControllerView restoredView = newState.getControllerView();
		if (restoredView != null) {
			LogUtils.debug("Restore view "+restoredView.getClass().getName());
		} else {
			LogUtils.warn("No view to restore");
		}
		restoreView(restoredView);
		
		ControllerView oldView = getView();
		if (oldView != null) {
			oldView.onSwitchToOtherView();
		}
		currentView = restoredView;
	}
	
	/**
	 * Pushes a state: the current one is stopped and linked as the new state's previous state for
	 * later backs. The new state starts only when the state handler's worker delivers S_START,
	 * after setState returns.
	 */
	public void setState(ControllerState newState){
		LogUtils.getInstance().logDebug("Changing state from " + currentState + " to " + newState);
		if (currentState != null ) {
			currentState.setStopped(true);
		}
		newState.setPreviousState(currentState);
		currentState = newState;
		currentState.setController(this);
		currentState.setModel(this.getModel());
		getStateHandler().sendMessage(MessageCodes.S_START);
	}
	
	protected ControllerView getView(){
		return currentView;
	}
	
	/**
	 * Permet de basculer sur une vue identifiée par son code
	 * @param viewCode le code de la vue
	 */
	public void setView(String viewCode){
		// Here the old view is notified before the new one is built and shown, unlike the Class
		// form; storing the view on the state lets a later back restore it.
		ControllerView oldView = getView();
		if(oldView != null) oldView.onSwitchToOtherView();
		ControllerView newView = viewUtils.getView(viewCode);
		showView(newView);
		LogUtils.getInstance().logDebug("Changing view from " + currentView + " to " + newView);
		currentView = newView;
		currentState.setControllerView(newView);
	}
	
	/**
	 * Builds the view with the class's no-argument constructor; any failure, a null class
	 * included, is logged and rethrown as IllegalArgumentException naming the class. The old view
	 * is notified only once the new one is shown and stored.
	 */
	public void setView(Class clazz){
		try {
			if(clazz == null)
				throw new IllegalArgumentException("VUE NULLE");
			ControllerView oldView = getView();
			ControllerView newView = (ControllerView)clazz.newInstance();
			showView(newView);
			LogUtils.getInstance().logDebug("Changing view from " + currentView + " to " + newView);
			currentView = newView;
			currentState.setControllerView(newView);
			if(oldView != null) 
				oldView.onSwitchToOtherView();
		} catch (Throwable t){
			LogUtils.getInstance().logError(t);
			throw new IllegalArgumentException("Erreur lors de l'instanciation de la class " + (clazz == null ? "null" : clazz.getName()) +
					" : " + t.getMessage());
		}
	}
	
	public static void setDebug(boolean debug) {
		Controller.debug = debug;
	}

	public static boolean isDebug(){
		return debug;
	}
}
