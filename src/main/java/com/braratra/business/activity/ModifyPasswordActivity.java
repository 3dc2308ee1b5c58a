/*
 * Lets a logged-in user change the password. The confirm click checks the three fields locally,
 * and only then runs ModifyPassTask, which calls the service on a background thread. On success it
 * ends the session: the user info, stored credentials and cart count are cleared. It then
 * broadcasts the cart change, closes this screen and asks the tab host to jump home. A
 * LOGIN_RESULT_ACTION broadcast with a true status also closes the screen.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.SharedPreferencesUtils;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;

import org.json.JSONException;

public class ModifyPasswordActivity extends BaseActivity {

	/**
	 * Holds this activity, set in onCreate, so the listener and the task can use it as their
	 * Context.
	 */
	private ModifyPasswordActivity sModifyPasswordActivity;
	private EditText current_pwd, new_pwd, confrim_pwd;
	private Button confirm_btn;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sModifyPasswordActivity = this;
		setView(R.layout.modifypassword);
		setHeadTitle(R.string.modify_password_title);
		hideRightImage();
		findViews();
		addListeners();
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(AppConstantNames.LOGIN_RESULT_ACTION)) {
				// A missing "status" extra reads as false, so such a broadcast leaves the screen
				// open.
				boolean status = intent.getBooleanExtra("status", false);
				if (status) {
					finish();
				}
			}
		}
	};

	protected void onStart() {
		super.onStart();
		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic.addAction(AppConstantNames.LOGIN_RESULT_ACTION);
		registerReceiver(broadcastReceiver, filter_dynamic);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}

	private void findViews() {
		current_pwd = (EditText) findViewById(R.id.current_password);
		new_pwd = (EditText) findViewById(R.id.new_password);
		confrim_pwd = (EditText) findViewById(R.id.confirm_password);
		confirm_btn = (Button) findViewById(R.id.confirm_btn);
	}

	private void addListeners() {
		confirm_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order and the first failure only shows its toast. Example:
				// current "a", new "b", confirm "c" fails the mismatch check, so no request is
				// sent. An empty confirm field with a non-empty new one also fails that check. The
				// current password is compared with the password held in the application's user
				// info, not checked by the server.
				if (current_pwd.getText().toString().equals("")) {
					ToastUtil.showToast(sModifyPasswordActivity, R.string.modify_password_current_password_null);
				} else if (new_pwd.getText().toString().equals("")) {
					ToastUtil.showToast(sModifyPasswordActivity, R.string.modify_password_new_password_null);
				} else if (!new_pwd.getText().toString().equals(confrim_pwd.getText().toString())) {
					ToastUtil.showToast(sModifyPasswordActivity, R.string.modify_password_differ);
				} else if (!current_pwd.getText().toString()
						.equals(HugeApplication.getInstance().getUserInfo().getPassword())) {
					ToastUtil.showToast(sModifyPasswordActivity, R.string.modify_password_current_password_error);
				} else {
					new ModifyPassTask().execute();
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
		default:
			break;
		}
	}

	public class ModifyPassTask extends AsyncTask<Void, HugeError, ResultInfo> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancelling the dialog cancels this task, so onPostExecute is skipped and the dialog
			// is not dismissed again.
			mProgressDialog = ProgressDialog.show(sModifyPasswordActivity, "", getString(R.string.loading), true, true,
					new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialogInterface) {
							cancel(true);
						}
					});
		}

		@Override
		protected ResultInfo doInBackground(Void... params) {
			ResultInfo data = null;
			try {
				// The request sends the current user info together with the new password text.
				data = BusinessService.getInstance()
						.modifyPassword(HugeApplication.getInstance().getUserInfo(), new_pwd.getText().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			// A JSONException leaves data null and shows networkError. A HugeError shows its
			// message (long toast) and then networkError as well.
			return data;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			mProgressDialog.dismiss();
			if (result != null) {
				// Any code other than ResultInfoCode.SUCCESS shows the server's message and leaves
				// the user logged in.
				if (result.getCode().equals(ResultInfoCode.SUCCESS))   {
					ToastUtil.showToast(sModifyPasswordActivity, R.string.modify_password_success);
					// 更新购物车数量
					HugeApplication.getInstance().setShoppingCartNum(0);
					BootBroadcast.sendBroadcast(sModifyPasswordActivity, AppConstantNames.SHOPPINGCART_NUM_ACTION);
					// Clearing the user info and the saved user code and password ends the
					// session, so the old password is no longer stored.
					HugeApplication.getInstance().setUserInfo(null);
					SharedPreferencesUtils.getInstance(sModifyPasswordActivity).remove(AppConstantNames.LOGIN_USERCODE);
					SharedPreferencesUtils.getInstance(sModifyPasswordActivity).remove(AppConstantNames.LOGIN_PASSWORD);
					// finish() only schedules closing, so the broadcast after it is still sent
					// with this activity as its Context.
					finish();
					BootBroadcast.sendBroadcast(sModifyPasswordActivity, AppConstantNames.TABHOST_JUMP_HOME_ACTION);
				} else {
					ToastUtil.showToast(sModifyPasswordActivity, result.getMessage());
				}
			} else {
				ToastUtil.showToast(sModifyPasswordActivity, R.string.networkError);
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToastLong(sModifyPasswordActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

}
