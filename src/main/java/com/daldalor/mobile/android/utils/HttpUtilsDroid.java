/*
 * Android side of the network helpers: it creates requests, checks connectivity through
 * ConnectivityManager, fetches response bodies and URL-encodes parameters. httpFetch relies on the
 * inherited getHttpResponse and turns a missing response, or any status other than 200, into a
 * RuntimeException, so callers get either the bytes or an exception. The two
 * buildEncodedParameterList methods produce key=value pairs joined by '&', one in Hashtable order
 * and one in the order given by a Vector of keys.
 */
package com.daldalor.mobile.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.utils.http.HttpRequestDroid;
import com.daldalor.mobile.utils.CardiValidator;
import com.daldalor.mobile.utils.HttpUtils;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.http.HttpRequest;
import com.daldalor.mobile.utils.http.HttpResponse;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Fonction utiles lors de l'appel reseau
 *
 */
public class HttpUtilsDroid extends HttpUtils {
	
	/**
	 * Renvoie l'adresse IP de l'appareil
	 */
	@Override
	public String getIpAddress() {
		String addr;
		try {
			// Uses InetAddress.getLocalHost, and returns null after logging when the host cannot
			// be resolved.
			addr = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			LogUtils.error(e);
			addr = null;
		}
		return addr;
	}

	/**
	 * {@inheritDoc}
	 */
	public HttpRequest newRequest() {
		return new HttpRequestDroid();
	}

	
	/**
	 * 
	 * {@inheritDoc}
	 * @see com.daldalor.mobile.utils.HttpUtils#getUserAgent()
	 */
	@Override
	public String getUserAgent() {
		return "Android / Cardidroid";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] httpFetch(String url, int connectionTimeOut, int socketTimeOut) {
		// Both timeouts are passed through unchanged to the inherited getHttpResponse.
		HttpResponse response = getHttpResponse(url, connectionTimeOut, socketTimeOut);
		if (response == null) {
			throw new RuntimeException("Erreur lors de la recuperation de "+url);
		}
		else if (response.getResultCode() != 200) {
			throw new RuntimeException("Erreur lors de la recuperation de "+url+". Code : "+response.getResultCode());
		}
		else {
			return response.getContentBytes();
		}
	}
	
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isNetwork3GorWifi() {
		// Requires an active network that is connected and of mobile or Wi-Fi type; any other
		// type, such as Ethernet, gives false.
		NetworkInfo networkInfo = getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected()
				&& (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
						|| networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
	}

	@Override
	public boolean isNetworkOk() {
		NetworkInfo networkInfo = getActiveNetworkInfo();
		// Unlike isNetwork3GorWifi, any connected network type counts.
		return networkInfo != null && networkInfo.isConnected();
	}

	private NetworkInfo getActiveNetworkInfo() {
		ConnectivityManager connectivityManager = (ConnectivityManager) CardiDroidApplication.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// ConnectivityManager returns null when there is no default network, which both callers
		// treat as offline.
		return connectivityManager.getActiveNetworkInfo();
	}
	
	public String encodeUrl(String input) {
		// The one-argument URLEncoder.encode uses the platform default charset.
		return URLEncoder.encode(input);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String buildEncodedParameterList(Hashtable parameters, String encoding) {
		
		// An empty encoding defaults to "utf8"; if the charset is unsupported, each part falls
		// back to the one-argument encode after logging.
		if (CardiValidator.isEmpty(encoding)) {
			encoding = "utf8";
		}
		// Hashtable key order is unspecified; use the Vector overload when the order of parameters
		// matters.
		Enumeration e = parameters.keys();
		boolean first = true;
		StringBuffer buffer = new StringBuffer();
		while (e.hasMoreElements())
		{
			String key = (String) e.nextElement();
			String value = (String) parameters.get(key);
			
			// The first flag puts '&' only between pairs, e.g. {"q":"a b","n":"1"} gives
			// "q=a+b&n=1" or "n=1&q=a+b".
			if (!first)
				buffer.append("&");
			first = false;
			try {
				buffer.append(URLEncoder.encode(key, encoding));
			} catch (UnsupportedEncodingException uee) {
				LogUtils.error("Echec encoding "+encoding, uee);
				buffer.append(URLEncoder.encode(key));
			}

			buffer.append("=");

			try {
				buffer.append(URLEncoder.encode(value, encoding));
			} catch (UnsupportedEncodingException uee) {
				LogUtils.error("Echec encoding "+encoding, uee);
				buffer.append(URLEncoder.encode(value));
			}
		}
		return buffer.toString();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String buildEncodedParameterList(Hashtable parameters, Vector parameterOrder, String encoding) {
		
		if (CardiValidator.isEmpty(encoding)) {
			encoding = "utf8";
		}
		// Only keys listed in parameterOrder are written, in its order; a key listed twice is
		// written twice.
		Enumeration e = parameterOrder.elements();
		boolean first = true;
		StringBuffer buffer = new StringBuffer();
		while (e.hasMoreElements())
		{
			String key = (String) e.nextElement();
			String value = (String) parameters.get(key);
			
			if (!first)
				buffer.append("&");
			first = false;
			try {
				buffer.append(URLEncoder.encode(key, encoding));
			} catch (UnsupportedEncodingException uee) {
				LogUtils.error("Echec encoding "+encoding, uee);
				buffer.append(URLEncoder.encode(key));
			}

			buffer.append("=");

			try {
				buffer.append(URLEncoder.encode(value, encoding));
			} catch (UnsupportedEncodingException uee) {
				LogUtils.error("Echec encoding "+encoding, uee);
				buffer.append(URLEncoder.encode(value));
			}
		}
		return buffer.toString();
	}

}
