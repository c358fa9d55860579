/*
 * Reads the ids of banned questions from the local SQLite database into a map used as a set.
 */
package com.valtenex.answernsee.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valtenex.answernsee.database.helper.DatabaseHelper;

import java.util.HashMap;

public final class BannedQuestionStore {
	public static DatabaseHelper helper;	
	public SQLiteDatabase db;
	
	private String[] idColumn = { "id" };

	public BannedQuestionStore(Context context) {
		// The helper is static and created once for all instances, so only the first Context
		// passed is kept.
		if (helper == null) {
			helper = new DatabaseHelper(context);
		}
	}

	public final void open() {
		db = helper.getWritableDatabase();
	}
	
	/**
	 * open() must run first, since db is null until then; an empty table gives an empty map.
	 */
	public final HashMap<Long, Boolean> getBannedQuestionIds() {
		HashMap<Long, Boolean> bannedQuestions = new HashMap<Long, Boolean> ();
		Cursor cursor = db.query("banned_questions", idColumn, null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			long id = cursor.getLong(0);
			bannedQuestions.put(id, false);
			cursor.moveToNext();
		}
		cursor.close();
		return bannedQuestions;
	}
}
