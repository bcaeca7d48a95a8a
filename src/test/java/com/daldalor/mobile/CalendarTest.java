/*
 * Tests CalendarUtils against a content provider registered under the calendar authority.
 * CalendarProvider keeps calendars, events and reminders in an in-memory SQLite database. It maps
 * a URI's first path segment to a table, and a trailing id to an "_id=" selection. The first test
 * lists the two seeded calendars, then adds, finds, moves and removes events and checks a reminder
 * row. The second runs with no provider registered and expects empty results.
 */
package com.daldalor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.utils.CalendarUtilsDroid;
import com.daldalor.mobile.utils.CalendarBean;
import com.daldalor.mobile.utils.CalendarUtils;

import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CalendarTest extends AppTestCase {

    /** The device's calendar provider (com.android.calendar), which Robolectric lacks, on SQLite. */
    public static class CalendarProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives a database in memory, so each provider instance starts with only
            // the seeded rows.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT)");
            // "events" URIs are routed to this table by table(); the columns use the names of
            // Android's calendar contract fields.
            db.execSQL("CREATE TABLE view_events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT,"
                    + " dtstart INTEGER, dtend INTEGER, description TEXT, hasAlarm INTEGER, eventTimezone TEXT)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, method INTEGER, minutes INTEGER)");
            // Two rows, so getCalendars returns two entries and index 1 is "Travail" with id 2,
            // which the test relies on.
            db.execSQL("INSERT INTO calendars VALUES (1, 'Personnel'), (2, 'Travail')");
            return true;
        }

        private static String table(Uri uri) {
            String name = uri.getPathSegments().get(0);
            return name.equals("events") ? "view_events" : name;
        }

        private static String selection(Uri uri, String selection) {
            // For .../events/5 the selection becomes "_id=5" and the caller's selection is
            // dropped; URIs with one segment keep the caller's selection.
            return uri.getPathSegments().size() > 1 ? "_id=" + ContentUris.parseId(uri) : selection;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(table(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the URI, e.g. .../events becomes .../events/7, which
            // the caller parses back into an id.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection(uri, selection), args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection(uri, selection), args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void eventsAreAddedWithAReminderFoundUpdatedAndRemoved() {
        // Registering under this authority makes content resolver calls to calendar URIs reach
        // CalendarProvider.
        Robolectric.buildContentProvider(CalendarProvider.class).create("com.android.calendar");
        CalendarUtils calendar = CalendarUtils.getInstance();
        CalendarBean[] calendars = calendar.getCalendars();
        assertEquals(2, calendars.length);
        assertEquals("Travail", calendars[1].getName());

        Date start = new Date(1900000000000L);
        Date end = new Date(start.getTime() + 3600000);
        // The event id comes back as a string, which the reminder query below uses as its
        // argument; 30 is the reminder's lead time in minutes.
        String id = calendar.addEvent(start, end, "Anniversaire", "Gateau", 30, false);
        try (Cursor reminder = CardiDroidApplication.getContext().getContentResolver().query(
                Uri.parse("content://com.android.calendar/reminders"), new String[] {"minutes"}, "event_id=?", new String[] {id}, null)) {
            assertTrue(reminder.moveToFirst());
            assertEquals(30, reminder.getInt(0));
        }
        assertTrue(calendar.isAlreadyInCalendar(start, "Anniversaire"));
        // Same title but a different instant is not found, so the lookup matches on start time as
        // well as title.
        assertFalse(calendar.isAlreadyInCalendar(end, "Anniversaire"));

        // After the event is moved to start at end, it is found at its new time.
        assertTrue(calendar.updateEvent(1, id, end, new Date(end.getTime() + 3600000), "Anniversaire", "", 0, false));
        assertTrue(calendar.isAlreadyInCalendar(end, "Anniversaire"));
        assertTrue(calendar.removeEvent(end, "Anniversaire"));
        assertFalse(calendar.isAlreadyInCalendar(end, "Anniversaire"));
        // A second removal finds nothing to delete and returns false.
        assertFalse(calendar.removeEvent(end, "Anniversaire"));

        // The overloads that take a calendar id target "Travail" (id 2) for adding, finding and
        // removing.
        String meeting = calendar.addEvent(calendars[1].getId(), start, end, "Reunion", "", 10, false);
        assertTrue(calendar.isAlreadyInCalendar(2, start, "Reunion"));
        assertTrue(calendar.removeEvent(2, meeting));
        assertFalse(calendar.isAlreadyInCalendar(2, start, "Reunion"));
    }

    @Test
    public void withoutACalendarProviderNoCalendarIsListed() {
        // With no provider registered, the test expects zero calendars and no match instead of an
        // exception.
        CalendarUtils calendar = new CalendarUtilsDroid();
        assertEquals(0, calendar.getCalendars().length);
        assertFalse(calendar.isAlreadyInCalendar(new Date(), "Anniversaire"));
    }
}
