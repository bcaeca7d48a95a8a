/*
 * Runs the screen's initData in the background and, only when it returns true, its initDisplay on
 * the UI thread.
 */
package com.daldalor.mobile.threads;

public class DataLoadThread extends BackgroundUiThread {
	private DataLoadScreen screen;
	
	public DataLoadThread(DataLoadScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public boolean runInBackground() throws Exception {
		return screen.initData();
	}
	
	@Override
	public void runInUI() throws Exception {
		screen.initDisplay();
	}
	
}
