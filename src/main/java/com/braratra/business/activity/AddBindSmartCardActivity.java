/*
 * Binds a smart card to the user by sending the entered ID number, mobile number and card number
 * to the server. Submit packs the three fields into a BindingInfo and runs AddBindSmartCardTask,
 * which calls BusinessService in the background. Back on the UI thread, a SUCCESS result code
 * shows a success toast and any other code shows the server's message; service errors are toasted
 * through onProgressUpdate.
 */
package com.braratra.business.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.user.BindingInfo;

import org.json.JSONException;

public class AddBindSmartCardActivity extends BaseActivity {

	private ListView mListView;

	private EditText mIdNumberEdt;

	private EditText mMobilePhoneEdt;

	private EditText mSmartcardEdt;

	private Button mSubmitBtn;

	private Button mCancelBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.add_bind_smartcard);
		setHeadTitle(R.string.add_bindsmartcard_title);
		hideRightImage();
		findViews();
		addListeners();
	}

	private void addListeners() {
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel leaves without sending anything.
				finish();
			}
		});

		mSubmitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The fields are read when Submit is tapped and sent as typed; each tap starts
				// another task.
				BindingInfo bindInfo = new BindingInfo();
				bindInfo.setIdentificationNo(mIdNumberEdt.getText().toString());
				bindInfo.setMobile(mMobilePhoneEdt.getText().toString());
				bindInfo.setTvNumber(mSmartcardEdt.getText().toString());
				new AddBindSmartCardTask().execute(bindInfo);
			}
		});
	}

	private void findViews() {
		mListView = (ListView) findViewById(R.id.addbindsmartcardListView);
		mIdNumberEdt = (EditText) findViewById(R.id.addbindsmartcardIdNumberEdt);
		mMobilePhoneEdt = (EditText) findViewById(R.id.addbindsmartcardMobilePhoneEdt);
		mSmartcardEdt = (EditText) findViewById(R.id.addbindsmartcardEdt);
		mSubmitBtn = (Button) findViewById(R.id.addbindsmartcardSubmitBtn);
		mCancelBtn = (Button) findViewById(R.id.addbindsmartcardCancelBtn);
	}

	@Override
	protected void HandleHeaderEvent(int ID) {
		switch (ID) {
		// The left header image closes the screen like the cancel button.
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		default:
			break;
		}
	}

	private class AddBindSmartCardTask extends
			AsyncTask<BindingInfo, HugeError, ResultInfo> {
		private BindingInfo mBindingInfo;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected ResultInfo doInBackground(BindingInfo... params) {
			mBindingInfo = params[0];
			try {
				// The request result is returned as is; the code check happens on the UI thread.
				return BusinessService.getInstance().bindingSmartCard(mBindingInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			// Null after either exception, and onPostExecute then shows nothing further.
			return null;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			// A null result means the call failed, and any HugeError was already shown by
			// onProgressUpdate.
			if (result != null) {
				if (ResultInfoCode.SUCCESS.equals(result.getCode())) {
					ToastUtil.showToast(AddBindSmartCardActivity.this, R.string.bindsmartcard_success_message);
				} else {
					// Any code other than SUCCESS shows the server's own message in a long toast.
					ToastUtil.showToastLong(AddBindSmartCardActivity.this, result.getMessage());
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(AddBindSmartCardActivity.this,
					values[0].getMessage().toString());
			super.onProgressUpdate(values);
		}
	}
}
