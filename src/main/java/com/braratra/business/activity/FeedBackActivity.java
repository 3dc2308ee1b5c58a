package com.braratra.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.braratra.business.R;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;

/**
 * 意见反馈
 * 
 */
public class FeedBackActivity extends BaseActivity {

	private EditText editText;
	private Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.more_feedback);
		setHeadTitle(R.string.more_feedback);
		hideRightImage();
		findViews();
		addListeners();
	}

	private void findViews() {
		editText = (EditText) findViewById(R.id.more_feedback);
		button = (Button) findViewById(R.id.more_feedback_btn);
	}

	private void addListeners() {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String temp = editText.getText().toString();
				// Blank input only shows a hint. Otherwise the success toast is shown and the
				// screen closes; the text is not sent or stored here.
				if (StringUtil.isNil(temp)) {
					ToastUtil.showDefaultToast(getApplicationContext(),
							R.string.more_feedback_notnull);
				} else {
					ToastUtil.showDefaultToastLong(getApplicationContext(),
							R.string.more_feedback_success);
					finish();
				}
			}
		});
	}

	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		case 1:
			finish();
			break;
		default:
			break;
		}
	}
}
