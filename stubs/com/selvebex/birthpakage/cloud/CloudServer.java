// Stand-in for the app's cloud server, which can't be had here: it keeps the latest rows it received per user and sync id, and answers with its own clock's time.
package com.selvebex.birthpakage.cloud;

import com.selvebex.birthpakage.data.CjrlData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudServer {

	private static final HashMap<String, List<CjrlData>> received = new HashMap<String, List<CjrlData>>();

	/**
	 * Keeps the rows and returns the server's time of the sync.
	 */
	public static synchronized long upload(long uuid, int syncId, List<CjrlData> rows) {
		received.put(uuid + "/" + syncId, new ArrayList<CjrlData>(rows));
		return System.currentTimeMillis();
	}

	public static synchronized List<CjrlData> getLatest(long uuid, int syncId) {
		return received.get(uuid + "/" + syncId);
	}
}
