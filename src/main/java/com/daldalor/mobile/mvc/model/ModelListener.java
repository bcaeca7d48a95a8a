package com.daldalor.mobile.mvc.model;

/**
 * Receives model change notifications.
 */
public interface ModelListener {
	/**
	 * Notification qu'un element du modele a été mis a jour
	 * @param model le modele (que l'on peut caster dans le type désiré)
	 */
	void onModelUpdated(Model model);
}
