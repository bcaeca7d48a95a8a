/*
 * Pairs an int code, fixed at construction, with an optional payload that stays null unless passed
 * in or set later.
 */
package com.daldalor.mobile.mvc.messages;

public class Message {
	
	private Object data = null;
	private int what;
	
	public Message(int what) {
		this.what = what;
	}
	
	public Message(int what, Object data) {
		this.data = data;
		this.what = what;
	}
	
	public Object getData() {
		return data;
	}

	public int getWhat() {
		return what;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
