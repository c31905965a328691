/*
 * Checks two push helpers under Robolectric. CommonUtilities.getSenderId reads the sender id from
 * the titanium shared preferences on each call, so a value written later is seen at once.
 * DatabaseHelper reads a key from a table in a named database file, and the test writes the styles
 * database itself before opening the helper on it.
 */
package com.elravan.push.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push helpers: the GCM sender id from the app properties, and the prebuilt lookup databases. */
@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {

    @Test
    public void senderIdIsReadUntilTheAppPropertyIsSet() {
        TiApplication app = TiApplication.getInstance();
        // Before the property exists the id is an empty string; writing it with commit() makes the
        // next call return it.
        assertEquals("", CommonUtilities.getSenderId());
        app.getSharedPreferences("titanium", Context.MODE_PRIVATE).edit()
                .putString("mb.push.googleSender.id", "918273645").commit();
        assertEquals("918273645", CommonUtilities.getSenderId());
    }

    @Test
    public void keyIsLookedUpInTheNamedDatabase() {
        TiApplication app = TiApplication.getInstance();
        // The databases directory may not exist yet in a fresh app, so it is created before the
        // file is opened.
        app.getDatabasePath(DatabaseHelper.STYLES_DB).getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DatabaseHelper.STYLES_DB), null);
        // A styles table with id and json columns, the layout that getDBKey reads here.
        db.execSQL("CREATE TABLE styles (id TEXT, json TEXT)");
        ContentValues row = new ContentValues();
        row.put("id", "header");
        row.put("json", "{\"color\":\"#0079c1\"}");
        db.insert("styles", null, row);
        db.close();

        DatabaseHelper styles = new DatabaseHelper(app, DatabaseHelper.STYLES_DB);
        assertEquals("{\"color\":\"#0079c1\"}", styles.getDBKey("header"));
        // A missing key answers null, and so does the same key in the language database, which
        // this test never filled.
        assertNull(styles.getDBKey("footer"));
        assertNull(new DatabaseHelper(app, DatabaseHelper.LANG_DB).getDBKey("header"));
    }
}
