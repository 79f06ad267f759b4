package com.selvebex.birthpakage.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvebex.birthpakage.R;
import com.selvebex.birthpakage.data.CjrlData;
import com.selvebex.birthpakage.provider.Provider;
import com.selvebex.birthpakage.settings.UserConfig;
import com.selvebex.birthpakage.util.CommonUtil;

import java.util.ArrayList;

/**
 * Lists the user's checkup dates, newest first.
 */
public class CjrlMyListActivity extends BaseToolsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cjrl_mylist);
		((TextView) findViewById(R.id.tools_title_tv)).setText("我的产检");
		initTitleButton(100005);

		// The cjrl table's default order is newest first.
		Cursor cursor = getContentResolver().query(Provider.CjrlColumns.CONTENT_URI, null,
				Provider.CjrlColumns.UUID + " = ?",
				new String[] { String.valueOf(UserConfig.getUserData().getAddingId()) }, null);
		ArrayList<String> times = new ArrayList<String>();
		for (CjrlData cjrlData : CjrlData.getDataListFromCursor(cursor))
			times.add(CommonUtil.LongTime2StringTime("yyyy-MM-dd", Long.valueOf(cjrlData.getTime())));
		cursor.close();
		ListView cjrl_mylist_lv = (ListView) findViewById(R.id.cjrl_mylist_lv);
		cjrl_mylist_lv.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, times));
	}
}
