/*
 * Holds the signed-in user in one static UserData that callers read through getUserData. It is
 * refreshed from the first user row whenever a tool screen is created.
 */
package com.selvebex.birthpakage.settings;

import android.content.ContentResolver;
import android.database.Cursor;

import com.selvebex.birthpakage.data.UserData;
import com.selvebex.birthpakage.provider.Provider.UserColumns;

/**
 * Keeps the signed-in user: the first row of the user table.
 */
public class UserConfig {

	/**
	 * Id 0 until loaded, so any query by user made before loading matches the rows of user 0.
	 */
	private static UserData userData = new UserData(0, null, 0, 0);

	public static UserData getUserData() {
		return userData;
	}

	public static void loadUserData(ContentResolver contentResolver) {
		Cursor cursor = contentResolver.query(UserColumns.CONTENT_URI, null,
				null, null, null);
		// Reset before reading, so an empty table gives the default user instead of a stale one;
		// null times in the row read as 0.
		userData = new UserData(0, null, 0, 0);
		if (cursor.moveToFirst())
			userData = new UserData(
					cursor.getLong(cursor.getColumnIndex(UserColumns.ADDING_ID)),
					cursor.getString(cursor.getColumnIndex(UserColumns.DUEDATE)),
					cursor.getLong(cursor.getColumnIndex(UserColumns.SYNC_TIME_CJRL)),
					cursor.getLong(cursor.getColumnIndex(UserColumns.MODIFY_TIME_CJRL)));
		cursor.close();
	}
}
