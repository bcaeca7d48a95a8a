/*
 * Static client for a store-locator web service that answers HTTP GET requests with JSON. Each
 * public call builds a parameter map and passes it to the typed invoke. That method gets the raw
 * body from the string invoke and parses it with Jackson into the requested type. The string
 * invoke appends a query string to the path, checks CacheUtils under that full path-and-query key,
 * and on a miss sends the GET to the fixed host and caches the body. Every network, status or
 * parsing failure reaches the caller as a WSEnseigneException.
 */
package com.daldalor.prepaidanywhere.ws.enseigne;

import com.daldalor.mobile.utils.DateUtils;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.prepaidanywhere.utils.CacheUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WSEnseigne {

	private static String SCHEME = "http";
	private static String HOST = "store-locator.example";
	private static int PORT = 80;
	private static String PATH_SEARCH = "/search";
	private static String PATH_LIST = "/list";
	/**
	 * One day; used for the list calls, while search passes 0.
	 */
	private static long CACHE_TIMEOUT = DateUtils.DURATION_DAY;

	/**
	 * The code is sent as the "soustype" parameter. Because enum constants are shared, setCode
	 * changes that value for every later caller.
	 */
	public static enum TYPE_CARTE {
		MULTI("multi"), B2B("b2b");
		private String code;

		private TYPE_CARTE(final String code) {
			this.code = code;
		}

		public String getCode() {
			return this.code;
		}

		public void setCode(final String code) {
			this.code = code;
		}
	}

	public static List<Enseigne> search(final WSEnseigneSearchRequest request) throws WSEnseigneException {
		return invoke(PATH_SEARCH, request.toParams(), new TypeReference<List<Enseigne>>() {
		}, 0);
	}

	/**
	 * Differs from getActivities only in the "field" value. Both cache their result for
	 * CACHE_TIMEOUT under a key that includes the card type.
	 */
	public static List<String> getEnseignes(final TYPE_CARTE typeCarte) throws WSEnseigneException {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("type", "cadocarte");
		params.put("soustype", typeCarte.getCode());
		params.put("field", "enseigne");
		return invoke(PATH_LIST, params, new TypeReference<List<String>>() {
		}, CACHE_TIMEOUT);
	}

	public static List<String> getActivities(final TYPE_CARTE typeCarte) throws WSEnseigneException {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("type", "cadocarte");
		params.put("soustype", typeCarte.getCode());
		params.put("field", "activity");
		return invoke(PATH_LIST, params, new TypeReference<List<String>>() {
		}, CACHE_TIMEOUT);
	}

	/**
	 * Builds "?k1=v1&k2=v2" with an '&' between entries only. An empty map gives "". The order
	 * follows HashMap iteration, so the same map can produce a differently ordered string, and
	 * therefore a different cache key, than an equal map built elsewhere.
	 */
	private static String toQueryString(final Map<String, String> params) {
		final StringBuffer sb = new StringBuffer();
		if (!params.isEmpty()) {
			sb.append("?");
		}
		int i = 0;
		for (final String key : params.keySet()) {
			final String value = params.get(key);
			sb.append(key).append("=").append(value == null ? null : encode(value));
			if (i < params.size() - 1) {
				sb.append("&");
			}
			i++;
		}
		return sb.toString();
	}

	// Encodes a query parameter value so spaces, '&' and '=' cannot break the URL
	private static String encode(final String value) {
		try {
			// URLEncoder turns spaces into '+' and a comma into %2C, so "1 rue" becomes "1+rue".
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (final UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * The cache key is the path plus the query string. For example,
	 * "/list?type=cadocarte&soustype=b2b&field=enseigne" is looked up and later stored under
	 * exactly that string.
	 */
	private static String invoke(String baseUrl, final Map<String, String> params, final long cacheTimeout) throws WSEnseigneException {
		baseUrl = baseUrl + toQueryString(params);
		String responseString = CacheUtils.get(baseUrl);
		if (responseString == null) {

			try {
				final HttpHost targetHost = new HttpHost(HOST, PORT, SCHEME);
				final HttpClient httpclient = new DefaultHttpClient();

				final HttpRequest httpRequest = new HttpGet(baseUrl);
				// The request carries only a path and query, so targetHost supplies the scheme,
				// host and port.
				final HttpResponse response = httpclient.execute(targetHost, httpRequest);
				boolean error = false;
				// Any status below 200 or from 400 up is treated as an error.
				if (response.getStatusLine().getStatusCode() < 200 || response.getStatusLine().getStatusCode() >= 400) {
					LogUtils.getInstance().logError(response.getEntity().toString());
					LogUtils.getInstance().logError("Erreur code " + response.getStatusLine().getStatusCode() + " lors de l'appel à " + baseUrl);
					error = true;
				}
				// The body must be read before the connection manager shuts down below, because
				// shutting down closes the underlying stream.
				if (response.getEntity() != null) {
					responseString = EntityUtils.toString(response.getEntity());
				}
				httpclient.getConnectionManager().shutdown();
				final int statusCode = response.getStatusLine().getStatusCode();
				if (error) {
					// This exception is caught by the catch below and rethrown wrapped as "Erreur
					// appel à ...". A failed response is never stored in the cache.
					throw new WSEnseigneException("Erreur code " + statusCode + " lors de l'appel à " + baseUrl);
				}
				CacheUtils.store(baseUrl, responseString, cacheTimeout);
			}
			catch (final Exception e) {
				throw new WSEnseigneException("Erreur appel à " + baseUrl, e);
			}
		}
		return responseString;
	}

	/**
	 * A fresh ObjectMapper is made on each call. On a cache hit the cached raw text is parsed
	 * again. The message of a parse error includes the whole response text.
	 */
	private static <T> T invoke(final String baseUrl, final Map<String, String> params, final TypeReference<T> typeReference, final long cacheTimeout) throws WSEnseigneException {
		final String responseText = invoke(baseUrl, params, cacheTimeout);
		try {
			final ObjectMapper mapper = new ObjectMapper();
			return mapper.readValue(responseText, typeReference);
		}
		catch (final Exception e) {
			throw new WSEnseigneException("Erreur désérialization paramétrée json de " + responseText, e);
		}
	}
}
