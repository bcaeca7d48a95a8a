/*
 * Handles posted messages in order, one at a time, on a worker thread that post starts on demand;
 * errors from handleMessage are logged and the loop goes on. An idle worker ends after waiting
 * five seconds with nothing queued.
 */
package com.daldalor.mobile.mvc.messages;

import com.daldalor.mobile.utils.LogUtils;

import java.util.Vector;

public abstract class Handler {
	
	private Thread handlerThread = null;
	private Vector queue = new Vector();
	
	private void post(final Message msg) {
		synchronized(this){
			if(handlerThread == null){
				handlerThread = new Thread(){
					public void run(){
						while(true){
							Message msg;
							synchronized(Handler.this){
								if(queue.size() == 0){
									try {
										Handler.this.wait(5000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								if(queue.size() == 0){
									// Cleared inside the lock that post also takes, so post either
									// queues to a live worker that will see the message or starts
									// a new one.
									handlerThread = null;
									return;
								}
								msg = (Message) queue.elementAt(0);
								queue.removeElementAt(0);
							}
							//Execution
							try {
								handleMessage(msg);
							} catch (Throwable t){
								LogUtils.getInstance().logError("Erreur sur le message "+msg.getWhat(),t);
							}
						}
					}
				};
				handlerThread.start();
			}
			queue.addElement(msg);
			notify();
		}
	}
	
	protected abstract void handleMessage(Message msg);
	
	public final void sendMessage(int what) {
		Message msg = new Message(what);
		post(msg);
		
	}
	
	public final void sendMessage(int what, Object data) {
		Message msg = new Message(what, data);
		post(msg);
		
	}
}
