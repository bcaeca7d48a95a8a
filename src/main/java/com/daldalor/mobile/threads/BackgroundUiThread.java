package com.daldalor.mobile.threads;

import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.UIUtils;

/**
 * Permet d'automatiser le chargement de données
 * 
 *
 */
public abstract class BackgroundUiThread extends Thread {
	
	protected boolean backgroundRunDone = false;
	@Override
	public void run() {
		if (!backgroundRunDone) {
			// Exécution en background
			try {
				// On false or on an exception, runInUI is skipped; handleBackgroundError is called
				// only for false.
				backgroundRunDone = runInBackground();
				if (backgroundRunDone) {
					UIUtils.getInstance().runOnUI(this);
				} else {
					LogUtils.error("Execution de runInBackground non terminee");
					handleBackgroundError();
				}
			} catch (Throwable t) {
				LogUtils.error("Echec de lancement de BackgroundUiThread.runInBackground ", t);
			}
		} else {
			try {
				runInUI();
			} catch (Throwable t) {
				LogUtils.error("Echec de lancement de BackgroundUiThread.runInUI ", t);
			}
		}		
	}
	
	/**
	 * Ce qui doit etre lance en background (ni de UI).
	 * 
	 * @return true pour continuer (appel a runInUI), false sinon.
	 * @throws Exception
	 */
	public abstract boolean runInBackground() throws Exception;

	/**
	 * Ce qui doit etre lance dans le process de l'interface utilisateur (UI)
	 * 
	 * @throws Exception
	 */
	public abstract void runInUI() throws Exception;
	
	public void handleBackgroundError(){
		
	}
	
	public void handleLoadCancel() {
		
	}
}
