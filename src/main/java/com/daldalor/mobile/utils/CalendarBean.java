/*
 * Immutable pair of a calendar's numeric id and the name it is displayed under, both set once by
 * the constructor.
 */
package com.daldalor.mobile.utils;

/**
 * Calendrier disponible : identifiant et nom affiche.
 */
public class CalendarBean {

	private final int id;
	private final String name;

	public CalendarBean(final int id, final String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
