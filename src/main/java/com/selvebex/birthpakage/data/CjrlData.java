/*
 * Holds one checkup row of the cjrl table and builds a list of them from a cursor, keeping the
 * cursor's row order. The time stays the text of its millis, as stored.
 */
package com.selvebex.birthpakage.data;

import android.database.Cursor;

import com.selvebex.birthpakage.provider.Provider;

import java.util.ArrayList;

/**
 * One checkup date of the cjrl table. The time is kept as text of its millis.
 */
public class CjrlData {

	private long id;
	private long uuid;
	private String time;

	public CjrlData(long uuid, String time) {
		this.uuid = uuid;
		this.time = time;
	}

	public static ArrayList<CjrlData> getDataListFromCursor(Cursor cursor) {
		ArrayList<CjrlData> cjrlDatas = new ArrayList<CjrlData>();
		// Rewinds first so the whole cursor is read even if it was moved before; an empty cursor
		// gives an empty list.
		cursor.moveToPosition(-1);
		while (cursor.moveToNext()) {
			CjrlData cjrlData = new CjrlData(cursor.getLong(cursor
					.getColumnIndexOrThrow(Provider.CjrlColumns.UUID)),
					cursor.getString(cursor
							.getColumnIndexOrThrow(Provider.CjrlColumns.TIME)));
			// The id has no constructor slot, so it is set here; a CjrlData built only by the
			// constructor keeps id 0.
			cjrlData.id = cursor.getLong(cursor
					.getColumnIndexOrThrow(Provider.CjrlColumns._ID));
			cjrlDatas.add(cjrlData);
		}
		return cjrlDatas;
	}

	public long getId() {
		return id;
	}

	public long getUuid() {
		return uuid;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
