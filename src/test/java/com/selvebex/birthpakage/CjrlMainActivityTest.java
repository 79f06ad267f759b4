/*
 * Drives CjrlMainActivity and its related screens under Robolectric, against the real content
 * provider, alarm, notification and sync code. Each test starts with user 7, due in 100 days, so
 * rows for user 8 belong to someone else. Dates are built from today's midnight by day. waitFor
 * pumps the main looper while background work finishes, and pick drives the date popup the way a
 * user would.
 */
package com.selvebex.birthpakage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvebex.birthpakage.activity.CjrlDetailActivity;
import com.selvebex.birthpakage.activity.CjrlMainActivity;
import com.selvebex.birthpakage.activity.CjrlMyListActivity;
import com.selvebex.birthpakage.cloud.CloudServer;
import com.selvebex.birthpakage.data.CjrlData;
import com.selvebex.birthpakage.provider.Provider.CjrlColumns;
import com.selvebex.birthpakage.provider.Provider.UserColumns;
import com.selvebex.birthpakage.service.CloudSyncService;
import com.selvebex.birthpakage.settings.UserConfig;
import com.selvebex.birthpakage.util.CommonUtil;
import com.selvebex.birthpakage.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CjrlMainActivityTest {

	private Application app;
	private ContentResolver resolver;
	private CjrlMainActivity activity;

	/** Robolectric binds no service by itself: as the host, it hands out the real sync service. */
	static void hostSyncService() {
		// setupService creates the service, and onBind(null) returns its SyncBinder. The shadow
		// hands that binder to every bindService for this component, so BaseToolsActivity's
		// connection gets a working service.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, CloudSyncService.class),
				Robolectric.setupService(CloudSyncService.class).onBind(null));
	}

	/** The signed-in user, due in 100 days. */
	@Before
	public void setUp() {
		hostSyncService();
		app = RuntimeEnvironment.getApplication();
		resolver = app.getContentResolver();
		ContentValues user = new ContentValues();
		// Id 7 becomes UserConfig's user once a screen's onCreate loads the first user row.
		user.put(UserColumns.ADDING_ID, 7);
		user.put(UserColumns.DUEDATE, CommonUtil.LongTime2StringTime("yyyy-MM-dd", day(100)));
		resolver.insert(UserColumns.CONTENT_URI, user);
	}

	/** Midnight, the given number of days from today. */
	static long day(int fromToday) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(CommonUtil.getToadyLongTime());
		// Adding calendar days keeps day(n) on a midnight even across a daylight-saving change,
		// where adding dayTimeInMillis would land an hour off.
		calendar.add(Calendar.DAY_OF_MONTH, fromToday);
		return calendar.getTimeInMillis();
	}

	static void waitFor(BooleanSupplier condition) {
		// Up to 250 rounds, 20 ms apart, about five seconds in all. Each round first runs whatever
		// background threads posted, since Robolectric runs the main looper only when told to
		// idle.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	private void addCheckup(long uuid, long time) {
		ContentValues values = new ContentValues();
		values.put(CjrlColumns.UUID, uuid);
		// Stored as millis text, the way CjrlData keeps it; the INTEGER column turns it back into
		// a number.
		values.put(CjrlColumns.TIME, String.valueOf(time));
		resolver.insert(CjrlColumns.CONTENT_URI, values);
	}

	private void open() {
		// setup runs create, start and resume, so the service binding and the first load happen
		// here.
		activity = Robolectric.buildActivity(CjrlMainActivity.class).setup().get();
	}

	private String nextText() {
		return ((TextView) activity.findViewById(R.id.cjrl_mynextcj_tv)).getText().toString();
	}

	private void waitForNext(long time) {
		final String expected = app.getString(R.string.cjrl_next_tv)
				+ CommonUtil.LongTime2StringTime("yyyy-MM-dd", time);
		// The row's text is the cjrl_next_tv string followed by the date, so this waits until the
		// screen shows that exact date.
		waitFor(() -> nextText().equals(expected));
	}

	private int rows() {
		Cursor cursor = resolver.query(CjrlColumns.CONTENT_URI, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/** Taps the next-checkup row and returns the picker that slides up. */
	private View openPicker() {
		activity.findViewById(R.id.cjrl_mynextcj_rl).performClick();
		// The click opens a new popup, so the latest one is the picker and not an earlier guide.
		PopupWindow window = shadowOf(app).getLatestPopupWindow();
		assertTrue(window.isShowing());
		return window.getContentView();
	}

	private void pick(long time) {
		View picker = openPicker();
		Calendar calendar = Calendar.getInstance();
		// DatePicker months count from zero like Calendar.MONTH, so the fields pass straight
		// through.
		calendar.setTimeInMillis(time);
		((DatePicker) picker.findViewById(R.id.cjrl_pop_dp)).updateDate(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// Confirm hands the picked date to the screen, which checks it and stores it or refuses
		// it.
		picker.findViewById(R.id.confirm_ib).performClick();
	}

	@Test
	public void opensWithTitleGuideOnceAndEarliestCheckupInRange() {
		open();
		assertEquals("妈咪产检日历",
				((TextView) activity.findViewById(R.id.tools_title_tv)).getText().toString());
		// The guide is posted until the view is attached, so it only appears once the looper runs.
		waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		// With no checkup stored yet, the row asks the user to set one.
		waitFor(() -> nextText().equals(app.getString(R.string.cjrl_setcjrl_tv)));

		// day(-1) is past, day(114) is outside what the picker accepts, and day(2) belongs to user
		// 8, so the screen should settle on day(5), not on day(20), which was inserted first.
		addCheckup(7, day(-1));
		addCheckup(7, day(20));
		addCheckup(7, day(5));
		addCheckup(8, day(2));
		addCheckup(7, day(114));
		// Dismissed by hand, so the check below can tell whether a new guide appeared.
		shadowOf(app).getLatestPopupWindow().dismiss();
		open();
		waitForNext(day(5));
		shadowOf(Looper.getMainLooper()).idle();
		// The latest popup is still the dismissed guide, so no guide opened the second time,
		// because the tools_first preference already holds false.
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	@Test
	public void addsACheckupAndPointsTheReminderAtIt() {
		open();
		pick(day(10));
		waitForNext(day(10));
		assertEquals(1, rows());
		AlarmManager alarmManager = (AlarmManager) app.getSystemService(AlarmManager.class);
		ShadowAlarmManager alarms = shadowOf(alarmManager);
		// A single alarm, set for the checkup's midnight.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(day(10), alarms.getNextScheduledAlarm().getTriggerAtMs());
	}

	@Test
	public void refusesPastAndLateDatesAndCancelCloses() {
		open();
		pick(day(-1));
		// A past date and a date 114 days out give different error toasts; neither stores a row.
		assertEquals(app.getString(R.string.cjrl_duedate_error_b), ShadowToast.getTextOfLatestToast());
		pick(day(114));
		assertEquals(app.getString(R.string.cjrl_duedate_error), ShadowToast.getTextOfLatestToast());
		// Cancel closes the popup without storing anything.
		openPicker().findViewById(R.id.cancel_ib).performClick();
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
		assertEquals(0, rows());
	}

	@Test
	public void refusesTheSameDateTwiceWhileNoneIsShown() throws Exception {
		open();
		pick(day(10));
		// The looper stays still, so the stored row is not shown yet.
		for (int i = 0; i < 250 && rows() == 0; i++)
			Thread.sleep(20);
		// The screen still shows no date, so this second pick can only be refused because of the
		// stored row.
		pick(day(10));
		waitFor(() -> "已有改日产检提醒,不可重复添加!".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal toast appeared and the count stayed at one.
		assertEquals(1, rows());
	}

	@Test
	public void movesTheShownCheckup() {
		addCheckup(7, day(10));
		open();
		waitForNext(day(10));
		// With a checkup shown, picking a date moves that row instead of adding another.
		pick(day(30));
		waitForNext(day(30));
		Cursor cursor = resolver.query(CjrlColumns.CONTENT_URI, null, null, null, null);
		assertTrue(cursor.moveToFirst());
		assertEquals(1, cursor.getCount());
		// getLong works because the TIME column has INTEGER affinity.
		assertEquals(day(30), cursor.getLong(cursor.getColumnIndex(CjrlColumns.TIME)));
		cursor.close();
	}

	@Test
	public void switchesToANearerCheckupWithTheDialog() {
		addCheckup(7, day(30));
		open();
		waitForNext(day(30));
		assertNull(ShadowDialog.getLatestDialog());
		// Inserted behind the screen's back; the change notice makes the screen switch to the
		// nearer date and show a dialog.
		addCheckup(7, day(4));
		waitForNext(day(4));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void remindsWhenTheAlarmFires() throws Exception {
		addCheckup(7, day(12));
		open();
		waitForNext(day(12));
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(day(12), alarms.peekNextScheduledAlarm().getTriggerAtMs());
		// Sending the PendingIntent delivers the broadcast to CjrlAlarmReceiver, and the idle
		// below runs it.
		alarms.peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class))
				.getAllNotifications().size());
	}

	@Test
	public void weekItemsOpenTheirDetailPages() {
		open();
		for (int week = 1; week <= 11; week++) {
			// Views are looked up by name, cjrl_1cj_tv through cjrl_11cj_tv, so week n maps to row
			// n - 1 of CJRL_WEEK_DEATIL.
			activity.findViewById(app.getResources().getIdentifier("cjrl_" + week + "cj_tv", "id",
					app.getPackageName())).performClick();
			// getNextStartedActivity also removes the intent, so each pass sees only its own
			// click.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(CjrlDetailActivity.class.getName(), intent.getComponent().getClassName());
			CjrlDetailActivity detail = Robolectric.buildActivity(CjrlDetailActivity.class, intent)
					.setup().get();
			String[] res = Constants.CJRL_WEEK_DEATIL[week - 1];
			int[] ids = { R.id.cjrl_detail_top_title, R.id.cjrl_detail_top_context,
					R.id.cjrl_detail_center_title, R.id.cjrl_detail_center_context,
					R.id.cjrl_detail_bottom_title, R.id.cjrl_detail_bottom_context };
			for (int i = 0; i < ids.length; i++)
				assertEquals(res[i], ((TextView) detail.findViewById(ids[i])).getText().toString());
			// The back button calls onBackPressed, which finishes the detail screen.
			detail.findViewById(R.id.tools_back_ib).performClick();
			assertTrue(detail.isFinishing());
		}
	}

	@Test
	public void listsMyCheckupsNewestFirst() {
		addCheckup(7, day(3));
		addCheckup(7, day(40));
		// User 8's row must not appear, which leaves two lines.
		addCheckup(8, day(9));
		open();
		activity.findViewById(R.id.cjrl_mycj_tv).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		ListView list = (ListView) Robolectric.buildActivity(CjrlMyListActivity.class, intent)
				.setup().get().findViewById(R.id.cjrl_mylist_lv);
		assertEquals(2, list.getAdapter().getCount());
		// Newest first comes from the table's default sort order.
		assertEquals(CommonUtil.LongTime2StringTime("yyyy-MM-dd", day(40)), list.getAdapter().getItem(0));
		assertEquals(CommonUtil.LongTime2StringTime("yyyy-MM-dd", day(3)), list.getAdapter().getItem(1));
	}

	@Test
	public void syncsNewerCheckupsOnceWhenComingBack() throws Exception {
		ActivityController<CjrlMainActivity> controller = Robolectric
				.buildActivity(CjrlMainActivity.class).setup();
		activity = controller.get();
		pick(day(10));
		waitForNext(day(10));
		// Opens a detail page, the way a user leaves before coming back.
		activity.findViewById(R.id.cjrl_1cj_tv).performClick();
		// Coming back with a local change newer than the last sync should upload the checkups
		// once.
		controller.pause().stop().restart().resume();
		// 10003 is the only sync id CloudSyncService acts on.
		waitFor(() -> CloudServer.getLatest(7, 10003) != null);
		List<CjrlData> sent = CloudServer.getLatest(7, 10003);
		assertEquals(1, sent.size());
		assertEquals(String.valueOf(day(10)), sent.get(0).getTime());
		Cursor user = resolver.query(UserColumns.CONTENT_URI, null, null, null, null);
		user.moveToFirst();
		long syncTime = user.getLong(user.getColumnIndex(UserColumns.SYNC_TIME_CJRL));
		user.close();
		// The answered time is kept both in memory and in the user row. The two must agree, and
		// the time must not be older than the local change.
		assertEquals(UserConfig.getUserData().getLastCloudSyncTimeCjrl(), syncTime);
		assertTrue(syncTime >= UserConfig.getUserData().getLastLocalModifyTimeCjrl());

		// A second return with nothing changed since the sync must not upload again.
		controller.pause().stop().restart().resume();
		// The sleep gives any started sync thread time to post its callback before the looper
		// runs.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		// The same list object is still there, so no later upload replaced it.
		assertSame(sent, CloudServer.getLatest(7, 10003));
	}

	@Test
	public void backLeavesTheCalendar() {
		open();
		// The back button leaves through onBackPressed.
		activity.findViewById(R.id.tools_back_ib).performClick();
		assertTrue(activity.isFinishing());
	}
}
