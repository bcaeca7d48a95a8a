package com.daldalor.mobile.utils;

import java.util.Date;

/**
 *
 * Calendar handling
 *
 */

public abstract class CalendarUtils {

	/**
	 * Platform specific calendar access, resolved once through CardimobConfiguration.
	 */
	private static CalendarUtils instance = null;

	public static synchronized CalendarUtils getInstance() {

		if(instance == null) {

			instance = (CalendarUtils) CardimobConfiguration.getImplementationInstance(CalendarUtils.class);

		}

		return instance;

	}

	/**
	 *
	 * Returns available calendars for application
	 *
	 * @return array of calendars
	 *
	 */

	public abstract CalendarBean[] getCalendars();

	/**
	 *
	 * Add an event
	 *
	 * @param startDate
	 * @param endDate
	 * @param nomEvenement
	 *
	 * @return event ID if event added
	 * 		   null otherwise
	 *
	 */

	public abstract String addEvent(Date startDate, Date endDate, String nomEvenement);

	/**
	 *
	 * Add an event
	 *
	 * @param startDate
	 * @param endDate
	 * @param nomEvenement
	 * @param description
	 *
	 * @return event ID if event added
	 * 		   null otherwise
	 *
	 */

	public abstract String addEvent(Date startDate, Date endDate, String nomEvenement, String description);

	/**
	 *
	 * Add an event
	 *
	 * @param startDate
	 * @param endDate
	 * @param nomEvenement
	 * @param description
	 * @param lieuEvenement
	 * @param rappel
	 *
	 * @return event ID if event added
	 * 		   null otherwise
	 *
	 */

	public abstract String addEvent(Date startDate, Date endDate, String nomEvenement, String description,

			String lieuEvenement, int rappel);

	/**
	 * Same contract as the other addEvent methods: returns the new event id, or null when the
	 * event is not added.
	 */
	public abstract String addEvent(Date startDate, Date endDate, String nomEvenement, String description,

			int rappel, boolean allDay);

	/**
	 * Variant targeting a given calendar id, as returned by getCalendars.
	 */
	public abstract String addEvent(int calendarId, Date startDate, Date endDate, String nomEvenement, String description,

			int rappel, boolean allDay);

	/**
	 *
	 * Check if an event matching one of set parameters is already recorded in calendar,
	 * associated with id passed in parameter
	 *
	 * @param calendarId id of the calendar
	 * @param nomEvenement
	 *
	 * @return
	 *
	 */

	public abstract boolean isAlreadyInCalendar(int calendarId, Date date, String nomEvenement);

	/**
	 *
	 * Check if an event matching one of set parameters is already recorded in calendar
	 *
	 * @param date
	 * @param nomEvenement
	 *
	 * @return
	 *
	 */

	public abstract boolean isAlreadyInCalendar(Date date, String nomEvenement);

	/**
	 *
	 * Delete an event matching one of set parameters from calendar
	 *
	 * @param calendarId
	 * @param nomEvenement
	 *
	 * @return
	 *
	 */

	public abstract boolean removeEvent(int calendarId, Date d, String nomEvenement);

	/**
	 * Deletes by the event id returned from addEvent rather than by date and name.
	 */
	public abstract boolean removeEvent(int calendarId, String id);

	/**
	 *
	 * Delete an event matching one of set parameters from calendar
	 *
	 * @param date
	 * @param nomEvenement
	 *
	 * @return
	 *
	 */

	public abstract boolean removeEvent(Date date, String nomEvenement);

	/**
	 *
	 * Update event
	 *
	 * @param idCalendar
	 * @param idEvent
	 * @param startDate
	 * @param endDate
	 * @param nomEvenement
	 * @param descriptionEvenement
	 * @param rappelEvenement
	 * @param allDayEvenement
	 * @return
	 */

	public abstract boolean updateEvent(int idCalendar, String idEvent, Date startDate,

			Date endDate, String nomEvenement, String descriptionEvenement,

			int rappelEvenement, boolean allDayEvenement);

	/**
	 *
	 * Update an event date only
	 *
	 * @param oldStartDate
	 * @param oldEndDate
	 * @param newStartDate
	 * @param nomEvenement
	 *
	 * @return
	 *
	 */

	public abstract boolean updateEvent(Date oldStartDate, Date oldEndDate, Date newStartDate, String nomEvenement);

}
