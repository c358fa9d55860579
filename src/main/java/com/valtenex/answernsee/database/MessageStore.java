/*
 * Reads and deletes chat messages kept in the local messages table, keyed by sending device.
 * Callers open() to get a writable database, run queries or deletes, and close() to release it; db
 * stays null until open is called.
 */
package com.valtenex.answernsee.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valtenex.answernsee.database.helper.DatabaseHelper;
import com.valtenex.answernsee.model.Message2;

import java.util.ArrayList;
import java.util.List;

public final class MessageStore {
	/**
	 * Static and separate from BannedQuestionStore's helper, though both open messages.db.
	 */
	public static DatabaseHelper helper;	
	public SQLiteDatabase db;
	
	private String[] columns = { "id", "form_device_id", "sender_username", "to_device_id", "message", "photo", "photo_path", "status", "date" };

	public MessageStore(Context context) {
		if (helper == null) {
			helper = new DatabaseHelper(context);
		}
	}

	public final List<Message2> getMessages(long fromDeviceId) {
		List<Message2> messages = new ArrayList<Message2>();
		// Filters on the sender column, spelled form_device_id in the schema; rows come back in
		// whatever order SQLite returns, since no ORDER BY is given.
		Cursor cursor = db.query("messages", columns, "form_device_id=?", new String[]{String.valueOf(fromDeviceId)}, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Message2 message = new Message2();
			
			message.messageId = cursor.getLong(cursor.getColumnIndex("id"));
			message.fromDeviceId = cursor.getInt(cursor.getColumnIndex("form_device_id"));
			message.senderUsername = cursor.getString(cursor.getColumnIndex("sender_username"));
			message.toDeviceId = cursor.getInt(cursor.getColumnIndex("to_device_id"));
			message.text = cursor.getString(cursor.getColumnIndex("message"));
			// The photo column fills shortText, matching how ServerApi sends shortText under
			// image.
			message.shortText = cursor.getString(cursor.getColumnIndex("photo"));
			message.photoPath = cursor.getString(cursor.getColumnIndex("photo_path"));
			message.status = cursor.getString(cursor.getColumnIndex("status"));
			message.createdAt = cursor.getLong(cursor.getColumnIndex("date"));
			
			messages.add(message);
			cursor.moveToNext();
		}
		cursor.close();
		return messages;
	}

	public final void open() {
		db = helper.getWritableDatabase();
	}

	public final void close() {
		// Closes the shared static helper, so open() is needed again before further queries.
		helper.close();
	}

	public final void deleteMessages(long fromDeviceId) {
		db.delete("messages", "form_device_id=?", new String[]{String.valueOf(fromDeviceId)});
	}

	public final void deleteMessage(long id) {
		db.delete("messages", "id=?", new String[]{String.valueOf(id)});
	}
}
