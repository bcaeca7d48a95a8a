/*
 * Reads and writes events of the device calendar through its content provider, choosing provider
 * URIs and column names from the SDK level at construction. The constructor lists the calendars,
 * keeps the first one's id as the default, and sets initOk only when at least one calendar exists.
 * Every query and write checks initOk first and otherwise returns null, false or -1. Events are
 * found by exact title and calendar id and then matched on start time to the second. addEvent
 * inserts an event row and then a reminder row keyed by the new event id. Overloads without a
 * calendar id pass defaultCalendarId.
 */
package com.daldalor.mobile.android.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.utils.CalendarBean;
import com.daldalor.mobile.utils.CalendarUtils;

import java.util.Date;
import java.util.TimeZone;

@SuppressWarnings("deprecation")
public class CalendarUtilsDroid extends CalendarUtils {
 	/**
 	 * Column of the reminders table that links a reminder to its event.
 	 */
 	public static final String EVENT_ID           = "event_id";
	
	public static final String TIME            	  = "minutes";
	public static final String TITRE              = "title";
	
	public static final String BEGIN              = "dtstart";
	public static final String END                = "dtend";
	public static final String METHOD             = "method";
	
	/**
	 * Not final: every constructor call reassigns it with the display-name column for the running
	 * SDK level.
	 */
	public static String CALENDAR_NAME            = null; 
	
	public static final String NOTES              = "description";
	public static final String EVENTTIMEZONE      = "eventTimezone";
	public static final String EVENTENDTIMEZONE   = "eventEndTimezone";
	public static final String ALARM      	      = "hasAlarm";
	public static final String FULLDAY            = "allDay";
	public static final String ID                 = "calendar_id";
	/**
	 * "_id" is the row id of both calendars and events; ID ("calendar_id") is the event column
	 * that points at a calendar.
	 */
	public static final String CALENDAR_ID        = "_id";
	/**
	 * Same value as TITRE; both name the "title" column.
	 */
	public static final String CALENDAR_TITLE        = "title";
	public static final String VISIBILITY         = "visibility";
	public static final String TRANSPARENCY       = "transparency";
	public static final String STATUS             = "eventStatus";
	public static final String NAME               = "name";

    /** Singleton */
    private static CalendarUtilsDroid instance = new CalendarUtilsDroid();
    
    /** Context */
	private Context context; 
	/** Lien avec la base */
	private ContentResolver database; 
	/** Lien avec la table a manipuler */
	private String table_name;

    private Uri uri_reminders;
    private Uri uri_events;
    private Uri uri_calendars;

	/** Indicateur que tout c'est bien passe jusqu'ici */
    private boolean initOk;
    
    /** Calendriers disponibles */
	private CalendarBean[] calendars;
	/** Identifiant du calendrier par defaut */
	private int defaultCalendarId;
	
	/**
	 * Constructeur par defaut
	 */
	public CalendarUtilsDroid() { 
		context = CardiDroidApplication.getContext(); 
		database = context.getContentResolver(); 

		// SDK 8 and above use the com.android.calendar authority and the view_events table prefix
		// in selections; older levels use the calendar authority and Events.
		if (Build.VERSION.SDK_INT >= 8) {
			table_name = "view_events";
			uri_reminders = Uri.parse("content://com.android.calendar/reminders");
			uri_events = Uri.parse("content://com.android.calendar/events");
			uri_calendars = Uri.parse("content://com.android.calendar/calendars");
		}
		else { 
			table_name = "Events";
			uri_reminders = Uri.parse("content://calendar/reminders");
			uri_events = Uri.parse("content://calendar/events");
			uri_calendars = Uri.parse("content://calendar/calendars");
		}
		
		// The display-name column of the calendars table is "displayName" below SDK 14 and
		// "calendar_displayName" from 14 on.
		if (Build.VERSION.SDK_INT < 14) {
			CALENDAR_NAME = "displayName";
		}
		else {
			CALENDAR_NAME = "calendar_displayName";
		}

		initOk = false;

		String calvars[] = new String[] {CALENDAR_ID, CALENDAR_NAME};
		Cursor cursor = database.query(uri_calendars, calvars, null, null, null);

		// Without a calendar provider the query gives no cursor, and no calendar is listed.
		calendars = new CalendarBean[cursor == null ? 0 : cursor.getCount()];
		// Rows are read in cursor order, so the default calendar is whichever the provider returns
		// first.
		for (int j = 0; j < calendars.length; j++) {
		 	cursor.moveToNext();
		 	int id = cursor.getInt(0);
			String name = cursor.getString(1);
			calendars[j] = new CalendarBean(id, name);
			if (j == 0) {
				defaultCalendarId = id;
			}
		 	// Set inside the loop, so it ends true exactly when at least one calendar row was
		 	// read.
		 	initOk=true;
		}
		if (cursor != null) {
			cursor.close();
		}
	}
	
	/**
	 * Verification de l'existance en base
	 * 
	 * @param eventID
	 * @return true si elle existe
	 */
	private boolean contains(long eventID) {
		if (initOk)
		{  
	 		String[] FROM = { CALENDAR_ID };
	 		// The event id is written straight into the selection as a number, e.g.
	 		// "view_events._id=42".
	 		String WHERE = table_name+"."+CALENDAR_ID+"="+eventID;
	 		Cursor cursor = database.query(uri_events, FROM, WHERE, null, null);
			if (cursor.moveToNext()) {
				cursor.close();
				return true;
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	} 

	
	/**
	 * Suppression d'un enregistrement
	 * 
	 * @param eventID
	 * @return nombre de lignes supprimees, -1 si l'evenement est absent
	 */
	public long removeEvent(long eventID) {
		// -1 means not initialised or no such event; otherwise the provider's count of deleted
		// rows.
		long id = -1;
		if (initOk) {
			if (contains(eventID)) {
	  			String s_id = String.valueOf(eventID);
	  			Uri deleteEventUri = Uri.withAppendedPath(uri_events, s_id);
	  			id = database.delete(deleteEventUri, null, null);
			}
		}
		return id;
	}

	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public String addEvent(Date debut, Date fin, String comments) {
		// This overload, and the next three shorter signatures, always throw; callers must use the
		// overloads that take an alarm delay and a privacy flag.
		throw new RuntimeException("This method should not be used");
	}
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public String addEvent(Date debut, Date fin, String summary, String notes) {
		throw new RuntimeException("This method should not be used");
	}
	
	/**
	 * {@inheritDoc}}
	 */
	@Override
	public String addEvent(Date dstart, Date dend, String summary, String location, String notes, int alarmDelayBeforeEvent) {
		throw new RuntimeException("This method should not be used");
	}
	
	/**
	 * {@inheritDoc}}
	 */
	public boolean updateEvent(Date oldStart, Date newStart, Date newEnd, String summary) {
		throw new RuntimeException("This method should not be used");
	}
	
	/**
	 * {@inheritDoc}}
	 */
	public boolean removeEvent(int calendarId, Date dstart, String summary) {
		boolean removed = false;
		if (initOk) {  
	 		String[] FROM = { TITRE, BEGIN, CALENDAR_ID };
	 		// The title is matched exactly through a selection argument; the start time is
	 		// compared in Java below.
	 		String WHERE = table_name+"."+TITRE+"=? AND "+table_name+"."+ID+"=?";
	 		Cursor cursor = database.query(uri_events, FROM, WHERE, new String[] { summary, String.valueOf(calendarId) }, null);

	 		while (cursor.moveToNext()) {
		 		long nstart = cursor.getLong(1);
		 		// Starts are compared in whole seconds: 1000500 ms and 1000999 ms both give 1000
		 		// and match, while 1000999 and 1001000 do not.
		 		if (dstart.getTime()/1000 == nstart/1000) {
		 			int id = cursor.getInt(2);
		 			// Each matching row is deleted on its own, so several events with the same
		 			// title and second are all removed, and the result is true if any deletion
		 			// succeeded.
		 			if (removeEvent(id) > 0) {
		 				removed = true;
		 			}
		 		}
	 		}
			if (cursor != null) {
				cursor.close();
			}
		}
		return removed;
	}
	
	/**
	 * {@inheritDoc}}
	 */
	public boolean removeEvent(Date dstart, String summary) {
		return removeEvent(defaultCalendarId, dstart, summary);
	}
	
	/**
	 * {@inheritDoc}}
	 */
	public boolean isAlreadyInCalendar(int calendarId, Date dstart, String summary) {
		if (initOk) {  
	 		String[] FROM = { TITRE, BEGIN, CALENDAR_ID };
	 		String WHERE = table_name+"."+TITRE+"=? AND "+table_name+"."+ID+"=?";
	 		Cursor cursor = database.query(uri_events, FROM, WHERE, new String[] { summary, String.valueOf(calendarId) }, null);

	 		while (cursor.moveToNext()) {
		 		long nstart = cursor.getLong(1);
		 		// Returns at the first row whose start falls in the same second, closing the
		 		// cursor first.
		 		if (dstart.getTime()/1000 == nstart/1000) {
		 			cursor.close();
		 			 return true;
		 		}
	 		}
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * {@inheritDoc}}
	 */
	public boolean isAlreadyInCalendar(Date dstart, String summary) {
		return isAlreadyInCalendar(defaultCalendarId, dstart, summary);
	}

	
	/** 
	 * {@inheritDoc}
	 */
	public String addEvent(
			int calendarId, 
			Date dateDebut, 
			Date dateFin,
			String summary, 
			String notes,
			int alarmDelayBeforeEvent, 
			boolean isPrivate) {
		String val = null;
		if (initOk)
		{
			ContentValues CV = getContentEvent(calendarId, dateDebut, dateFin, summary, notes);
			Uri resp = database.insert(uri_events, CV);
			// The provider answers with the new row's URI, e.g. ".../events/42"; its last segment
			// 42 becomes the EVENT_ID of the reminder inserted next.
			String s_id = resp.getLastPathSegment();
			long eventID = Long.parseLong(s_id); 
			
			// On cree le rappel
			ContentValues values = getContentAlarm(eventID, alarmDelayBeforeEvent);
			// The reminder is inserted after the event because it needs the event's id.
			database.insert(uri_reminders, values);
			
			val = String.valueOf(eventID); 
	 	}
		return val; 
	}
	
	/** 
	 * {@inheritDoc}
	 */
	@Override
	public boolean updateEvent(
			int calendarId, 
			String eventID, 
			Date dateDebut, 
			Date dateFin,
			String summary, 
			String notes,
			int alarmDelayBeforeEvent, 
			boolean isPrivate) {
		boolean val = false;
		if (initOk)
		{
			// eventID must be a decimal long; otherwise Long.valueOf throws NumberFormatException.
			Uri updateUri = ContentUris.withAppendedId(uri_events, Long.valueOf(eventID));
        	ContentValues event = getContentEvent(calendarId, dateDebut, dateFin, summary, notes);
        	int rows = database.update(updateUri, event, null, null);
        	// True only when the provider reports at least one updated row.
        	val = rows > 0; 
	 	}
		return val; 
	} 
	
	
	/**
	 * Information pour un evenement
	 * 
	 * @param calendarId
	 * @param dateDebut
	 * @param dateFin
	 * @param summary
	 * @param notes
	 * @return information event
	 */
	private static ContentValues getContentEvent(int calendarId, Date dateDebut, Date dateFin, String summary, String notes) {
		ContentValues event = new ContentValues();
		event.put(ID, calendarId); 
		// Start and end are stored as epoch milliseconds written as decimal strings.
		event.put(BEGIN, String.valueOf(dateDebut.getTime()));
		event.put(END, String.valueOf(dateFin.getTime()));
		event.put(TITRE, summary);
		event.put(NOTES, notes);
		event.put(ALARM, "1"); // 0 for false, 1 for true
		// The event is tagged with the device's default time zone id, e.g. "Europe/Paris".
		event.put(EVENTTIMEZONE, TimeZone.getDefault().getID());
		return event;
	}
	
	/**
	 * Information for reminder
	 * 
	 * @param eventID
	 * @param delay
	 * @return alarm information
	 */
	private static ContentValues getContentAlarm(long eventID, int delay) {
		ContentValues values = new ContentValues();
		values.put(EVENT_ID, eventID);
		values.put(METHOD, 1); // 1 alert
		values.put(TIME, delay);
		return values;
	}
	
	
	/** 
	 * {@inheritDoc}}
	 */
	@Override
	public String addEvent(
			Date dateDebut, 
			Date dateFin,
			String summary, 
			String notes, 
			int alarmDelayBeforeEvent, 
			boolean isPrivate) {
		return addEvent(defaultCalendarId, 
				dateDebut, dateFin, summary, notes, alarmDelayBeforeEvent, isPrivate);
	}
	
	/**
	 * Returns the constructor's own array, so changes made by a caller are seen by every later
	 * caller.
	 */
	public CalendarBean[] getCalendars() { 
		return calendars; 
	} 
	
	/**
	 * {@inheritDoc}}
	 */
	public boolean removeEvent(int calendarId, String eventID) {boolean val = false; 
		if (initOk) {
    		// Returns true once initialised, whatever count the delete reports.
    		Uri deleteUri = ContentUris.withAppendedId(uri_events, Long.valueOf(eventID));
        	database.delete(deleteUri, null, null);
	    	val = true; 
		}
		return val;
	}
}
