/*
 * Shows a login dialog on a tab screen and runs the login request off the UI thread. prepareLogin
 * builds the dialog and wires its buttons: login checks both fields and starts LoginTask, register
 * opens RegisterActivity, and Back closes the dialog and broadcasts LOGIN_DIALOG_RESULT_ACTION
 * with false. LoginTask shows a cancelable progress dialog and calls BusinessService.login. On
 * success it stores the user in HugeApplication and SharedPreferences, broadcasts
 * LOGIN_RESULT_ACTION with the outcome, and starts the cart and favourites tasks. The static
 * sBaseTabActivity, set in onCreate, is the context every callback uses.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.activity.util.FavouritesTask;
import com.braratra.business.activity.util.ShoppingCartTask;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.dialog.LoginDialog;
import com.braratra.business.util.SharedPreferencesUtils;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.DES;
import com.braratra.common.StringUtil;
import com.braratra.roma.dto.user.UserInfo;

import org.json.JSONException;

public class BaseTabActivity extends TabActivity{
	
	private ProgressDialog mProgressDialog;
	private LoginDialog mLoginDialog;
	/**
	 * Set in onCreate to the most recently created instance; all dialogs, toasts, broadcasts and
	 * follow-up tasks use it as their context.
	 */
	private static BaseTabActivity sBaseTabActivity;
	/**
	 * Tells onPostExecute why a result is null. True means the request failed and was already
	 * reported through onProgressUpdate; false means the server returned no user. It is reset to
	 * true before each attempt and cleared only when login returns without throwing.
	 */
	private boolean isException = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sBaseTabActivity = this;
		// Android requires window features to be requested before any content view is set, so
		// subclasses must call super.onCreate before setting their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	 * 准备登录
	 */
	protected void prepareLogin() {
		// A new dialog is built on every call. The field is set to null whenever the dialog is
		// dismissed by these listeners or by a successful login.
		mLoginDialog = new LoginDialog(sBaseTabActivity,R.style.common_disposeof_border_style);
		mLoginDialog.setCanceledOnTouchOutside(true);
		mLoginDialog.setTitleValue(R.string.login_title);
		mLoginDialog.show();
		
		mLoginDialog.setLoginClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EditText userNameText = (EditText)mLoginDialog.findViewById(R.id.loginUserNameEdt);
				EditText passText = (EditText)mLoginDialog.findViewById(R.id.loginPasswordEdt);
				String userName = userNameText.getText().toString().trim();
				String password = passText.getText().toString().trim();
				// 判断用户输入是否为空（用户名）
				if (StringUtil.isNil(userName)) {
					ToastUtil.showToast(sBaseTabActivity,
							R.string.register_userName_empty);
				// 判断用户输入是否为空（密码）
				} else if (StringUtil.isNil(password)) {
					ToastUtil.showToast(sBaseTabActivity,
							R.string.register_password_empty);
				} else {
					
					UserInfo userInfo = new UserInfo();
					userInfo.setCode(userName);
					userInfo.setPassword(password);
					
					new LoginTask(userInfo).execute();
				}				
			}
		});
		
		mLoginDialog.setRegisterClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(sBaseTabActivity, RegisterActivity.class);
				startActivity(it);
				if (mLoginDialog.isShowing()) {
					mLoginDialog.dismiss();
					mLoginDialog = null;
				}
			}
		});
		
		mLoginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (mLoginDialog.isShowing()) {
						mLoginDialog.dismiss();
						mLoginDialog = null;
						BootBroadcast.sendBroadcast(sBaseTabActivity,AppConstantNames.LOGIN_DIALOG_RESULT_ACTION, false);
					}
				}
				// Returning false leaves the key event unconsumed, so the dialog's own Back
				// handling still runs.
				return false;
			}
		});
	}
	
	private class LoginTask extends AsyncTask<Void, HugeError, UserInfo> {
		
		UserInfo mLoginUserInfo;
		
		public LoginTask(UserInfo userInfo) {
			mLoginUserInfo = userInfo;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			isException = true;
			// Cancelling this progress dialog cancels the task, so AsyncTask skips onPostExecute
			// and no result is handled.
			mProgressDialog = ProgressDialog.show(BaseTabActivity.this,
					"", getString(R.string.loading), true,
					true, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							cancel(true);
						}
					});
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected UserInfo doInBackground(Void... params) {
			UserInfo userInfo = null;
			try {
				userInfo = BusinessService.getInstance().login(mLoginUserInfo);
				if (userInfo != null) {
					// The returned user gets DES.decrypt of mLoginUserInfo's password, while the
					// preferences later store mLoginUserInfo's password as it stands.
					userInfo.setPassword(DES.decrypt(mLoginUserInfo.getPassword()));
				}
				isException = false;
			} catch (JSONException e) {
				e.printStackTrace();
				// A JSON parse failure is reported as a generic service error toast.
				this.publishProgress(new HugeError(getString(R.string.service_request_error)));
			} catch (HugeError e) {
				this.publishProgress(e);
			}
			return userInfo;
		}

		protected void onPostExecute(UserInfo result) {
			mProgressDialog.dismiss();
			boolean loginStatus;
			// A non-null user means success: clear the dialog's fields, publish the user app-wide,
			// then close the dialog.
			if (result != null) {
				mLoginDialog.ClearLoginInfo();
				HugeApplication.getInstance().setUserInfo(result);
				ToastUtil.showToast(sBaseTabActivity,
						R.string.common_login_success_message);
				if (mLoginDialog.isShowing()) {
					mLoginDialog.dismiss();
					mLoginDialog = null;
				}
				
				// 保存用户信息到SharedPreferences
				SharedPreferencesUtils.getInstance(sBaseTabActivity).set(AppConstantNames.LOGIN_USERCODE, result.getCode());
				SharedPreferencesUtils.getInstance(sBaseTabActivity).set(AppConstantNames.LOGIN_PASSWORD, mLoginUserInfo.getPassword()); // login加密后的密码，不存明文
				
				loginStatus = true;
			} else {
				// A null result counts as wrong credentials only when no exception occurred,
				// because errors were already shown by onProgressUpdate.
				if (!isException) {
					ToastUtil.showDefaultToast(
							sBaseTabActivity,
							R.string.login_emailpassword_error);
				}
				loginStatus = false;
			}
			// Receivers get the outcome on both paths; cart and favourites are refreshed only
			// after a successful login.
			BootBroadcast.sendBroadcast(sBaseTabActivity, AppConstantNames.LOGIN_RESULT_ACTION, loginStatus);
			if (loginStatus) {
				new ShoppingCartTask(BaseTabActivity.sBaseTabActivity).execute();
				new FavouritesTask(BaseTabActivity.sBaseTabActivity).execute();
			}			
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			// The progress dialog is dismissed here so the error toast is not hidden behind it;
			// onPostExecute still calls dismiss again afterwards.
			mProgressDialog.dismiss();
			ToastUtil.showDefaultToast(sBaseTabActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
	
}
