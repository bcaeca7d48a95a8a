/*
 * Base for models that lock a listener list and, in notifyModelUpdate, call each listener's
 * onModelUpdated with this model on the notifying thread, in insertion order.
 */
package com.daldalor.mobile.mvc.model;

import java.util.Vector;

public abstract class Model {
		
	private final Vector listeners = new Vector();
	
	protected final void notifyModelUpdate(){
		synchronized ( listeners ) {
			for ( int i=0 ; i<listeners.size() ; ++i ) {
				ModelListener listener;

				listener = (ModelListener)listeners.elementAt(i);
				listener.onModelUpdated(this);
			}
		}
	}
	
	public final void addListener(ModelListener listener){
		synchronized ( listeners ) {
			// Duplicates are allowed, so a listener added twice is called twice per update.
			listeners.addElement(listener);
		}
	}
	
	public final void removeListener(ModelListener listener){
		synchronized ( listeners ) {
			listeners.removeElement(listener);
		}
	}
}
