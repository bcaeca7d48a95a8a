package com.daldalor.mobile.android.mvc.controller;

import android.app.Activity;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.components.CardiActivity;
import com.daldalor.mobile.mvc.controller.Controller;
import com.daldalor.mobile.mvc.controller.ControllerView;
import com.daldalor.mobile.ui.DataScreen;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.UIUtils;

/**
 * Android controller: views are activities started through intents, so views are switched with
 * setView and never shown directly.
 */
public class ControllerDroid extends Controller {


	@Override
	public ControllerView getCurrentView() {
		return currentView;
	}

	@Override
	protected void showView(ControllerView view) {
		throw new UnsupportedOperationException("Methode showView non supportée car incompatible avec les intents/activity Android => Utiliser setView");
	}
	
	@Override
	public void setView(String viewCode) {
		setView(viewUtils.getViewClass(viewCode));
	}
	
	
	/**
	 * Blocks the calling thread until the started activity runs the started listener, or until
	 * starting it fails, which is then thrown to the caller; calling this on the UI thread would
	 * wait on the thread that must post the notify.
	 */
	@Override
	public void setView(final Class clazz) {
		
		// Fresh boxed Long used only as a private monitor shared between this thread and the
		// listener.
		final Long synchro = System.currentTimeMillis();
		// Set under the monitor before the notify, so a notify sent before the caller waits is
		// not lost: [0] the view started, [1] the error met while starting it.
		final Object[] outcome = new Object[2];
		
		
		UIUtils.getInstance().runOnUI(new Runnable() {
			public void run() {
					try {
						if (clazz == null) {
							throw new IllegalArgumentException("VUE NULLE");
						}
						
						LogUtils.debug("setView "+clazz.getName());
						
						CardiDroidApplication.goTo((Activity) CardiDroidApplication.getContext(), clazz, false, new CardiDroidApplication.OnActivityStartedListener() {

							@Override
							public void execute() {
								LogUtils.debug(clazz.getName()+" execute listener");
								
								Activity activity = CardiDroidApplication.getLastActivity();
								if (activity instanceof DataScreen) {
									DataScreen ds = (DataScreen) activity;
									
									ds.initUI();
									ds.loadData();
									ds.initData();
								}
								// currentView and the state's view are set before notifyAll, so
								// the waiting caller sees the new view once it resumes.
								currentView = (ControllerView) activity;
								currentState.setControllerView((ControllerView) activity);
								
								synchronized (synchro) {
									LogUtils.debug(clazz.getName()+" started");
									outcome[0] = Boolean.TRUE;
									synchro.notifyAll();
								}
								
								
							}
							
						});
					} catch (Throwable t) {
						LogUtils.getInstance().logError(t);
						// Handed to the waiting caller of setView, which throws it.
						synchronized (synchro) {
							outcome[1] = new IllegalArgumentException("Erreur lors de l'instanciation de la class "+clazz.getName()+" : "+t.getMessage());
							synchro.notifyAll();
						}
					}
			}
		});
		
		LogUtils.debug("Waiting for "+clazz.getName()+" to start");
		
		// Waits only while neither outcome is set, so a notifyAll sent before this block is not
		// missed.
		synchronized (synchro) {
			try {
				while (outcome[0] == null && outcome[1] == null) synchro.wait();
			} catch (InterruptedException e) {
			}	
		}
		
		LogUtils.debug("Finished waiting for "+clazz.getName()+" to start");
		if (outcome[1] != null) throw (IllegalArgumentException) outcome[1];
		
	}
	
	public void close(ControllerView view) {
		if (view instanceof Activity) {
			((Activity)view).finish();
		}
	}
	
	/**
	 * Returns null, after logging, when the current context is not a ControllerView.
	 */
	public ControllerView getActiveView() {
		ControllerView view = null;
		CardiActivity activity = (CardiActivity)CardiDroidApplication.getContext();
		if (activity instanceof ControllerView) {
			view = (ControllerView) activity;
		} else {
			LogUtils.error("La vue active n'est pas un ControllerView");
		}
		return view;
	}
	
	@Override
	protected void terminate() {
		Activity oldView = (Activity) getView();
		if (oldView != null) oldView.finish();
		CardiDroidApplication.getApplication().finish();
	}

	/**
	 * Finishes and unregisters activities from the top of the stack down until the given view is
	 * on top; if the view is not registered, every activity is finished.
	 */
	@Override
	protected void restoreView(ControllerView view) {
		
		
		UIUtils.getInstance().cancelLoading();

		
		
		
		LogUtils.debug("restoreView "+view.getClass().getName());
		
		Activity activity = CardiDroidApplication.getLastActivity();
		while (activity != null && !activity.equals(view)) {
			
			activity.finish();
			
			CardiDroidApplication.unregisterActivity(activity);
			activity = CardiDroidApplication.getLastActivity();
			
		}
		
	}
	
	
}
