// Stand-in for TalkingData's analytics SDK, which no registry serves: it logs each page and its time on screen.
package com.tendcloud.tenddata;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

public class TCAgent {

	private static final HashMap<String, Long> pageStarts = new HashMap<String, Long>();

	public static void onResume(Context context) {
		pageStarts.put(context.getClass().getName(), SystemClock.elapsedRealtime());
		Log.i("TCAgent", "page start " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Long start = pageStarts.remove(context.getClass().getName());
		if (start != null)
			Log.i("TCAgent", "page end " + context.getClass().getName() + " after "
					+ (SystemClock.elapsedRealtime() - start) + " ms");
	}
}
