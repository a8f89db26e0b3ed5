/*
 * Keeps a local SQLite database "logsdb" with log, play and like tables, and reads the latest
 * NOTNOW time from the play table. The inner helper creates or rebuilds the schema, and the
 * adapter holds one writable handle to it. open() must run before close() or queryNotNow(), since
 * db is null until then.
 */
package com.dorvivio.android.font.delight.oppo.logdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LogDbAdapter {

	private final Context context;

	private LogDbHelper dbHelper;
	private SQLiteDatabase db;

	public LogDbAdapter(Context ctx) {
		this.context = ctx;
		dbHelper = new LogDbHelper(context);
	}

	/**
	 * Returns this, so callers can chain new LogDbAdapter(ctx).open().
	 */
	public LogDbAdapter open() {
		dbHelper = new LogDbHelper(context);
		db = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		if (db.isOpen()) {
			db.close();
		}
	}

	/**
	 * Gives at most one date_time row, or an empty cursor if no NOTNOW row exists; the caller must
	 * close the cursor.
	 */
	public Cursor queryNotNow() {
		if (!db.isOpen()) {
			open();
		}
		return db.rawQuery(
				"select date_time from tbl_PLAY where the_flag='NOTNOW' order by the_flag desc limit 1",
				null);
	}

	private static class LogDbHelper extends SQLiteOpenHelper {

		LogDbHelper(Context context) {
			// Raising this version number makes SQLiteOpenHelper call onUpgrade.
			super(context, "logsdb", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// A failing statement is printed and skipped, so any table after it is not created and
			// no error reaches the caller.
			try {
				db.execSQL("create table tbl_log(theid integer primary key autoincrement, package_name text not null, date_time text);");
				db.execSQL("create table tbl_play(the_flag text not null, date_time text);");
				db.execSQL("create table tbl_like(theid integer primary key autoincrement, pkgName text not null, serial text, dateTime text, status text);");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("DBAdapter",
					"Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS tbl_log");
			db.execSQL("DROP TABLE IF EXISTS tbl_play");
			onCreate(db);
		}

	}
}
