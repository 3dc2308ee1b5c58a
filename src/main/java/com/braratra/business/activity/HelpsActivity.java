/*
 * Help screen that shows a header with a back action and a single text view holding a fixed
 * literal string.
 */
package com.braratra.business.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;

/**
 * 帮助
 * 
 */
public class HelpsActivity extends BaseActivity {

	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.more_helps);
		setHeadTitle(R.string.more_helps);
		hideRightImage();
		findViews();
		initData();
	}

	private void findViews() {
		textView = (TextView) findViewById(R.id.more_helps);
	}

	/**
	 * Sets the body text once in onCreate; nothing changes it later.
	 */
	private void initData() {
		textView.setText("Helps Contents");
	}

	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		// The left header image closes the screen; other ids are ignored.
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		default:
			break;
		}
	}
}
