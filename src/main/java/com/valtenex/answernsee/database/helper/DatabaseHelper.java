/*
 * Creates the app's single SQLite file with tables for messages, friends and banned question ids,
 * and recreates it empty when the schema version rises.
 */
package com.valtenex.answernsee.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this triggers onUpgrade, which deletes all stored rows.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "messages.db";

	// Database creation statement
	private static final String DATABASE_CREATE = "create table messages(id long primary key, form_device_id integer , sender_username text , to_device_id integer , message text , photo text , photo_path text , status text , date long);";
	/**
	 * In SQLite a column declared long gets NUMERIC affinity, and a long primary key is not a
	 * rowid alias.
	 */
	private static final String FRIENDS_TABLE_CREATE = "create table friends(friend_device_id long primary key, username text , photo_path text , status text);";
	private static final String BANNED_QUESTIONS_TABLE_CREATE = "create table banned_questions(id long primary key );";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Runs only when messages.db does not exist yet, and makes all three tables together.
		database.execSQL(DATABASE_CREATE);
		database.execSQL(FRIENDS_TABLE_CREATE);
		database.execSQL(BANNED_QUESTIONS_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		// Drop order does not matter because no table references another.
		db.execSQL("DROP TABLE IF EXISTS messages");
		db.execSQL("DROP TABLE IF EXISTS friends");
		db.execSQL("DROP TABLE IF EXISTS banned_questions");
		onCreate(db);
	}
}
