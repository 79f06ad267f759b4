/*
 * Exercises the app's content provider through the Robolectric application's ContentResolver. One
 * test finds every nested class of Provider by reflection and runs an insert, type, query, update
 * and delete cycle on its CONTENT_URI and a row URI. Another checks the default sort order and
 * row-plus-selection filtering on the Cjrl table, and a third checks that unknown URIs make
 * getType throw.
 */
package com.selvebex.birthpakage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.selvebex.birthpakage.provider.Provider;
import com.selvebex.birthpakage.provider.Provider.CjrlColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Closes the cursor before returning; given a row URI, the count is 0 or 1.
	 */
	private int count(Uri uri) {
		Cursor cursor = resolver.query(uri, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void servesEveryTableByTableAndRow() throws Exception {
		// Each nested class of Provider must declare a static CONTENT_URI, or getField throws and
		// the test fails.
		for (Class<?> columns : Provider.class.getDeclaredClasses()) {
			Uri uri = (Uri) columns.getField("CONTENT_URI").get(null);
			ContentValues values = new ContentValues();
			values.put(BaseColumns._ID, 5);
			// An explicit _id of 5 must come back as the table URI with 5 appended.
			Uri row = resolver.insert(uri, values);
			assertEquals(ContentUris.withAppendedId(uri, 5), row);
			assertEquals(Provider.CONTENT_TYPE, resolver.getType(uri));
			assertEquals(Provider.CONTENT_ITEM_TYPE, resolver.getType(row));
			assertEquals(1, count(row));
			values.put(BaseColumns._ID, 6);
			// Changing row 5's _id to 6 moves it, so row URI 5 then counts 0, and only the URI
			// ending in 6 can delete it, which empties the table.
			assertEquals(1, resolver.update(row, values, null, null));
			assertEquals(0, count(row));
			assertEquals(1, resolver.delete(ContentUris.withAppendedId(uri, 6), null, null));
			assertEquals(0, count(uri));
		}
	}

	@Test
	public void sortsByTheDefaultOrderAndLimitsARowBySelection() {
		Uri row = null;
		// As text, descending order would be 900, 5000, 10000, while as numbers it is 10000, 5000,
		// 900, so the assert below shows which sort the default order uses; row ends up as the
		// last insert, time 5000.
		for (String time : new String[] { "900", "10000", "5000" }) {
			ContentValues values = new ContentValues();
			values.put(CjrlColumns.UUID, 7);
			values.put(CjrlColumns.TIME, time);
			row = resolver.insert(CjrlColumns.CONTENT_URI, values);
		}
		Cursor cursor = resolver.query(CjrlColumns.CONTENT_URI, null, null, null, null);
		// The column order _id, uuid, time is why index 2 reads the time.
		assertArrayEquals(new String[] { "_id", "uuid", "time" }, cursor.getColumnNames());
		String times = "";
		while (cursor.moveToNext())
			times += cursor.getString(2) + " ";
		cursor.close();
		// Times sort as numbers, newest first.
		assertEquals("10000 5000 900 ", times);
		// A caller's sort order replaces the default, so 900 comes first.
		cursor = resolver.query(CjrlColumns.CONTENT_URI, null, null, null, CjrlColumns.TIME + " asc");
		cursor.moveToFirst();
		assertEquals("900", cursor.getString(2));
		cursor.close();
		String selection = CjrlColumns.UUID + " = ?";
		// Against row's id, uuid 7 must match the one row and uuid 8 none.
		cursor = resolver.query(row, null, selection, new String[] { "7" }, null);
		assertEquals(1, cursor.getCount());
		cursor.close();
		cursor = resolver.query(row, null, selection, new String[] { "8" }, null);
		assertEquals(0, cursor.getCount());
		cursor.close();
	}

	@Test
	public void refusesUnknownUris() {
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(
				Uri.parse("content://" + Provider.AUTHORITY + "/nothing")));
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(
				Uri.withAppendedPath(CjrlColumns.CONTENT_URI, "1/2")));
	}
}
