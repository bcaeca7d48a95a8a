/*
 * Base class for the SOAP calls. A subclass supplies an envelope template, the SOAPAction value
 * and the endpoint. get fills the template and POSTs it, and returns the raw reply text for the
 * caller to parse. Placeholders $0, $1 and so on are replaced by the parameter with the same
 * index, after XML escaping.
 */
package com.daldalor.prepaidanywhere.ws;

import com.daldalor.mobile.utils.HttpUtils;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.http.HttpRequest;
import com.daldalor.mobile.utils.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public abstract class WSPrepaid {

	
	/**
	 * Connection timeout in milliseconds, that is, 30 seconds.
	 */
	private static int TIMEOUT = 30000;
	
	public String get(String[] params) {
		String body = getBody();
		if (params != null) {
			// Parameters must not be null: escapeXml passes null through, and String.replace then
			// throws NullPointerException.
			for(int i=0; i<params.length; i++) {
				String param = params[i];
				body = body.replace("$" + i, escapeXml(param));
			}
		}
		
		LogUtils.info("Appel web service");
		HttpRequest request = HttpUtils.getInstance().newRequest();
		request.setHeader("SOAPAction", getSoapAction());
		request.setConnectionTimeout(TIMEOUT);
		request.setMethod(HttpRequest.METHOD_POST);
		request.setPostData("text/xml;charset=UTF-8", body.getBytes());
		// The reply body is returned as text without any HTTP status check here.
		HttpResponse response = request.execute(getUrl());
		return response.getContentString();
	}
	
	// Protects the SOAP envelope against markup inside parameter values
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// The & must be replaced first. Otherwise the & inside the entities added by the later
		// steps would be escaped again, and "<" would end up as "&amp;lt;".
		return value.replace("&", "&amp;")
				.replace("<", "&lt;")
				.replace(">", "&gt;")
				.replace("\"", "&quot;")
				.replace("'", "&apos;");
	}
	
	protected enum RETOUR_WS {
		OK("OK"),
		KO("KO");
		private String code;
		/**
		 * Filled once in the static block from each constant's code; lookup returns null for any
		 * other code.
		 */
		private static Map<String, RETOUR_WS> lookup = new HashMap<String, WSPrepaid.RETOUR_WS>();
		static {
			for (RETOUR_WS retour : RETOUR_WS.values()) {
	            lookup.put(retour.getCode(), retour);
	        }
		}
		
		public static RETOUR_WS lookup(String code) {
			return lookup.get(code);
		}
		
		private RETOUR_WS(String code) {
			this.code = code;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
	}

	public abstract String getSoapAction();
	public abstract String getBody();
	public abstract String getUrl();
}
