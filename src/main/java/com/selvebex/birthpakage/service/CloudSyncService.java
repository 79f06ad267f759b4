package com.selvebex.birthpakage.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.selvebex.birthpakage.cloud.CloudServer;
import com.selvebex.birthpakage.provider.Provider.UserColumns;
import com.selvebex.birthpakage.provider.ProviderUtil;
import com.selvebex.birthpakage.settings.UserConfig;

/**
 * Sends a tool's local rows to the cloud for the screens bound to it, and keeps the time the cloud
 * answers as the user's last sync.
 */
public class CloudSyncService extends Service {

	private final IBinder mBinder = new SyncBinder();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public class SyncBinder extends Binder {
		public CloudSyncService getService() {
			return CloudSyncService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Syncs off the main thread, then runs onFinished on the main thread. Only cjrl (10003) syncs
	 * here.
	 */
	public void sync(final int syncId, final Runnable onFinished) {
		if (syncId != 10003)
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				long syncTime = CloudServer.upload(UserConfig.getUserData().getAddingId(),
						syncId, ProviderUtil.getCjrlDataList(getContentResolver()));
				UserConfig.getUserData().setLastCloudSyncTimeCjrl(syncTime);
				ProviderUtil.updateUserTime(getContentResolver(), UserColumns.SYNC_TIME_CJRL,
						syncTime);
				mHandler.post(onFinished);
			}
		}).start();
	}
}
