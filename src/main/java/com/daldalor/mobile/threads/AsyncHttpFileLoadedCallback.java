/*
 * Receives a download's result: the file bytes, or a failure reason string.
 */
package com.daldalor.mobile.threads;

public interface AsyncHttpFileLoadedCallback {
	public void fileLoaded(byte[] file);
	public void failedToLoad(String reason);
}
