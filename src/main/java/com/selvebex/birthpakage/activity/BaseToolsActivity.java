package com.selvebex.birthpakage.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvebex.birthpakage.R;
import com.selvebex.birthpakage.service.CloudSyncService;
import com.selvebex.birthpakage.settings.UserConfig;

/**
 * Base of the tool screens: loads the user, wires the title bar's back button, shows a tool's
 * guide on its first opening, and holds the cloud sync hooks that a tool overrides.
 */
public abstract class BaseToolsActivity extends Activity {

	private PopupWindow mGuideWindow;

	private CloudSyncService mSyncService;

	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mSyncService = ((CloudSyncService.SyncBinder) service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mSyncService = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserConfig.loadUserData(getContentResolver());
		bindService(new Intent(this, CloudSyncService.class), mConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		if (mGuideWindow != null && mGuideWindow.isShowing())
			mGuideWindow.dismiss();
		unbindService(mConnection);
		super.onDestroy();
	}

	protected void initTitleButton(int toolId) {
		findViewById(R.id.tools_back_ib).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * On the tool's first opening only, lays a guide over parent that closes on a tap. Returns
	 * whether this was the first opening.
	 */
	protected boolean isFirst(int toolId, final View parent) {
		SharedPreferences preferences = getSharedPreferences("tools_first", MODE_PRIVATE);
		String key = String.valueOf(toolId);
		if (!preferences.getBoolean(key, true))
			return false;
		preferences.edit().putBoolean(key, false).apply();
		// Placeholder for the guide art.
		TextView guide = new TextView(this);
		guide.setText("欢迎使用！\n点击任意处关闭引导");
		guide.setGravity(Gravity.CENTER);
		guide.setTextColor(Color.WHITE);
		guide.setTextSize(20);
		guide.setBackgroundColor(0xCC880E4F);
		mGuideWindow = new PopupWindow(guide, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		guide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGuideWindow.dismiss();
			}
		});
		// The window needs parent's token, which it has once attached.
		parent.post(new Runnable() {
			@Override
			public void run() {
				mGuideWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
			}
		});
		return true;
	}

	protected boolean isServiceBind() {
		return mSyncService != null;
	}

	/**
	 * Asks the sync service to sync this tool's data; onCloudSyncFinished follows on the main
	 * thread.
	 */
	protected void onDataOutOfSync() {
		final int syncId = getCloudSyncId();
		mSyncService.sync(syncId, new Runnable() {
			@Override
			public void run() {
				onCloudSyncFinished(syncId);
			}
		});
	}

	protected int getCloudSyncId() {
		return 0;
	}

	protected boolean isLocalDataLaterThanCloud() {
		return false;
	}

	protected void onCloudSyncFinished(int syncId) {
	}
}
