/*
 * CardiActivity.launchLoad calls initDisplay on creation for screens implementing this.
 */
package com.daldalor.mobile.android.components;

public interface DisplayScreen {

	public void initDisplay();
	
}
