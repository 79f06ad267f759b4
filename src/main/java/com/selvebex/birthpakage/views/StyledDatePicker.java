package com.selvebex.birthpakage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.selvebex.birthpakage.R;

/**
 * Holds a DatePicker with the confirm_ib and cancel_ib buttons above it.
 */
public class StyledDatePicker extends LinearLayout {

	public StyledDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The picked date as yyyy-MM-dd.
	 */
	public String getTimeString() {
		DatePicker cjrl_pop_dp = (DatePicker) findViewById(R.id.cjrl_pop_dp);
		return String.format("%04d-%02d-%02d", cjrl_pop_dp.getYear(),
				cjrl_pop_dp.getMonth() + 1, cjrl_pop_dp.getDayOfMonth());
	}
}
