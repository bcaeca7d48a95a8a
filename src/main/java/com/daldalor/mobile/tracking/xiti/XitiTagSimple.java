/*
 * Holds one tracking hit and renders it as a GET URL: the constructor fixes the page data and
 * draws a fresh random na value, and toString builds the query string in a fixed parameter order
 * through HttpUtils, encoded as ISO-8859-1.
 */
package com.daldalor.mobile.tracking.xiti;

import com.daldalor.mobile.utils.DeviceUtils;
import com.daldalor.mobile.utils.HttpUtils;
import com.daldalor.mobile.utils.LogUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * Tag Xiti
 *
 */

public class XitiTagSimple {

	private static String CODE_ACCENTS = "28591";

	private String na;

	private String url;

	private String ident_appli;

	private String s2;

	private String p;

	private String id_client;

	/**
	 * Page sent by the factory's previous tag, or empty for the first tag.
	 */
	private String ref;

	public XitiTagSimple(String url, String ident_appli, String s2, String p, String id_client, String ref){

		this.na = Long.toString(Math.abs(DeviceUtils.getInstance().getRandomLong()));

		this.url = url;

		this.ident_appli = ident_appli;

		this.s2 = s2;

		this.p = p;

		this.id_client = id_client;

		this.ref = ref;

	}

	/**
	 *
	 * URL formatee
	 *
	 * @return
	 */

	public String toString(){

		final Vector parameterOrder = new Vector();

		// Hashtable keeps no order, so parameterOrder fixes the sequence s, s2, p, code, idclient,
		// na, ref; Hashtable also rejects null values, so every field must be non-null here.
		final Hashtable params = new Hashtable();

		params.put("s", this.ident_appli);

		parameterOrder.addElement("s");

		params.put("s2", this.s2);

		parameterOrder.addElement("s2");

		params.put("p", this.p);

		parameterOrder.addElement("p");

		params.put("code", XitiTagSimple.CODE_ACCENTS);

		parameterOrder.addElement("code");

		params.put("idclient", this.id_client);

		parameterOrder.addElement("idclient");

		params.put("na", this.na);

		parameterOrder.addElement("na");

		params.put("ref", this.ref);

		parameterOrder.addElement("ref");

		String res = this.url +

			"?" +

			HttpUtils.getInstance().buildEncodedParameterList(params, parameterOrder, "iso-8859-1");

		LogUtils.debug("URL Xiti : " + res);

		return res;

	}

}
