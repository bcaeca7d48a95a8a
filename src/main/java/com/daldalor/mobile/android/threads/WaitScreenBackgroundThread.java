/*
 * One Runnable that runs twice. On its first run, while the inherited backgroundRunDone flag is
 * false, it calls runInBackground on the current thread. A true result sets the flag and reposts
 * the same object to the UI thread, where the second run calls runInUI and hides the wait dialog
 * of the activity passed in. A false result or any throwable instead posts a task that hides the
 * dialog and calls handleBackgroundError. On either path the activity reference is cleared once
 * the dialog is hidden.
 */
package com.daldalor.mobile.android.threads;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.components.CardiActivity;
import com.daldalor.mobile.threads.BackgroundUiThread;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.UIUtils;

public abstract class WaitScreenBackgroundThread extends BackgroundUiThread {
	 
	protected CardiActivity context;
	private boolean isActive = true;
	
	public WaitScreenBackgroundThread(CardiActivity context) {
		super();
		this.context = context;
	}

	@Override
	public void run() {
		if (!backgroundRunDone) {
			try {
				backgroundRunDone = runInBackground();
				if(backgroundRunDone) {
					UIUtils.getInstance().runOnUI(this);
				} else {
					LogUtils.error("Execution de runInBackground non terminee");
				}
			} catch (Exception e) {
				LogUtils.error("Echec de chargement de donnees. ", e);
			} catch (OutOfMemoryError e) {
				LogUtils.error("Echec de chargement de donnees. Erreur memoire. ");
				CardiDroidApplication app = CardiDroidApplication.getApplication();
				if (app != null) {
					app.onLowMemory();
				}
			} catch (Throwable t) {
				LogUtils.error("Echec de lancement de WaitScreenBackgroundThread.runInBackground ", t);
			}
			// A false result and a failure both hide the wait dialog and report the error.
			if (!backgroundRunDone) {
				UIUtils.getInstance().runOnUI(new Runnable() {
					
					@Override
					public void run() {
						context.hideLoadDialog();
						handleBackgroundError();
						context = null;
					}
				});
			}
		} else {
			try {
				// runInUI runs only while the activity still shows the loading screen of this
				// thread; otherwise nothing happens. If runInUI throws, the dialog stays up and
				// the reference is kept.
				if (context.isLoadingScreenForThread(this)) {
					runInUI();
					context.hideLoadDialog();
					context = null;
				}
			} catch (Throwable t) {
				LogUtils.error("Echec de lancement de BackgroundUiThread.runInUI ", t);
			}
		}
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean isActive() {
		return isActive;
	}



}
