/*
 * Checks that CommonUtil's date helpers work in the device's local time zone: a yyyy-MM-dd string
 * parses to local midnight of that date and formats back unchanged, a null string yields 0, and
 * getToadyLongTime gives local midnight of the current date.
 */
package com.selvebex.birthpakage;

import static org.junit.Assert.assertEquals;

import com.selvebex.birthpakage.util.CommonUtil;

import org.junit.Test;

import java.util.Calendar;

public class CommonUtilTest {

	@Test
	public void convertsDatesInLocalTime() {
		long time = CommonUtil.StringTime2LongTime("yyyy-MM-dd", "2026-03-05");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		assertEquals(2026, calendar.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
		assertEquals(5, calendar.get(Calendar.DAY_OF_MONTH));
		assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY));
		assertEquals("2026-03-05", CommonUtil.LongTime2StringTime("yyyy-MM-dd", time));
		// A user with no due date.
		assertEquals(0, CommonUtil.StringTime2LongTime("yyyy-MM-dd", null));

		// Every time-of-day field must be zero, so their sum is 0 only at exact local midnight;
		// the second check then ties that midnight to the clock's current date.
		calendar.setTimeInMillis(CommonUtil.getToadyLongTime());
		assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE)
				+ calendar.get(Calendar.SECOND) + calendar.get(Calendar.MILLISECOND));
		assertEquals(CommonUtil.LongTime2StringTime("yyyy-MM-dd", System.currentTimeMillis()),
				CommonUtil.LongTime2StringTime("yyyy-MM-dd", CommonUtil.getToadyLongTime()));
	}
}
