/*
 * Runs a user sign-up screen: it checks the typed account fields and, in bind mode, the ID and
 * card fields, then registers on a background thread. On success it chains a second background
 * task that loads the stored profile. Views are found first, then listeners are attached, then the
 * mode and ID-type list are set up, because the later steps dereference the view fields. The
 * progress dialog is shared state: RegisterUserTask opens it, and whichever task ends the flow
 * closes it, so it stays up across the chained calls.
 */
package com.braratra.business.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.api.dto.SpinnerItemInfo;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.DES;
import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.boss.IndentificationTypeCode;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.user.BindingInfo;
import com.braratra.roma.dto.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;

public class RegisterActivity extends Activity {

	/**
	 * Built while the activity is constructed, so the delayed scroll runnables run on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler();
	private Spinner mSpinner;

	private EditText mUserNameEdt;
	private EditText mEmailEdt;
	private EditText mPasswordEdt;
	private EditText mAffirmPasswordEdt;
	private EditText mIdnumberEdt;
	private EditText mSmartcardEdt;
	private Button mRegisterBtn;
	private Button mResetBtn;
	private ArrayAdapter<SpinnerItemInfo> mAdapter;
	/**
	 * Selects the register mode read by the register click handler; initData must set it before
	 * any click, and any value other than the two constants makes the click do nothing.
	 */
	private String isBind = null;
	private ImageView mReturnImage;
	private TextView mTitleText;
	private ImageView mHeadRightImage;
	private ProgressDialog mProgressDialog;

	private ScrollView mScrollView;
	// Scrolls the form to the bottom shortly after a field is tapped
	private OnClickListener lClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// The scroll runs 100 ms after the tap rather than straight away.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 100);

		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);
		findViews();
		addListeners();
		initData();
	}

	/**
	 * Fills the ID-type spinner with one entry per TypeInfo; ArrayAdapter shows each entry through
	 * its toString.
	 */
	private void initData() {
		isBind = AppConstantNames.REGISTER_BIND;
		mHeadRightImage.setVisibility(View.INVISIBLE);
		mTitleText.setText(R.string.register_title);

		List<SpinnerItemInfo> tList = new ArrayList<SpinnerItemInfo>();
		for (TypeInfo typeInfo : IndentificationTypeCode.indentificationtypes) {
			tList.add(new SpinnerItemInfo(typeInfo.getCode(), typeInfo.getName()));
		}
		mAdapter = new ArrayAdapter<SpinnerItemInfo>(this, android.R.layout.simple_spinner_item, tList);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(mAdapter);
	}

	private void addListeners() {

		mResetBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mUserNameEdt.setText(null);
				mEmailEdt.setText(null);
				mPasswordEdt.setText(null);
				mAffirmPasswordEdt.setText(null);
				mIdnumberEdt.setText(null);
				mSmartcardEdt.setText(null);

			}
		});
		mRegisterBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				UserInfo userInfo = null;
				BindingInfo bindingInfo = null;
				boolean flag = false;
				String userName = mUserNameEdt.getText().toString().trim();
				String email = mEmailEdt.getText().toString().trim();
				String password = mPasswordEdt.getText().toString().trim();
				String rePassword = mAffirmPasswordEdt.getText().toString().trim();

				// Letters, digits and underscore only
				final String usern = "[a-zA-Z0-9_]{1,}$";

				boolean checkUserName = Pattern.matches(usern, userName);
				boolean checkPassword = Pattern.matches(usern, password);

				// Checks run in order and only the first failure is toasted: empty fields, then
				// email form, then password match, then format and length.
				if (StringUtil.isNil(userName)) {
					ToastUtil.showToast(RegisterActivity.this, R.string.register_userName_empty);

				} else if (StringUtil.isNil(password)) {
					ToastUtil.showToast(RegisterActivity.this, R.string.register_password_empty);

				} else if (StringUtil.isNil(email)) {
					ToastUtil.showToast(RegisterActivity.this, R.string.register_email_empty);

				} else if (!StringUtil.isEmail(email)) {
					ToastUtil.showToast(RegisterActivity.this, R.string.register_email_wrongful);

				} else if (!password.equals(rePassword)) {
					ToastUtil.showToast(RegisterActivity.this, R.string.register_password_differ);

				} else if (!checkUserName || userName.length() < 5 || userName.length() > 20) {
					ToastUtil.showToast(RegisterActivity.this, R.string.register_userName_check);

				} else if (!checkPassword || password.length() < 6 || password.length() > 20) {
					ToastUtil.showToast(RegisterActivity.this, R.string.register_password_check);

				} else {
					userInfo = new UserInfo(userName, password);
					userInfo.setEmail(email);

					// In unbind mode only the account is sent and bindingInfo stays null.
					if (isBind.equals(AppConstantNames.REGISTER_UBIND)) {
						flag = true;
					} else if (isBind.equals(AppConstantNames.REGISTER_BIND)) {
						String idnumber = mIdnumberEdt.getText().toString().trim();
						String smartcard = mSmartcardEdt.getText().toString().trim();
						// Casting the selected item needs a non-empty spinner; the code is what
						// the server receives as the ID type.
						String idType = ((SpinnerItemInfo) mSpinner.getSelectedItem()).getCode();
						if (StringUtil.isNil(idnumber)) {
							flag = false;
							ToastUtil.showToast(RegisterActivity.this, R.string.register_idnumber_empty);

						} else if (StringUtil.isNil(smartcard)) {
							flag = false;
							ToastUtil.showToast(RegisterActivity.this, R.string.register_smartcard_empty);

						} else {
							flag = true;
							// The ID number and card number are read again from the fields here,
							// not from the trimmed copies checked above.
							bindingInfo = new BindingInfo(idType, mIdnumberEdt.getText().toString(), "");
							bindingInfo.setTvNumber(mSmartcardEdt.getText().toString());
						}
					}
				}

				// flag stays false after any failed check, so a toast alone is the only outcome
				// and no request starts.
				if (flag) {
					new RegisterUserTask(userInfo, bindingInfo).execute();
				}
			}
		});

		mReturnImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void findViews() {
		mScrollView = (ScrollView) findViewById(R.id.mScrollView);
		mSpinner = (Spinner) findViewById(R.id.registerSpinner);
		mUserNameEdt = (EditText) findViewById(R.id.registerUserNameEdt);
		mEmailEdt = (EditText) findViewById(R.id.registerEmailEdt);
		mPasswordEdt = (EditText) findViewById(R.id.registerPasswordEdt);
		mAffirmPasswordEdt = (EditText) findViewById(R.id.registerAffirmPasswordEdt);
		mIdnumberEdt = (EditText) findViewById(R.id.registerIdnumberEdt);
		mSmartcardEdt = (EditText) findViewById(R.id.registerSmartcardEdt);
		mRegisterBtn = (Button) findViewById(R.id.registerRegisterBtn);
		mResetBtn = (Button) findViewById(R.id.registerResetBtn);
		mReturnImage = (ImageView) findViewById(R.id.commonheadLeftImage);
		mTitleText = (TextView) findViewById(R.id.commonheadTitleText);
		mHeadRightImage = (ImageView) findViewById(R.id.commonheadRightImage);

		mEmailEdt.setOnClickListener(lClickListener);
		mPasswordEdt.setOnClickListener(lClickListener);
		mAffirmPasswordEdt.setOnClickListener(lClickListener);
		mIdnumberEdt.setOnClickListener(lClickListener);
		mSmartcardEdt.setOnClickListener(lClickListener);
	}

	/**
	 * Sends the registration request, then on success hands off to MyInfoTask and leaves the
	 * dialog open for it.
	 */
	private class RegisterUserTask extends AsyncTask<Void, HugeError, ResultInfo> {
		private UserInfo mUserInfo;
		private BindingInfo mBindingInfo;

		public RegisterUserTask(UserInfo mUserInfo, BindingInfo mBindingInfo) {
			this.mUserInfo = mUserInfo;
			this.mBindingInfo = mBindingInfo;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate and not cancelable, so the user can't leave the dialog until a task
			// dismisses it.
			mProgressDialog = ProgressDialog.show(RegisterActivity.this, "", getString(R.string.loading), true, false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected ResultInfo doInBackground(Void... params) {
			ResultInfo resultInfo = null;
			try {
				// A JSONException is only logged; both failure paths leave resultInfo null.
				resultInfo = BusinessService.getInstance().bindAndRegister(mUserInfo, mBindingInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				// The HugeError message is toasted through onProgressUpdate on the UI thread; the
				// null result then also toasts the network error in onPostExecute.
				publishProgress(e);
			}
			return resultInfo;
		}

		protected void onPostExecute(ResultInfo result) {
			if (result != null) {
				if (result.getCode().equals(ResultInfoCode.SUCCESS)) {
					// The application-wide user must be set before MyInfoTask starts, because that
					// task reads the user code from it.
					HugeApplication.getInstance().setUserInfo(mUserInfo);
					// The password held in mUserInfo is passed through DES.decrypt, and that value
					// is what MyInfoTask later stores on the loaded profile.
					new MyInfoTask().execute(new String[] { DES.decrypt(mUserInfo.getPassword()) });

				} else {
					// Error paths close the dialog here, since no follow-up task will.
					mProgressDialog.dismiss();
					ToastUtil.showToast(RegisterActivity.this, result.getMessage());
				}
			} else {
				mProgressDialog.dismiss();
				ToastUtil.showToast(RegisterActivity.this, R.string.networkError);

			}
			super.onPostExecute(result);
		}

		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(RegisterActivity.this, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Loads the full profile for the newly registered user code and stores it, with the password
	 * from the first parameter, as the application user.
	 */
	public class MyInfoTask extends AsyncTask<String, HugeError, UserInfo> {
		private String pwd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected UserInfo doInBackground(String... params) {

			pwd = params[0];
			UserInfo userinfo = null;

			try {
				// Depends on RegisterUserTask having set the application user; a null user there
				// would throw before any request.
				userinfo = BusinessService.getInstance().findUserInfo(HugeApplication.getInstance().getUserInfo().getCode());
			} catch (JSONException e) {

				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}

			return userinfo;
		}

		@Override
		protected void onPostExecute(UserInfo result) {
			mProgressDialog.dismiss();
			if (result != null) {
				// The fetched profile gets the password passed in, so the stored user keeps a
				// password after replacing the registered one.
				result.setPassword(pwd);
				HugeApplication.getInstance().setUserInfo(result);
			}
			// The screen closes whether or not the profile loaded; on failure the application user
			// stays the one set after registration.
			finish();
			super.onPostExecute(result);
		}

	}

}
