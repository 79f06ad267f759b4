/*
 * Shows the detail page for one week, picked by the caller through the intent action. The action
 * selects one row of Constants.CJRL_WEEK_DEATIL, and that row's six strings fill three
 * title/content pairs. onCreate must run initViews to bind the TextViews before initIntent writes
 * into them. The back button finishes the activity, and resume and pause are reported to two
 * analytics agents.
 */
package com.selvebex.birthpakage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvebex.birthpakage.R;
import com.selvebex.birthpakage.util.Constants;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public class CjrlDetailActivity extends Activity {

	private TextView tools_title_tv;

	private TextView cjrl_detail_top_title;
	private TextView cjrl_detail_top_context;

	private TextView cjrl_detail_center_title;
	private TextView cjrl_detail_center_context;

	private TextView cjrl_detail_bottom_title;
	private TextView cjrl_detail_bottom_context;

	private MyClickListener listener;

	/**
	 * Row of six strings chosen by initIntent. It stays null when the action is empty or matches
	 * none of the eleven week actions.
	 */
	private String[] resString = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cjrl_weed_detail);
		initViews();
		initIntent();
	}

	/**
	 * Hides the right-hand title button and sets a fixed title. Only the back button gets a click
	 * listener here.
	 */
	private void initViews() {
		listener = new MyClickListener();

		findViewById(R.id.tools_back_ib).setOnClickListener(listener);
		findViewById(R.id.tools_right_tv).setVisibility(View.GONE);

		tools_title_tv = (TextView) findViewById(R.id.tools_title_tv);
		tools_title_tv.setText(getString(R.string.assistants_chanjianrili_tv));

		cjrl_detail_top_title = (TextView) findViewById(R.id.cjrl_detail_top_title);
		cjrl_detail_top_context = (TextView) findViewById(R.id.cjrl_detail_top_context);

		cjrl_detail_center_title = (TextView) findViewById(R.id.cjrl_detail_center_title);
		cjrl_detail_center_context = (TextView) findViewById(R.id.cjrl_detail_center_context);

		cjrl_detail_bottom_title = (TextView) findViewById(R.id.cjrl_detail_bottom_title);
		cjrl_detail_bottom_context = (TextView) findViewById(R.id.cjrl_detail_bottom_context);

	}

	/**
	 * Needs at least six entries, ordered as title then content for top, center and bottom.
	 * Indexes 0 and 1 fill the top pair, 2 and 3 the center pair, and 4 and 5 the bottom pair.
	 */
	private void setTextValues(String[] res) {
		cjrl_detail_top_title.setText(res[0]);
		cjrl_detail_top_context.setText(res[1]);
		cjrl_detail_center_title.setText(res[2]);
		cjrl_detail_center_context.setText(res[3]);
		cjrl_detail_bottom_title.setText(res[4]);
		cjrl_detail_bottom_context.setText(res[5]);
	}

	/**
	 * Maps an action ending in NWEEK to row N-1, so CJRL_ACTION_3WEEK selects index 2.
	 * CjrlMainActivity sets these actions on its explicit intents, one for each week button.
	 */
	private void initIntent() {
		Intent intent = getIntent();
		String action = intent.getAction();
		if (!TextUtils.isEmpty(action)) {
			if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_1WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[0];
			} else if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_2WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[1];
			} else if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_3WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[2];
			} else if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_4WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[3];
			} else if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_5WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[4];
			} else if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_6WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[5];
			} else if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_7WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[6];
			} else if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_8WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[7];
			} else if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_9WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[8];
			} else if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_10WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[9];
			} else if (action.equals("com.selvebex.birthpakage.CJRL_ACTION_11WEEK")) {
				resString = Constants.CJRL_WEEK_DEATIL[10];
			}
		}
		setTextValues(resString);
	}

	/**
	 * Paired with onPause so that both analytics agents see each visible period of this page.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only the back button is registered with this listener, so any other id falls to the default
	 * branch and does nothing.
	 */
	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tools_back_ib:
				finish();
				break;
			default:
				break;
			}
		}

	}

}
