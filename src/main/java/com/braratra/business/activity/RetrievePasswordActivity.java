/*
 * Sends a password-recovery request for a user code and an email address. The button handler
 * checks that both fields are filled and that the email is well formed, then runs
 * RetrievePasswordTask, which calls BusinessService.retrievePassword off the UI thread behind a
 * progress dialog. Whatever message the server returns is shown as a toast, a HugeError is shown
 * through progress updates, and a null result produces the network-error toast.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;
import com.braratra.roma.dto.common.ResultInfo;

import org.json.JSONException;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity {
	/**
	 * Assigned in onCreate and used as the Context for dialogs and toasts raised from the task.
	 */
	public RetrievePasswordActivity sRetrievePasswordActivity;
	//用户名
	private EditText mUserCodeEdt;
	//邮箱
	private EditText mUserEmailEdt;
	//确认按钮
	private Button mCheckBtn;
	//加载进度条
	private ProgressDialog mProgressDialog;
	//LinearLayout 
	private LinearLayout mRetrieveLinlay;
	private ViewGroup.LayoutParams params;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sRetrievePasswordActivity = this;
		setView(R.layout.retrieve_password);
		setHeadTitle(R.string.retrieve_password_title);
		hideRightImage();
		findViews();
		addListeners();
		// After the views are found, the form layout's height is overridden with a fixed 2000
		// pixels.
		params = mRetrieveLinlay.getLayoutParams();
		params.height = 2000;
		mRetrieveLinlay.setLayoutParams(params);
	}


	private void findViews() {
		mUserCodeEdt = (EditText) findViewById(R.id.retrievePassUserCodeEdt);
		mUserEmailEdt = (EditText) findViewById(R.id.retrievePassUserEmailEdt);
		mCheckBtn = (Button) findViewById(R.id.retrievePassCheckBtn);
		mRetrieveLinlay = (LinearLayout) findViewById(R.id.retrievePassLinearLayout);
	}


	private void addListeners() {
		mCheckBtn.setOnClickListener(new View.OnClickListener() {
			@Override  
			public void onClick(View v) {
				String userCode = mUserCodeEdt.getText().toString();
				String userEmail = mUserEmailEdt.getText().toString();
				// Checks stop at the first failure in this order: empty user code, empty email,
				// badly formed email.
				if (StringUtil.isNil(userCode)) {
					ToastUtil.showToast(sRetrievePasswordActivity, R.string.retrieve_password_usercode_empty);
					return;
				}else if (StringUtil.isNil(userEmail)) {
					ToastUtil.showToast(sBaseActivity, R.string.register_email_empty);
					return;
				}else if (!StringUtil.isEmail(userEmail)) {
					ToastUtil.showToast(sBaseActivity, R.string.register_email_wrongful);
					return;
				}else {
					new RetrievePasswordTask(userCode, userEmail).execute();
				}
			}
		});
	}


	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		}
	}


	public class RetrievePasswordTask extends AsyncTask<String, HugeError, ResultInfo>{

		private String userCode;
		private String userEmail;

		/**
		 * The inputs travel in the constructor, so execute() is called with no parameters and
		 * doInBackground ignores its varargs.
		 */
		private RetrievePasswordTask(String userCode, String userEmail) {
			super();
			this.userCode = userCode;
			this.userEmail = userEmail;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(sRetrievePasswordActivity, "" , getString(R.string.loading), true, true, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					RetrievePasswordTask.this.cancel(true);
				}
			});
			
			// Touching outside the dialog does not dismiss it, but the back key still cancels it
			// through the listener and stops the task.
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected ResultInfo doInBackground(String... params) {
			ResultInfo result = null;
			try {
				result = BusinessService.getInstance().retrievePassword(userCode, userEmail);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				// A HugeError's message is toasted via onProgressUpdate; the result stays null, so
				// onPostExecute then also shows the network-error toast.
				publishProgress(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			mProgressDialog.dismiss();
			if (result!=null) {
				// The server's message is shown whatever the result code is; the code itself is
				// never checked.
				ToastUtil.showToast(sRetrievePasswordActivity, result.getMessage());
			}else {
				ToastUtil.showToast(sRetrievePasswordActivity, R.string.networkError);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(sRetrievePasswordActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
}
