/*
 * Builds its SQLite schema by reflection over Provider's nested classes and serves those tables
 * through one generic ContentProvider. A URI names a table, and an optional second segment names a
 * row whose id is joined to the caller's selection. Queries fall back to the table's default sort
 * order. A successful insert, or an update or delete that changes rows, sends a change notice so
 * cursors watching the URI reload.
 */
package com.selvebex.birthpakage.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Serves each table of Provider at content://AUTHORITY/table and content://AUTHORITY/table/id.
 * The tables, their columns and sort orders are read off Provider's Columns classes, so the two
 * stay in step.
 */
public class DataProvider extends ContentProvider {

	/**
	 * Maps each table name to its DEFAULT_SORT_ORDER; its keys are also the only tables getTable
	 * accepts.
	 */
	private static final HashMap<String, String> sortOrders = new HashMap<String, String>();
	private static final ArrayList<String> createSqls = new ArrayList<String>();

	static {
		// Each nested class needs public static TABLE_NAME and DEFAULT_SORT_ORDER fields; if one
		// is missing, getField throws and class setup fails with IllegalStateException.
		for (Class<?> columns : Provider.class.getDeclaredClasses()) {
			try {
				String table = (String) columns.getField("TABLE_NAME").get(null);
				sortOrders.put(table, (String) columns.getField("DEFAULT_SORT_ORDER").get(null));
				StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " ("
						+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
				// getDeclaredFields skips inherited fields, so _ID comes only from the fixed
				// primary key written above.
				for (Field field : columns.getDeclaredFields()) {
					String name = field.getName();
					if (field.getType() != String.class || name.equals("TABLE_NAME")
							|| name.equals("DEFAULT_SORT_ORDER") || name.endsWith("_SEPERATOR"))
						continue;
					// Example: a column named time or sync_time_x gets INTEGER and one named
					// duedate gets TEXT. INTEGER affinity turns stored digit text back into a
					// number.
					String column = (String) field.get(null);
					// Times are millis, so they sort as numbers.
					sql.append(", ").append(column).append(column.endsWith("time")
							|| column.contains("_time_") ? " INTEGER" : " TEXT");
				}
				createSqls.add(sql.append(")").toString());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private DatabaseHelper mHelper;

	@Override
	public boolean onCreate() {
		// The database file opens on the first getReadableDatabase or getWritableDatabase call,
		// which runs DatabaseHelper.onCreate when the file is new.
		mHelper = new DatabaseHelper(getContext());
		return true;
	}

	private static String getTable(Uri uri) {
		int size = uri.getPathSegments().size();
		// Accepts only /table and /table/id. Any other shape or an unknown table throws, and every
		// operation calls this before touching the database.
		if (size < 1 || size > 2 || !sortOrders.containsKey(uri.getPathSegments().get(0)))
			throw new IllegalArgumentException("Unknown URI " + uri);
		return uri.getPathSegments().get(0);
	}

	/**
	 * A row URI limits the selection to that row's id.
	 */
	private static String getWhere(Uri uri, String selection) {
		// Example: /cjrl/5 with selection uuid = ? gives _id = ? AND (uuid = ?). The parentheses
		// keep an OR in the caller's selection from lifting the id limit.
		if (uri.getPathSegments().size() < 2)
			return selection;
		return BaseColumns._ID + " = ?"
				+ (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
	}

	/**
	 * The argument order must match getWhere, with the id first and then the caller's arguments,
	 * so the example above gets 5 then 7.
	 */
	private static String[] getWhereArgs(Uri uri, String[] selectionArgs) {
		if (uri.getPathSegments().size() < 2)
			return selectionArgs;
		ArrayList<String> args = new ArrayList<String>();
		args.add(uri.getLastPathSegment());
		if (selectionArgs != null)
			args.addAll(Arrays.asList(selectionArgs));
		return args.toArray(new String[0]);
	}

	@Override
	public String getType(Uri uri) {
		// Called only to reject unknown URIs.
		getTable(uri);
		return uri.getPathSegments().size() == 1 ? Provider.CONTENT_TYPE
				: Provider.CONTENT_ITEM_TYPE;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String table = getTable(uri);
		Cursor cursor = mHelper.getReadableDatabase().query(table, projection,
				getWhere(uri, selection), getWhereArgs(uri, selectionArgs), null, null,
				TextUtils.isEmpty(sortOrder) ? sortOrders.get(table) : sortOrder);
		// The cursor listens on this URI and any below it, so a cursor on the table also hears
		// inserts announced on their row URIs.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mHelper.getWritableDatabase().insert(getTable(uri), null, values);
		// SQLite gives -1 on failure; the caller gets null and no notice is sent.
		if (id < 0)
			return null;
		Uri rowUri = ContentUris.withAppendedId(uri, id);
		getContext().getContentResolver().notifyChange(rowUri, null);
		return rowUri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = mHelper.getWritableDatabase().update(getTable(uri), values,
				getWhere(uri, selection), getWhereArgs(uri, selectionArgs));
		// No notice when no row changed, so observers do not reload for nothing.
		if (count > 0)
			getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mHelper.getWritableDatabase().delete(getTable(uri),
				getWhere(uri, selection), getWhereArgs(uri, selectionArgs));
		if (count > 0)
			getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// onCreate runs only when the file is new, so the tables are built from createSqls
			// once per database file.
			super(context, "birthpakage.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (String sql : createSqls)
				db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
