/*
 * Exposes the siddurlib SQLite database through a ContentProvider. Each SiddurTable has a content
 * URI whose path is its upper-cased name, and the UriMatcher turns that path back into the table's
 * ordinal, which tableName converts to the SQL table name. Insert, update and delete notify
 * observers of the URI that query registers its cursors on. Two extra URIs let query run
 * caller-supplied SQL, and call() runs SQL or steps a transaction. The static URIs are built
 * lazily by whichever entry point first needs them.
 */
package com.zenrirex.siddurlib.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.zenrirex.app.AppVersion;
import com.zenrirex.util.Logger;

import java.util.Arrays;
import java.util.Locale;

public class DBProvider_SiddurLib extends ContentProvider
{
	/**
	 * Null until initUris runs. It is volatile and assigned last there, so a thread that reads it
	 * as non-null also sees the three URIs written before it; a race can run initUris twice, and
	 * each run builds the same values.
	 */
	private static volatile UriMatcher uriMatcher;
	/**
	 * Set in onCreate. Table queries and all writes open the writable database through it; only
	 * raw queries use the readable one.
	 */
	private DatabaseHelper dbHelper;
	private static Uri baseUri;
	private static Uri rawQueryUri;
	private static Uri rawSqlUri;
	
	/**
	 * Match codes are SiddurTable ordinals, so a URI ending in LUACH matches code 2 and yields
	 * "luach", the exact name created in DatabaseHelper.
	 */
	public static String tableName(int tableId)
	{
		String retVal = "";
		// An unmatched URI gives UriMatcher.NO_MATCH (-1) and throws here. Insert, update, delete
		// and plain queries therefore fail on unknown paths, including the two raw URIs, which are
		// not registered.
		if (tableId < 0 || tableId >= SiddurTable.values().length)
			throw new IllegalArgumentException("Unknown URI" + tableId);
		retVal = SiddurTable.values()[tableId].name();
		
		return retVal;
	}
	
	/**
	 * Pass SQL as query's selection and its bind values as selectionArgs; projection and sortOrder
	 * must be null.
	 */
	public static Uri getRawQueryUri()
	{
		if (uriMatcher==null)
			initUris();
		return rawQueryUri;
	}
	
	/**
	 * The statement goes in query's selection; query then returns a null cursor.
	 */
	public static Uri getRawSqlUri()
	{
		if (uriMatcher==null)
			initUris();
		return rawSqlUri;
	}
	
	/**
	 * Registers each table under its upper-cased name with its ordinal as the code; query compares
	 * the raw URIs with equals instead of registering them.
	 */
	private static void initUris()
	{
		baseUri = Uri.parse("content://" + AppVersion.packageName + ".siddurlib");
		rawQueryUri = Uri.parse("content://" + AppVersion.packageName + ".siddurlib/RAW_QUERY");
		rawSqlUri = Uri.parse("content://" + AppVersion.packageName + ".siddurlib/RAW_SQL");
		
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		for (SiddurTable table : SiddurTable.values())
			matcher.addURI(AppVersion.packageName + ".siddurlib", table.name().toUpperCase(Locale.ENGLISH), table.ordinal());
		// Published only after every addURI, so no thread reads a half-filled matcher.
		uriMatcher = matcher;
	}

	/**
	 * A null where clause deletes every row. Observers of uri are notified even when no row was
	 * deleted.
	 */
	@Override
	public int delete(Uri uri, String where, String[] selectionArgs)
	{
		warnIfMainThread();
		
		if (uriMatcher==null)
			initUris();
		
		int uriType = uriMatcher.match(uri);
		
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		String tbl = tableName(uriType);
        int rowsDeleted = sqlDB.delete(tbl, where, selectionArgs);
        
        if (Logger.getLevel()>=Logger.VERBOSE)
       	 	Logger.verbose("DBProvider", "DELETE: tbl=" + tbl + " selection=" + where + " selectionArgs=" + Arrays.toString(selectionArgs) + " rowsDeleted=" + rowsDeleted);
        
        getContext().getContentResolver().notifyChange(uri, null);
        
        return rowsDeleted;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	/**
	 * Returns uri with the new row id appended, such as .../LUACH/5. If insertOrThrow throws, the
	 * trace is printed and id stays 0, so the result ends in /0 and observers are still notified.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		warnIfMainThread();
		
		if (uriMatcher==null)
			initUris();
		
		int uriType = uriMatcher.match(uri);
		
        SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
        long id = 0;
        String tbl = tableName(uriType);
        try 
        {
        	id = sqlDB.insertOrThrow(tbl, null, values);
        	
        }
        catch (SQLException ex)
        {
        	ex.printStackTrace();
        }
        
       if (Logger.getLevel()>=Logger.VERBOSE)
      	 	Logger.verbose("DBProvider", "INSERT: tbl=" + tbl + " id=" + id);
       
        // notify all listeners of changes and return itemUri:
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.parse(uri.toString() + "/" + id);

	}

	/**
	 * Only builds the helper; SQLiteOpenHelper creates or opens the file on the first
	 * getWritableDatabase or getReadableDatabase call.
	 */
	@Override
	public boolean onCreate() 
	{
	    dbHelper = new DatabaseHelper(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) 
	{
		Cursor cursor = null;
		warnIfMainThread();
		
		if (uriMatcher==null)
			initUris();
		
		// The raw URIs are tested before matching, because tableName would reject them.
		if (uri.equals(rawQueryUri))
		{
			// rawQuery takes only SQL and bind arguments, so a projection or sort order is
			// rejected with IllegalArgumentException.
			if (projection!=null || sortOrder!=null)
				throw new IllegalArgumentException();
			cursor = runRawQuery(selection, selectionArgs);
		}
		else if (uri.equals(rawSqlUri))
		{
			// execSQL here receives no bind arguments, so selectionArgs are rejected as well; this
			// branch leaves cursor null.
			if (projection!=null || selectionArgs!=null || sortOrder!=null)
				throw new IllegalArgumentException();
			this.runRawSql(selection);
		}
		else
		{
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
			int uriType = uriMatcher.match(uri);
			
			String tbl = tableName(uriType);
		    queryBuilder.setTables(tbl);
	
		    SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		    cursor = queryBuilder.query(sqlDB, projection, selection, selectionArgs, null, null, sortOrder);
		    
		    // getCount runs the query to count rows, and does so only when verbose logging is on.
		    if (Logger.getLevel()>=Logger.VERBOSE)
		    	Logger.verbose("DBProvider", "QUERY: tbl= " + tbl + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs) + " projection=" + Arrays.toString(projection) + " sortOrder=" + sortOrder + " rows=" + cursor.getCount());
		    
			// Ties the cursor to the same URI that insert, update and delete notify, so its
			// observers hear of writes made through this provider.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		warnIfMainThread();
		
		if (uriMatcher==null)
			initUris();
		
		int uriType = uriMatcher.match(uri);
		int rowsUpdated = 0;
        SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
        String tbl = tableName(uriType);
        
        // With no where clause there are no placeholders to bind, so any selectionArgs are
        // dropped.
        if (TextUtils.isEmpty(selection))
        	rowsUpdated = sqlDB.update(tbl, values, selection,null);
        else 
        	rowsUpdated = sqlDB.update(tbl, values, selection, selectionArgs);
        
        getContext().getContentResolver().notifyChange(uri, null);
        
        if (Logger.getLevel()>=Logger.VERBOSE)
       	 	Logger.verbose("DBProvider", "UPDATE: tbl= " + tbl + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs) + " rowsUpdated=" + rowsUpdated);
        
        return rowsUpdated;
	}
	
	/**
	 * A null or unrecognised method does nothing, and every path returns null.
	 */
	@Override
	public Bundle call(String method, String arg, Bundle extras)
	{
		warnIfMainThread();
		if (method!=null)
		{
			if (method.equals("METHOD_RAW_SQL"))
			{
				runRawSql(arg);
			}
			else if (method.equals("METHOD_TRANS_BEGIN"))
			{
				Logger.verbose("DBProvider", "METHOD_TRANS_BEGIN");
				// SQLiteDatabase transactions belong to the thread that began them, so BEGIN, the
				// optional SUCCESS and FINISH must reach this provider on one thread.
				dbHelper.getWritableDatabase().beginTransaction();
			}
			else if (method.equals("METHOD_TRANS_SUCCESS"))
			{
				Logger.verbose("DBProvider", "METHOD_TRANS_SUCCESS");
				dbHelper.getWritableDatabase().setTransactionSuccessful();
			}
			else if (method.equals("METHOD_TRANS_FINISH"))
			{
				Logger.verbose("DBProvider", "METHOD_TRANS_FINISH");
				// Commits only if METHOD_TRANS_SUCCESS came earlier in the same transaction;
				// otherwise the transaction rolls back.
				dbHelper.getWritableDatabase().endTransaction();
			}
		}
		
		return null;
	}
	
	/**
	 * The cursor goes back to the caller of query, which owns it and must close it.
	 */
	private Cursor runRawQuery(String sql, String[] selectionArgs)
	{
	    SQLiteDatabase sqlDB = dbHelper.getReadableDatabase();
	    Cursor cursor = sqlDB.rawQuery(sql, selectionArgs);
		    
		if (Logger.getLevel()>=Logger.VERBOSE)
			Logger.verbose("DBProvider", "RAW QUERY: sql= " + sql + " selectionArgs=" + Arrays.toString(selectionArgs) + " rows=" + cursor.getCount());
		
		return cursor;
	}
	
	/**
	 * execSQL runs a single statement and returns nothing; an SQL error propagates as SQLException
	 * to the caller of query or call.
	 */
	private void runRawSql(String sql)
	{
		if (Logger.getLevel()>=Logger.VERBOSE)
			Logger.verbose("DBProvider", "RAW SQL: sql= " + sql);
		
		dbHelper.getWritableDatabase().execSQL(sql);
	}
	
	// checks for main-thread access; no action is taken
	private void warnIfMainThread()
	{
		if (Logger.getLevel()>=Logger.WARN && Looper.myLooper()==Looper.getMainLooper())
		{
		}
	}

	/**
	 * Creates the tables of SiddurTable: rb_location with the columns of LocationInfo and the
	 * automatic location's row, luach with those of CalendarRecord, and misheberach.
	 */
	static class DatabaseHelper extends SQLiteOpenHelper
	{
		/**
		 * The database is at version 1 and onUpgrade does nothing, so raising the number would
		 * leave existing tables unchanged.
		 */
		DatabaseHelper(Context context)
		{
			super(context, "siddurlib.db", null, 1);
		}

		/**
		 * Runs only when siddurlib.db does not exist yet. Because row 0 is inserted with an
		 * explicit _id, later AUTOINCREMENT ids in rb_location start at 1. Every table has GUID,
		 * dateModified, isDeleted and syncStatus columns, and the last two default to 0.
		 */
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL("CREATE TABLE rb_location (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, city TEXT, state TEXT, zip TEXT, country TEXT, "
					+ "elevation REAL, timeZone TEXT, latitude REAL, longitude REAL, inIsrael INTEGER, candleLightingOffset INTEGER, "
					+ "isAuto INTEGER, canEdit INTEGER, sort_order INTEGER, GUID TEXT, dateModified TEXT, isDeleted INTEGER DEFAULT 0, syncStatus INTEGER DEFAULT 0)");
			// the automatic (GPS) location: row 0, the id that LocationDataManager falls back to
			db.execSQL("INSERT INTO rb_location (_id, isAuto, canEdit, sort_order, isDeleted) VALUES (?, ?, ?, ?, ?)", new Object[] {0, 1, 0, 0, 0});
			db.execSQL("CREATE TABLE luach (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT, date_english TEXT, "
					+ "hebmonth INTEGER, hebday INTEGER, hebyear INTEGER, GUID TEXT, dateModified TEXT, dateLastSynced TEXT, isDeleted INTEGER DEFAULT 0, syncStatus INTEGER DEFAULT 0)");
			db.execSQL("CREATE TABLE misheberach (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, "
					+ "GUID TEXT, dateModified TEXT, dateLastSynced TEXT, isDeleted INTEGER DEFAULT 0, syncStatus INTEGER DEFAULT 0)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// version 1 is the only schema so far
		}
	}

}
