/*
 * Main calendar screen. It loads the current user's saved dates through a CursorLoader, shows the
 * nearest date still in range and sets an alarm for it. Tapping the next-date row opens a
 * full-screen date picker. Its confirm button checks the chosen date, then inserts a new record or
 * updates the shown one on a background thread, and posts message 10012 so the main-thread handler
 * reloads. The field tempCjrlData links these paths: onLoadFinished stores the shown record in it,
 * confirm uses it to choose update over insert, and the navigation buttons clear it. Cloud-sync
 * hooks from BaseToolsActivity also trigger reloads under sync id 10003.
 */
package com.selvebex.birthpakage.activity;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvebex.birthpakage.R;
import com.selvebex.birthpakage.data.CjrlData;
import com.selvebex.birthpakage.provider.Provider;
import com.selvebex.birthpakage.provider.ProviderUtil;
import com.selvebex.birthpakage.settings.UserConfig;
import com.selvebex.birthpakage.util.CommonUtil;
import com.selvebex.birthpakage.util.ToastUtils;
import com.selvebex.birthpakage.views.PopupWindowCompact;
import com.selvebex.birthpakage.views.StyledDatePicker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CjrlMainActivity extends BaseToolsActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Fourteen days in milliseconds (14 × 86,400,000). Dates up to this long after the due date
	 * are still accepted.
	 */
	public static long twoWeekTimeInMillis = 1209600000L;
	public static long duedateTimeInMillis = 24192000000L;

	private PopupWindow dateWindow;
	private StyledDatePicker datePicker;

	private CjrlData cjrlData;

	private LinearLayout cjrl_main_ly;

	private RelativeLayout cjrl_mynextcj_rl;
	private TextView cjrl_mynextcj_tv;

	private MyClickListener listener;

	private AlertDialog mDialog;

	private CursorLoader mCursorLoader = null;
	private LoaderManager mLoaderManager = null;

	/**
	 * Record currently shown as the next date, set by onLoadFinished. While it is non-null,
	 * confirming a date rewrites its time instead of inserting a new record.
	 */
	private CjrlData tempCjrlData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cjrl_main);
		MobclickAgent.onEvent(this, "chanjianrili");
		initViews();
		initDialog();
		mLoaderManager = getLoaderManager();
		mLoaderManager.initLoader(0, null, this);
	}

	/**
	 * Created on the main thread, so the worker threads in the picker use it to reach the UI.
	 * Message 10011 shows a duplicate-date toast after the insert returns -1, and 10012 reloads
	 * the cursor after a write.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10011:
				ToastUtils.showMyToastCenter(CjrlMainActivity.this,
						"已有改日产检提醒,不可重复添加!");
				break;
			case 10012:
				mCursorLoader.forceLoad();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Built once and shown by onLoadFinished when a reload finds a date nearer than the one
	 * displayed. Its only button dismisses it.
	 */
	private void initDialog() {
		mDialog = new AlertDialog.Builder(new ContextThemeWrapper(this,
				R.style.WhiteDialog)).create();
		mDialog.setCancelable(false);
		mDialog.setTitle("亲爱的");
		mDialog.setMessage("您有一个距离现在更近的产检日期，我们将显示最近的日期！");
		mDialog.setButton(AlertDialog.BUTTON_POSITIVE, "好的",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	private void initViews() {
		listener = new MyClickListener();

		TextView tools_title_tv = (TextView) findViewById(R.id.tools_title_tv);
		String titlePreFix = getString(R.string.adding_mommy_prefix);
		tools_title_tv
				.setText(new StringBuilder(titlePreFix)
						.append(getString(R.string.assistants_chanjianrili_tv))
						.toString());
		initTitleButton(100005);

		cjrl_main_ly = (LinearLayout) findViewById(R.id.cjrl_main_ly);
		cjrl_mynextcj_tv = (TextView) findViewById(R.id.cjrl_mynextcj_tv);
		cjrl_mynextcj_rl = (RelativeLayout) findViewById(R.id.cjrl_mynextcj_rl);
		cjrl_mynextcj_rl.setOnClickListener(listener);
		findViewById(R.id.cjrl_mycj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_1cj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_2cj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_3cj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_4cj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_5cj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_6cj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_7cj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_8cj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_9cj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_10cj_tv).setOnClickListener(listener);
		findViewById(R.id.cjrl_11cj_tv).setOnClickListener(listener);

		isFirst(100005, cjrl_main_ly);
		initPop();
	}

	private void initPop() {
		View popView = View.inflate(this, R.layout.cjrl_pop, null);
		// Fills the whole screen, and is shown at offset 0,0 over cjrl_main_ly when the next-date
		// row is tapped.
		dateWindow = new PopupWindowCompact(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dateWindow.setAnimationStyle(R.style.AddingTheme_Animation_BottomPopUpWindow);

		datePicker = (StyledDatePicker) popView
				.findViewById(R.id.date_picker);
		ImageButton confirmBtn = (ImageButton) datePicker
				.findViewById(R.id.confirm_ib);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			private long timeL;

			@Override
			public void onClick(View v) {
				String time = datePicker.getTimeString();
				timeL = CommonUtil.StringTime2LongTime("yyyy-MM-dd", time);
				long dueTimeL = CommonUtil.StringTime2LongTime("yyyy-MM-dd",
						UserConfig.getUserData().getDuedateString())
						+ twoWeekTimeInMillis;
				// The accepted range runs from CommonUtil.getToadyLongTime() up to, but not
				// including, the due date plus 14 days. With due date D, picking D+13 days passes,
				// while D+14 days fails and falls to the else branch.
				if (CommonUtil.getToadyLongTime() <= timeL && timeL < dueTimeL) {
					// When no record is shown yet, a new one is inserted. A result of -1 from
					// addCjrlData is reported as a date that already has a reminder.
					if (tempCjrlData == null) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								ContentResolver contentResolver = getContentResolver();
								if (ProviderUtil
										.addCjrlData(
												contentResolver,
												new CjrlData(
														UserConfig
																.getUserData()
																.getAddingId(),
														String.valueOf(timeL))) == -1L) {
									handler.sendEmptyMessage(10011);
								} else {
									handler.sendEmptyMessage(10012);
								}
							}
						}).start();
					} else {
						new Thread(new Runnable() {
							@Override
							public void run() {
								ContentResolver contentResolver = getContentResolver();
								// Also updates the in-memory copy. If another saved record is
								// earlier than the new time, the reload then finds that record and
								// shows the nearer-date dialog.
								tempCjrlData.setTime(String.valueOf(timeL));
								ContentValues contentValues = new ContentValues();
								contentValues.put("time",
										String.valueOf(timeL));
								ProviderUtil
										.updateCjrlDataFalse(
												contentResolver,
												String.valueOf(tempCjrlData
														.getId()),
												contentValues);
								handler.sendEmptyMessage(10012);
							}
						}).start();
					}
					// This reload may run before the worker thread has written. Both paths
					// reload again through message 10012 once they have written.
					dateWindow.dismiss();
					if (mCursorLoader != null)
						mCursorLoader.forceLoad();
				} else {
					// Reached when the date is before today's value or at or after the due date
					// plus 14 days. A date below today plus one day gets cjrl_duedate_error_b, and
					// any other date gets cjrl_duedate_error. With due date D, picking D+20 days
					// gives cjrl_duedate_error.
					if (timeL < CommonUtil.getToadyLongTime()
							+ CommonUtil.dayTimeInMillis)
						ToastUtils.showMyToastCenter(getApplicationContext(),
								getString(R.string.cjrl_duedate_error_b));
					else
						ToastUtils.showMyToastCenter(getApplicationContext(),
								getString(R.string.cjrl_duedate_error));
				}
			}
		});
		ImageButton cancelBtn = (ImageButton) datePicker
				.findViewById(R.id.cancel_ib);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateWindow.dismiss();
			}
		});
	}

	/**
	 * Selects rows whose uuid column equals the user's adding id, with the number written directly
	 * into the selection. No projection or sort order is set, so getFirstCjrlData does the
	 * ordering.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String WHERE = "uuid"
				+ " = "
				+ String.valueOf(UserConfig.getUserData().getAddingId());
		mCursorLoader = new CursorLoader(getApplicationContext());
		mCursorLoader.setUri(Provider.CjrlColumns.CONTENT_URI);
		mCursorLoader.setSelection(WHERE);
		return mCursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// An empty cursor, or no record in range, shows the prompt to set a date. Otherwise the
		// nearest record is displayed, the earlier alarm is cancelled before one is set for its
		// time, the record moves into tempCjrlData, and cjrlData is cleared for the next load.
		if (data.getCount() > 0) {
			ArrayList<CjrlData> cjrlDatas = CjrlData.getDataListFromCursor(data);
			if (cjrlDatas.size() > 0) {
				cjrlData = getFirstCjrlData(cjrlDatas);
			}
			if (cjrlData != null) {
				// Compares against the previously shown record, so the dialog only appears when a
				// reload finds an earlier date. After the navigation buttons clear tempCjrlData,
				// it does not appear.
				if (tempCjrlData != null
						&& Long.valueOf(cjrlData.getTime()) < Long
								.valueOf(tempCjrlData.getTime()))
					mDialog.show();
				cjrl_mynextcj_tv.setText(new StringBuilder(
						getString(R.string.cjrl_next_tv))
						.append(CommonUtil.LongTime2StringTime("yyyy-MM-dd",
								Long.valueOf(cjrlData.getTime()))).toString());
				CommonUtil.cancelAlarm(getApplicationContext());
				CommonUtil.setAlarm(getApplicationContext(),
						Long.valueOf(cjrlData.getTime()));
				tempCjrlData = cjrlData;
				cjrlData = null;
			} else {
				cjrl_mynextcj_tv.setText(getString(R.string.cjrl_setcjrl_tv));
			}
		} else {
			cjrl_mynextcj_tv.setText(getString(R.string.cjrl_setcjrl_tv));
		}
	}

	/**
	 * Linear scan for the earliest time in the same range the picker accepts. The first qualifying
	 * record sets the minimum, and later ones replace it only when strictly earlier, so ties keep
	 * the earlier list position. It returns null when none qualify. For times today+3d, yesterday
	 * and today+1d, it returns the third.
	 */
	private CjrlData getFirstCjrlData(final ArrayList<CjrlData> cjrlDatas) {

		int id = -1;
		long time = -1;
		boolean isFirst = true;

		for (int i = 0; i < cjrlDatas.size(); i++) {
			CjrlData cjrlData = cjrlDatas.get(i);
			long compareTime = Long.valueOf(cjrlData.getTime());
			if (compareTime >= CommonUtil.getToadyLongTime()
					&& compareTime < CommonUtil.StringTime2LongTime(
							"yyyy-MM-dd", UserConfig.getUserData()
									.getDuedateString())
							+ twoWeekTimeInMillis) {
				if (isFirst) {
					id = i;
					time = compareTime;
					isFirst = false;
				}
				if (compareTime < time) {
					time = compareTime;
					id = i;
				}
			}
		}

		return id < 0 ? null : cjrlDatas.get(id);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	@Override
	protected void onDestroy() {
		// Dismisses any popup or dialog that is still showing before the activity's window goes
		// away.
		if (dateWindow != null && dateWindow.isShowing())
			dateWindow.dismiss();
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Reloads on every return, so changes made in CjrlMyListActivity or through the picker appear.
	 * Then, if the sync service is bound and local data is newer, the base class is told the data
	 * is out of sync.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mCursorLoader != null)
			mCursorLoader.forceLoad();
		if (isServiceBind() && isLocalDataLaterThanCloud())
			onDataOutOfSync();
	}

	@Override
	protected int getCloudSyncId() {
		return 10003;
	}

	/**
	 * A last cloud-sync time of 0 counts as never synced and returns true. Otherwise the local
	 * modify time must be strictly newer than the last sync.
	 */
	@Override
	protected boolean isLocalDataLaterThanCloud() {
		return UserConfig.getUserData().getLastCloudSyncTimeCjrl() == 0
				|| UserConfig.getUserData().getLastLocalModifyTimeCjrl() > UserConfig
						.getUserData().getLastCloudSyncTimeCjrl();
	}

	@Override
	protected void onCloudSyncFinished(int syncId) {
		super.onCloudSyncFinished(syncId);
		// Reloads only for this screen's own sync id, the value returned by getCloudSyncId.
		if (mCursorLoader != null && syncId == 10003) {
			mCursorLoader.forceLoad();
		}
	}

	/**
	 * An Intent is built on every click, but only the week buttons use it. Each navigation button
	 * clears tempCjrlData before leaving, and each week button sets the action that
	 * CjrlDetailActivity maps to its row.
	 */
	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(CjrlMainActivity.this,
					CjrlDetailActivity.class);
			switch (v.getId()) {
			case R.id.cjrl_mynextcj_rl:
				dateWindow.showAtLocation(cjrl_main_ly, Gravity.NO_GRAVITY, 0,
						0);
				break;
			case R.id.cjrl_mycj_tv:
				tempCjrlData = null;
				startActivity(new Intent(CjrlMainActivity.this,
						CjrlMyListActivity.class));
				break;
			case R.id.cjrl_1cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_1WEEK");
				startActivity(intent);
				break;
			case R.id.cjrl_2cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_2WEEK");
				startActivity(intent);
				break;
			case R.id.cjrl_3cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_3WEEK");
				startActivity(intent);
				break;
			case R.id.cjrl_4cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_4WEEK");
				startActivity(intent);
				break;
			case R.id.cjrl_5cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_5WEEK");
				startActivity(intent);
				break;
			case R.id.cjrl_6cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_6WEEK");
				startActivity(intent);
				break;
			case R.id.cjrl_7cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_7WEEK");
				startActivity(intent);
				break;
			case R.id.cjrl_8cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_8WEEK");
				startActivity(intent);
				break;
			case R.id.cjrl_9cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_9WEEK");
				startActivity(intent);
				break;
			case R.id.cjrl_10cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_10WEEK");
				startActivity(intent);
				break;
			case R.id.cjrl_11cj_tv:
				tempCjrlData = null;
				intent.setAction("com.selvebex.birthpakage.CJRL_ACTION_11WEEK");
				startActivity(intent);
				break;
			case R.id.tools_back_ib:
				onBackPressed();
				break;
			default:
				break;
			}
		}

	}
}
