/*
 * Plain holder for the user's id, due date text and two cjrl times, the last cloud sync and the
 * last local change. Only the two times can change after construction. The sync service and
 * ProviderUtil set them alongside the user row, so the in-memory copy matches what is stored.
 */
package com.selvebex.birthpakage.data;

/**
 * The signed-in user as the tools read it. A user with no row is id 0, with no due date.
 */
public class UserData {

	private long addingId;
	private String duedateString;
	/**
	 * The time the cloud returned for the last cjrl upload; it reads as 0 while the row holds
	 * none.
	 */
	private long lastCloudSyncTimeCjrl;
	private long lastLocalModifyTimeCjrl;

	public UserData(long addingId, String duedateString,
			long lastCloudSyncTimeCjrl, long lastLocalModifyTimeCjrl) {
		this.addingId = addingId;
		this.duedateString = duedateString;
		this.lastCloudSyncTimeCjrl = lastCloudSyncTimeCjrl;
		this.lastLocalModifyTimeCjrl = lastLocalModifyTimeCjrl;
	}

	public long getAddingId() {
		return addingId;
	}

	public String getDuedateString() {
		return duedateString;
	}

	public long getLastCloudSyncTimeCjrl() {
		return lastCloudSyncTimeCjrl;
	}

	public void setLastCloudSyncTimeCjrl(long lastCloudSyncTimeCjrl) {
		this.lastCloudSyncTimeCjrl = lastCloudSyncTimeCjrl;
	}

	public long getLastLocalModifyTimeCjrl() {
		return lastLocalModifyTimeCjrl;
	}

	public void setLastLocalModifyTimeCjrl(long lastLocalModifyTimeCjrl) {
		this.lastLocalModifyTimeCjrl = lastLocalModifyTimeCjrl;
	}
}
