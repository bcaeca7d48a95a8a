/*
 * Declares one no-argument reload operation for screens to implement.
 */
package com.daldalor.mobile.threads;

public interface ReloadableScreen {
	public void reload();
}
