/*
 * Takes feedback text from an input box and sends it through BusinessService.feedback on a
 * background FeedBackTask. A non-null ResultInfo shows the success toast and closes the screen. A
 * HugeError is passed to onProgressUpdate and shown as a toast; a JSONException is only printed.
 * Either error leaves the result null, so the screen stays open for another try.
 */
package com.braratra.business.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;
import com.braratra.roma.dto.common.ResultInfo;

import org.json.JSONException;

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
				// screen closes, once the text has been sent to the server.
				if (StringUtil.isNil(temp)) {
					ToastUtil.showDefaultToast(getApplicationContext(),
							R.string.more_feedback_notnull);
				} else {
					new FeedBackTask(temp).execute();
				}
			}
		});
	}

	/**
	 * 发送意见反馈
	 */
	private class FeedBackTask extends AsyncTask<Void, HugeError, ResultInfo> {

		private String mContent;

		/**
		 * The text is captured when the button is clicked, so later edits do not change what this
		 * task sends.
		 */
		FeedBackTask(String content) {
			mContent = content;
		}

		@Override
		protected ResultInfo doInBackground(Void... params) {
			// Stays null when feedback throws, which onPostExecute takes as failure.
			ResultInfo result = null;
			try {
				result = BusinessService.getInstance().feedback(mContent);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				// Hands the error to the UI thread, where onProgressUpdate shows its message.
				publishProgress(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			// Null covers both exception paths and a null return; nothing is shown for a
			// JSONException.
			if (result != null) {
				ToastUtil.showDefaultToastLong(getApplicationContext(),
						R.string.more_feedback_success);
				finish();
			}
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(getApplicationContext(), values[0].getMessage());
		}
	}

	/**
	 * The left header image closes the screen; other ids are ignored.
	 */
	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		default:
			break;
		}
	}
}
