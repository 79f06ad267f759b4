/*
 * Posts the checkup reminder when the alarm broadcast arrives, on a high-importance channel, and
 * tapping the reminder opens CjrlMainActivity.
 */
package com.selvebex.birthpakage.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvebex.birthpakage.R;
import com.selvebex.birthpakage.activity.CjrlMainActivity;

/**
 * Turns the checkup alarm set by CommonUtil.setAlarm into a notification that opens the calendar.
 */
public class CjrlAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating the channel on every alarm is harmless, because an existing channel id keeps
		// its importance. It also means the first alarm works without any setup elsewhere.
		manager.createNotificationChannel(new NotificationChannel("cjrl",
				context.getString(R.string.assistants_chanjianrili_tv),
				NotificationManager.IMPORTANCE_HIGH));
		// Request code 0 and a fixed intent, so each reminder reuses the same PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, CjrlMainActivity.class), PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, "cjrl")
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(context.getString(R.string.assistants_chanjianrili_tv))
				.setContentText("今天是您的产检日，别忘了按时去医院产检哦！")
				.setContentIntent(contentIntent).setAutoCancel(true).build();
		// The id is fixed, so a new reminder replaces one still shown instead of stacking.
		// setAutoCancel removes it once it is tapped.
		manager.notify(10003, notification);
	}
}
