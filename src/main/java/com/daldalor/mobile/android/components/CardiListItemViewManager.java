package com.daldalor.mobile.android.components;

import android.view.View;

/**
 * Builds a row view for one item; the item may be null for an out-of-range position.
 */
public abstract class CardiListItemViewManager<ITEM_CLASS> {

	/**
	 * Permet de creer une vue correspondant aux donnees
	 */
	public abstract View getView(ITEM_CLASS item, View convertView, int position);

}
