/*
 * Holds an HTTP status code, the raw body bytes and the response headers. Each header name maps to
 * an array of all the values added for it, in order. The status helpers classify the code: 2xx
 * counts as a result, isConnectionOk is false only for -1, and STATUS_CANCELLED marks an aborted
 * request.
 */
package com.daldalor.mobile.utils.http;

import com.daldalor.mobile.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Represente une reponse HTTP envoyée par le serveur.
 *
 */

public class HttpResponse
{
	private int code;
	private byte[] bytes = null;
	private Hashtable headers = new Hashtable();

	public HttpResponse(int code)
	{
		this.code = code;
	}

	public HttpResponse(int code, byte[] contentBytes)
	{
		this.code = code;
		this.bytes = contentBytes;
	}

	public String[] getCookie()
	{
		return getHeader("Set-Cookie");
	}

	public String[] getHeader(String name)
	{
		return (String[])getHeaders().get(name);
	}

	private Hashtable getHeaders()
	{
		return this.headers;
	}

	/**
	 * Each add copies the array into a new one a slot longer; e.g. adding Set-Cookie "a" then "b"
	 * stores {"a","b"}.
	 */
	public void addHeader(String name, String value)
	{
		String[] current = (String[])getHeaders().get(name);

		if (current == null)
		{
			current = new String[1];
		}
		else
		{
			String[] values = new String[current.length + 1];

			System.arraycopy(current, 0, values, 0, current.length);
			current = values;
		}

		current[current.length - 1] = value;

		this.headers.put(name, current);
	}

	public byte[] getContentBytes()
	{
		return bytes;
	}

	public String getContentString()
	{
		return getContentString("utf-8");
	}

	/**
	 * A null encoding falls back to UTF-8. A null body, or an unsupported encoding (which is
	 * logged), returns null.
	 */
	public String getContentString(String encoding)
	{
		String response = null;

		if (bytes != null)
		{
			try
			{
				if (encoding == null)
				{
					encoding = "utf-8";
				}

				response = new String(bytes, encoding);
			}
			catch (UnsupportedEncodingException e)
			{
				LogUtils.getInstance().logError("La reponse n'est pas en " + encoding + " ...");
			}
		}

		return response;
	}
	
	public int getResultCode()
	{
		return code;
	}

	public boolean isResultOk()
	{
		return code >= 200 && code < 300;
	}

	public boolean isConnectionOk()
	{
		return code != -1;
	}

	public boolean isConnectionCancelled()
	{
		return code == HttpRequest.STATUS_CANCELLED;
	}
}
