/*
 * Reads one stored string per key from a prebuilt SQLite database whose table has the same name as
 * the database. getDBKey opens the file read-only by path for each lookup and closes it
 * afterwards; onCreate and onUpgrade do nothing, so the helper never creates or migrates a schema.
 */
package com.elravan.push.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DB_VERSION = 1;
    // Database Name
    public static final String STYLES_DB = "styles";
    public static final String LANG_DB = "lang";
    // path to access DB
    private static String DB_PATH = null;
    /**
     * Static, so every constructor call overwrites the path and name for all instances, and
     * getDBKey on any instance reads the most recently requested database.
     */
    private static String DB_REQUESTED = null;

    private final Context myContext;

    public DatabaseHelper(Context context,String dbName) {
        super(context, dbName, null, DB_VERSION);
        DB_PATH = context.getDatabasePath(dbName).getParent() + "/";
        this.myContext = context;
        DB_REQUESTED = dbName;
    }

    // Get the stored value for the given key

    public String getDBKey(String key){
    	String jsonString = null;
    	SQLiteDatabase checkDB = null;

    		try{
    			// A missing or unreadable file throws here; the exception is swallowed, checkDB
    			// stays null and the method returns null.
    			checkDB = SQLiteDatabase.openDatabase(DB_PATH+DB_REQUESTED, null, SQLiteDatabase.OPEN_READONLY);
    		}catch(SQLiteException ex_sqle) {
    		}

    		if(checkDB != null){
    			String keyId= key;
    			// Column 1 is the second column of the first matching row, so with rows shaped
    			// (id, value) the value text is returned; no matching row returns null.
    			Cursor request = checkDB.rawQuery("SELECT * FROM "+DB_REQUESTED+" WHERE id = ?",new String[]{keyId});
    			if(request != null){
                	if(request.moveToFirst()){
                		jsonString = request.getString(1);
                	}
    			}
    			checkDB.close();
    		}
    		return jsonString;
}
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
