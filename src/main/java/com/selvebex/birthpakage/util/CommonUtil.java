/*
 * Date helpers that convert between millis and pattern text in the device's time zone, plus the
 * single checkup alarm that CjrlAlarmReceiver turns into a notification. setAlarm and cancelAlarm
 * build equal PendingIntents, which is what lets one replace or remove the other's alarm.
 */
package com.selvebex.birthpakage.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selvebex.birthpakage.receiver.CjrlAlarmReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

	/**
	 * 24 × 60 × 60 × 1000.
	 */
	public static final long dayTimeInMillis = 86400000L;

	/**
	 * Reads text in the given pattern as local time. Text that does not parse gives 0.
	 */
	public static long StringTime2LongTime(String pattern, String time) {
		try {
			// A null time makes parse throw NullPointerException, which is caught too, so callers
			// see 0 for any bad input.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
		} catch (ParseException | NullPointerException e) {
			return 0;
		}
	}

	public static String LongTime2StringTime(String pattern, long time) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/**
	 * Today at 00:00, local time.
	 */
	public static long getToadyLongTime() {
		// Keeps the current date in the default time zone and clears every time-of-day field.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * The checkup reminder has one alarm only: setting it again replaces it.
	 */
	public static void setAlarm(Context context, long time) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP takes wall-clock millis and wakes the device when the alarm fires.
		alarmManager.set(AlarmManager.RTC_WAKEUP, time, getAlarmIntent(context));
	}

	public static void cancelAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(getAlarmIntent(context));
	}

	private static PendingIntent getAlarmIntent(Context context) {
		// The same request code and intent are used on each call, so AlarmManager treats them as
		// one alarm, and FLAG_UPDATE_CURRENT keeps that single PendingIntent.
		return PendingIntent.getBroadcast(context, 0, new Intent(context, CjrlAlarmReceiver.class),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
