package com.daldalor.mobile.threads;

/**
 * Screen whose data loads in the background and whose display is built on the UI thread.
 */
public interface DataLoadScreen {
	public void showLoadingPage();
	/**
	 * @return false si le chargement n'a pas pu être initialisé (auquel cas il convient de relancer le loader ou d'afficher un message d'erreur)
	 */
	public boolean initData();
	public void initDisplay();
}
