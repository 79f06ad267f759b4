package com.selvebex.birthpakage.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.selvebex.birthpakage.data.CjrlData;
import com.selvebex.birthpakage.provider.Provider.CjrlColumns;
import com.selvebex.birthpakage.provider.Provider.UserColumns;
import com.selvebex.birthpakage.settings.UserConfig;

import java.util.ArrayList;

public class ProviderUtil {

	/**
	 * Returns -1 and stores nothing when the user already has a checkup at that time, else the
	 * new row's id.
	 */
	public static long addCjrlData(ContentResolver contentResolver, CjrlData cjrlData) {
		Cursor cursor = contentResolver.query(CjrlColumns.CONTENT_URI, null,
				CjrlColumns.UUID + " = ? AND " + CjrlColumns.TIME + " = ?",
				new String[] { String.valueOf(cjrlData.getUuid()), cjrlData.getTime() }, null);
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		if (exists)
			return -1L;
		ContentValues values = new ContentValues();
		values.put(CjrlColumns.UUID, cjrlData.getUuid());
		values.put(CjrlColumns.TIME, cjrlData.getTime());
		Uri uri = contentResolver.insert(CjrlColumns.CONTENT_URI, values);
		setCjrlModified(contentResolver);
		return ContentUris.parseId(uri);
	}

	public static int updateCjrlDataFalse(ContentResolver contentResolver, String id,
			ContentValues contentValues) {
		int count = contentResolver.update(
				Uri.withAppendedPath(CjrlColumns.CONTENT_URI, id), contentValues, null, null);
		setCjrlModified(contentResolver);
		return count;
	}

	/**
	 * The current user's checkups, newest first.
	 */
	public static ArrayList<CjrlData> getCjrlDataList(ContentResolver contentResolver) {
		Cursor cursor = contentResolver.query(CjrlColumns.CONTENT_URI, null,
				CjrlColumns.UUID + " = ?",
				new String[] { String.valueOf(UserConfig.getUserData().getAddingId()) }, null);
		ArrayList<CjrlData> cjrlDatas = CjrlData.getDataListFromCursor(cursor);
		cursor.close();
		return cjrlDatas;
	}

	/**
	 * Sets one of the current user's sync or modify times in the user row.
	 */
	public static void updateUserTime(ContentResolver contentResolver, String column, long time) {
		ContentValues values = new ContentValues();
		values.put(column, time);
		contentResolver.update(UserColumns.CONTENT_URI, values, UserColumns.ADDING_ID + " = ?",
				new String[] { String.valueOf(UserConfig.getUserData().getAddingId()) });
	}

	/**
	 * Stamps the user's local modify time of cjrl, so the next resume syncs it.
	 */
	private static void setCjrlModified(ContentResolver contentResolver) {
		long now = System.currentTimeMillis();
		UserConfig.getUserData().setLastLocalModifyTimeCjrl(now);
		updateUserTime(contentResolver, UserColumns.MODIFY_TIME_CJRL, now);
	}
}
