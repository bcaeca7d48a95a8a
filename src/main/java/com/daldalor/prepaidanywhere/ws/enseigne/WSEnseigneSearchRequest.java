/*
 * Collects the criteria for a store search and turns them into the query parameters that
 * WSEnseigne.search sends. Card type and then either coordinates or an address are fixed at
 * construction, while enseigne, activity and type can still be set afterwards. toParams leaves out
 * any empty criterion, so the service receives only the filters actually given.
 */
package com.daldalor.prepaidanywhere.ws.enseigne;

import com.daldalor.mobile.utils.CardiValidator;

import java.util.HashMap;
import java.util.Map;

public class WSEnseigneSearchRequest {

	private String enseigne;
	private String activity;
	private String address;
	private float lat = 0;
	private float lng = 0;
	private String type = "cadocarte";
	private String sousType;

	/**
	 * With this constructor the address stays null, so toParams sends latlng and no address.
	 */
	public WSEnseigneSearchRequest(final WSEnseigne.TYPE_CARTE typeCarte, final float lat, final float lng) {
		this.sousType = typeCarte.getCode();
		this.lat = lat;
		this.lng = lng;
	}

	/**
	 * lat and lng stay 0 here, which makes toParams omit latlng.
	 */
	public WSEnseigneSearchRequest(final WSEnseigne.TYPE_CARTE typeCarte, final String address) {
		this.sousType = typeCarte.getCode();
		this.address = address;
	}

	public Map<String, String> toParams() {
		final Map<String, String> map = new HashMap<String, String>();
		if (!CardiValidator.isEmpty(this.enseigne)) {
			map.put("enseigne", this.enseigne);
		}
		if (!CardiValidator.isEmpty(this.activity)) {
			map.put("activity", this.activity);
		}
		if (!CardiValidator.isEmpty(this.address)) {
			map.put("address", this.address);
		}
		// Both values must be nonzero. A point lying exactly on latitude 0 or longitude 0 is
		// therefore sent without coordinates. For example, lat 48.85f and lng 2.35f give
		// "48.85,2.35".
		if (this.lat != 0 && this.lng != 0) {
			final String latlng = String.valueOf(this.lat) + "," + String.valueOf(this.lng);
			map.put("latlng", latlng);
		}
		if (!CardiValidator.isEmpty(this.type)) {
			map.put("type", this.type);
		}
		if (!CardiValidator.isEmpty(this.sousType)) {
			map.put("soustype", this.sousType);
		}
		return map;
	}

	public String getEnseigne() {
		return this.enseigne;
	}

	public void setEnseigne(final String enseigne) {
		this.enseigne = enseigne;
	}

	public String getActivity() {
		return this.activity;
	}

	public void setActivity(final String activity) {
		this.activity = activity;
	}

	public String getAddress() {
		return this.address;
	}

	public float getLat() {
		return this.lat;
	}

	public float getLng() {
		return this.lng;
	}

	public String getType() {
		return this.type;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public String getSousType() {
		return this.sousType;
	}
}
