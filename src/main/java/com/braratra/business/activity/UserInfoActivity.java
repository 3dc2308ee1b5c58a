/*
 * Shows the logged-in customer's profile and lets the user change the mobile and telephone
 * numbers. On every resume, MyInfoTask fetches the profile, copies the returned customer into the
 * session user and fills the views. It then flips the ViewFlipper to the content view or to a
 * failure view with a retry button. The modify button walks through a confirmation dialog, local
 * checks and a permission check, and then runs a server check on a worker thread. Only after that
 * does UserInfoModifyTask send a copy of the customer. Both tasks share mProgressDialog and use
 * the static sUserInfoActivity as their context.
 */
package com.braratra.business.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.util.common.StringUtils;
import com.braratra.business.widget.FailureBar;
import com.braratra.business.widget.ProgressBar;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.boss.BossCustomerInfo;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.user.UserInfo;
import com.google.gson.Gson;

import org.json.JSONException;

public class UserInfoActivity extends BaseActivity {

	/**
	 * Set in onCreate and used as the context for dialogs and toasts from listeners, worker
	 * threads and tasks.
	 */
	private static UserInfoActivity sUserInfoActivity;

	private FailureBar mFailureProgBar;
	private ProgressBar mLoadingProgBar;
	private ViewFlipper mViewFlipper;

	private TextView mCustomerType, mCustomerCode, mCustomerLevel, mName,
			mIdentityCard, mOpenAccountTime, mModify;
	private LinearLayout mMobileLinlay, mPhoneLinlay;
	private EditText mMobile, mTelephone;

	private ProgressDialog mProgressDialog;

	/**
	 * Holds the masked certificate number shown when the certificate type is "01".
	 */
	private String identityCardHide;

	private ViewGroup.LayoutParams params;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sUserInfoActivity = this;
		setView(R.layout.userinfo);
		setHeadTitle(R.string.userinfo_title);
		hideRightImage();
		findViews();
		addListeners();

		params = mViewFlipper.getLayoutParams();
		// Fixes the flipper's height at 2000 pixels, whatever its child views measure.
		params.height = 2000;
		mViewFlipper.setLayoutParams(params);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The profile reloads on every resume, not only on first creation, and each load opens its
		// own progress dialog.
		new MyInfoTask().execute();
	}

	private void addListeners() {
		mModify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(sUserInfoActivity);
				builder.setMessage("确认修改吗？");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						String telephone = mTelephone.getText().toString();
						String mobile = mMobile.getText().toString();
						// The checks run in order. Both fields empty gives one message, and a
						// non-empty mobile that fails isPhoneNumberValid gives another. The
						// telephone number is never format-checked. Only when hasPermit passes
						// does the server check start.
						if (StringUtil.isNil(telephone) && StringUtil.isNil(mobile)) {
							ToastUtil.showToast(sUserInfoActivity, R.string.userinfo_phone_empty);
						} else if (StringUtil.isNotNil(mobile) && !StringUtils.isPhoneNumberValid(mobile)) {
							ToastUtil.showToast(sUserInfoActivity, R.string.userinfo_mobile_empty_wrongfu);
						} else if (!hasPermit()) {
							ToastUtil.showToast(sUserInfoActivity, R.string.selfservice_no_permit);
						} else {
							// checkBossMonitor is a network call, so it runs here. The task start
							// and the toast are posted back with runOnUiThread because AsyncTask
							// and the views belong to the UI thread.
							new Thread() {
								@Override
								public void run() {
									Looper.prepare();
									try {
										ResultInfo info = BusinessService.getInstance().checkBossMonitor();
										if (ResultInfoCode.SUCCESS.equals(info.getCode())) {
											// A copy is changed and sent; the session takes it only once the server confirms.
											BossCustomerInfo modifyAdapterInfo = new Gson().fromJson(new Gson().toJson(HugeApplication.getInstance().getUserInfo().getBossCustomer()), BossCustomerInfo.class);
											modifyAdapterInfo.setMobile(mMobile.getText().toString());
											modifyAdapterInfo.setTelephoneno(mTelephone.getText().toString());
											runOnUiThread(new Runnable() {
												public void run() {
													new UserInfoModifyTask(modifyAdapterInfo).execute();
												}
											});
										} else {
											runOnUiThread(new Runnable() {
												public void run() {
													ToastUtil.showToast(sUserInfoActivity, info.getMessage());
												}
											});
										}
									} catch (JSONException e) {
										// On either exception nothing is shown to the user and no
										// modify task starts.
										e.printStackTrace();
									} catch (HugeError e) {
										e.printStackTrace();
									}
									// The task and the toast run on the main thread, so this looper quits once the check is done.
									Looper.myLooper().quit();
									Looper.loop();
								}
							}.start();
						}
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}

	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		// The header's left button closes the screen. Other header ids are ignored.
		case AppConstantNames.COMMON_HEAD_LEFT:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void findViews() {
		mName = (TextView) findViewById(R.id.userinfoName);
		mIdentityCard = (TextView) findViewById(R.id.userinfoIdentityCard);
		mCustomerCode = (TextView) findViewById(R.id.userinfoCustomerCode);
		mCustomerType = (TextView) findViewById(R.id.userinfoCustomerType);
		mCustomerLevel = (TextView) findViewById(R.id.userinfoCustomerLevel);
		mOpenAccountTime = (TextView) findViewById(R.id.userinfoOpenAccountTime);
		mMobile = (EditText) findViewById(R.id.userinfoMobileEdt);
		mTelephone = (EditText) findViewById(R.id.userinfoTelephoneEdt);
		mMobileLinlay = (LinearLayout) findViewById(R.id.userinfoMobileLinlay);
		mPhoneLinlay = (LinearLayout) findViewById(R.id.userinfoPhoneLinlay);
		mViewFlipper = (ViewFlipper) findViewById(R.id.userinfoDisplayViewFlipper);
		mLoadingProgBar = (ProgressBar) findViewById(R.id.userinfoDisplayLoadingProgBar);
		mFailureProgBar = (FailureBar) findViewById(R.id.userinfoDisplayFailureProgBar);
		// The loading bar starts hidden.
		mLoadingProgBar.setVisibility(View.GONE);
		mModify = (TextView) findViewById(R.id.userinfoModify);
	}

	/**
	 * Loads the profile for the session user's code. Cancelling the progress dialog with back
	 * cancels the task, and then onPostExecute does not run. Touching outside the dialog does not
	 * cancel it.
	 */
	private class MyInfoTask extends AsyncTask<String, HugeError, UserInfo> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(sUserInfoActivity, "",getString(R.string.loading), true, true, new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(
										DialogInterface dialogInterface) {
									MyInfoTask.this.cancel(true);
								}
							});
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected UserInfo doInBackground(String... params) {
			UserInfo userinfo = null;
			try {
				// A JSONException leaves the result null with no message. A HugeError is shown as
				// a toast through publishProgress and also leaves it null, so both cases end on
				// the failure view.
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
				BossCustomerInfo customerInfo = result.getBossCustomer();
				// The session's boss customer is replaced with whatever came back, even null. In
				// that case the fields keep their old text, but the content view is still shown.
				HugeApplication.getInstance().getUserInfo().setBossCustomer(customerInfo);
				if (customerInfo != null) {
					mCustomerType.setText(customerInfo.getType());
					mCustomerCode.setText(customerInfo.getCode());
					mCustomerLevel.setText(customerInfo.getLevel());
					mName.setText(customerInfo.getName());
					String openTime = result.getCreateTime();
					if (StringUtil.isNotNil(openTime)) {
						mOpenAccountTime.setText(openTime);
					} else {
						mOpenAccountTime.setText(null);
					}
					if (customerInfo.getCertificateTypeCode().equals("01")) {
						identityCardHide = customerInfo.getCertificateNo();
						// Characters 5 to 14 are masked. For example, "ABCDEFGHIJKLMNOPQR" becomes
						// "ABCDE**********PQR". String.replace masks every occurrence of those ten
						// characters.
						String tempCard = identityCardHide.substring(5, 15);
						identityCardHide = identityCardHide.replace(tempCard,
								"**********");
						mIdentityCard.setText(identityCardHide);
					} else {
						mIdentityCard.setText(customerInfo.getCertificateNo());
					}
					String mobile = customerInfo.getMobile();
					if(StringUtil.isNotNil(mobile)){
						mMobile.setText(customerInfo.getMobile());
					}else{
						mMobile.setText("");
					}
					String telephone = customerInfo.getTelephoneno();
					if(StringUtil.isNotNil(telephone)){
						mTelephone.setText(customerInfo.getTelephoneno());
					}else{
						mTelephone.setText("");
					}
				}
				// Child 1 is the content view and child 2 is the failure view. Retry starts a
				// fresh MyInfoTask, which shows a new progress dialog.
				mViewFlipper.setDisplayedChild(1);
			} else {
				mViewFlipper.setDisplayedChild(2);
				mFailureProgBar.setOnRetryListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new MyInfoTask().execute();
					}
				});
				mFailureProgBar.setText(R.string.connection_fail);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			// Only the first error passed to publishProgress is shown.
			ToastUtil.showDefaultToast(sUserInfoActivity,
					values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

	private class UserInfoModifyTask extends
			AsyncTask<String, HugeError, ResultInfo> {
		/**
		 * The edited copy of the customer. It enters the session only when the server returns
		 * SUCCESS.
		 */
		private BossCustomerInfo modifyAdapterInfo;

		private UserInfoModifyTask(BossCustomerInfo modifyAdapterInfo) {
			this.modifyAdapterInfo = modifyAdapterInfo;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(sUserInfoActivity, "",
					getString(R.string.loading), true, true,
					new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialogInterface) {
							UserInfoModifyTask.this.cancel(true);
						}
					});
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected ResultInfo doInBackground(String... params) {
			ResultInfo resultInfo = null;
			try {
				// A JSONException returns null with no message. A HugeError shows its own toast
				// and then, through the null result, the general error toast as well.
				resultInfo = BusinessService.getInstance().modifyUserInfo(modifyAdapterInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return resultInfo;
		}
		@Override
		protected void onPostExecute(ResultInfo result) {
			mProgressDialog.dismiss();
			if (result != null) {
				// Any result code other than SUCCESS leaves the session unchanged and shows the
				// error toast.
				if (result.getCode().equals(ResultInfoCode.SUCCESS)) {
					HugeApplication.getInstance().getUserInfo().setBossCustomer(modifyAdapterInfo);
					ToastUtil.showToast(sUserInfoActivity,R.string.userinfo_modify_success_message);
				} else {
					ToastUtil.showToast(sUserInfoActivity,R.string.userinfo_modify_error_message);
				}
			} else {
				ToastUtil.showToast(sUserInfoActivity,R.string.userinfo_modify_error_message);
			}
			super.onPostExecute(result);
		}
	}
}
