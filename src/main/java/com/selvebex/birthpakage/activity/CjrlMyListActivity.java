/*
 * Shows the current user's checkup dates as a plain list, newest first. It reads the rows through
 * ProviderUtil.getCjrlDataList, which filters by the user UserConfig holds, and turns each stored
 * millis text into a yyyy-MM-dd line.
 */
package com.selvebex.birthpakage.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvebex.birthpakage.R;
import com.selvebex.birthpakage.data.CjrlData;
import com.selvebex.birthpakage.provider.ProviderUtil;
import com.selvebex.birthpakage.util.CommonUtil;

import java.util.ArrayList;

/**
 * Lists the user's checkup dates, newest first.
 */
public class CjrlMyListActivity extends BaseToolsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate loads the user first, so the query below filters by the right id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cjrl_mylist);
		((TextView) findViewById(R.id.tools_title_tv)).setText("我的产检");
		initTitleButton(100005);

		ArrayList<String> times = new ArrayList<String>();
		// The query passes no sort order, so the order is the table's default from the provider.
		// Long.valueOf throws if a stored time is not digit text.
		for (CjrlData cjrlData : ProviderUtil.getCjrlDataList(getContentResolver()))
			times.add(CommonUtil.LongTime2StringTime("yyyy-MM-dd", Long.valueOf(cjrlData.getTime())));
		ListView cjrl_mylist_lv = (ListView) findViewById(R.id.cjrl_mylist_lv);
		cjrl_mylist_lv.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, times));
	}
}
