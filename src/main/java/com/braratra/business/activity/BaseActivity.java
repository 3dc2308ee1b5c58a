/*
 * Base for the app's activities: setView wraps a content layout in a CommonHeadLayout and routes
 * taps on its left image, right image and search box to the subclass's HandleHeaderEvent. The
 * header helpers do nothing until setView has created headLayout, so subclasses call
 * super.onCreate, then setView, then the header helpers. It also owns the login flow: prepareLogin
 * shows a LoginDialog whose button runs LoginTask, which stores the user, saves credentials to
 * preferences, broadcasts the result and, on success, starts cart and favourites loading. The
 * static sBaseActivity, set by every onCreate, is the context that the dialogs and tasks use.
 */
package com.braratra.business.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.braratra.business.widget.CommonHeadLayout;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.DES;
import com.braratra.common.StringUtil;
import com.braratra.roma.dto.user.UserInfo;

import org.json.JSONException;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Points at whichever subclass instance ran onCreate last.
	 */
	public static BaseActivity sBaseActivity;

	/** 搜索的EditText组件 */
	protected EditText searchEdt;

	/** head的最左侧图片 */
	protected ImageView leftImage;

	/** head的最右侧图片 */
	protected ImageView rightImage;

	/** 公共的布局 */
	protected CommonHeadLayout headLayout;

	/**
	 * Null when no login dialog is open; every dismiss path here clears it.
	 */
	private LoginDialog mLoginDialog;

	private ProgressDialog mProgressDialog;

	/**
	 * Reset to true at the start of each login and cleared only when the service call returns
	 * without an exception, so a null result can be told apart from a failure already toasted.
	 */
	private boolean isException = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sBaseActivity = this;
		// Must run before setContentView, which is why subclasses call super.onCreate before
		// setView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** 设置head的title */
	protected void setHeadTitle(String name) {
		// Every header helper checks headLayout, so calls made before setView are silently
		// ignored.
		if (headLayout != null) {
			headLayout.setHeadTitle(name);
		}
	}

	/** 设置head的title */
	protected void setHeadTitle(int resid) {
		if (headLayout != null) {
			headLayout.setHeadTitle(resid);
		}
	}

	/** 隐藏head的title */
	protected void hideHeadTitle() {
		if (headLayout != null) {
			headLayout.hideHeadTitle();
		}
	}

	/** 显示head的title */
	protected void showHeadTitle() {
		if (headLayout != null) {
			headLayout.showHeadTitle();
		}
	}

	/** 隐藏head的最左侧图片 */
	protected void hideLeftImage() {
		if (headLayout != null) {
			headLayout.hideLeftImage();
		}
	}

	/** 隐藏head的最右侧图片 */
	protected void hideRightImage() {
		if (headLayout != null) {
			headLayout.hideRightImage();
		}
	}

	/** 设置head的最左侧图片 */
	protected void setLeftImage(int resid) {
		if (headLayout != null) {
			headLayout.setLeftImage(resid);
		}
	}

	/** 显示head的搜索编辑框 */
	protected void showSearchEdt() {
		if (headLayout != null) {
			headLayout.showSearchEdt();
		}
	}

	/** 隐藏head的搜索编辑框 */
	protected void hideSearchEdt() {
		if (headLayout != null) {
			headLayout.hideSearchEdt();
		}
	}

	/** 设置搜索关键字 */
	protected void setSearchEdt(String searchKeyword) {
		if (headLayout != null) {
			headLayout.mSearchEdt.setText(searchKeyword);
		}
	}

	/** 添加搜索动画 */
	protected void addSearchAnimation() {
		if (headLayout != null) {
			headLayout.addSearchAnimation();
		}
	}

	/** 获取搜索关键字 */
	protected String searchKeyword() {
		// Returns null before setView and the box's current text after it.
		String searchKeyword = null;
		if (headLayout != null) {
			searchKeyword = headLayout.mSearchEdt.getText().toString();
		}
		return searchKeyword;
	}

	/** 1 = 左侧图片, 2 = 右侧图片, 3 = 搜索编辑框 */
	protected abstract void HandleHeaderEvent(int ID);

	/** 设置除掉head的内容布局 */
	protected void setView(int id) {
		// Builds the header around layout id; findViews must follow so the image fields exist
		// before addListeners uses them, and these private methods are the base class's own even
		// when a subclass declares methods of the same name.
		headLayout = new CommonHeadLayout(this, id);
		setContentView(headLayout);
		findViews();
		addListeners();
	}

	private void addListeners() {
		// Each header part passes its AppConstantNames constant, so subclasses switch on those
		// values.
		leftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HandleHeaderEvent(AppConstantNames.COMMON_HEAD_LEFT);
			}
		});
		rightImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HandleHeaderEvent(AppConstantNames.COMMON_HEAD_RIGHT);
			}
		});
		searchEdt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HandleHeaderEvent(AppConstantNames.COMMON_HEAD_SEARCH);
			}
		});
	}

	/**
	 * Offers a user with no login either the login dialog or NoLoginPaymentActivity.
	 */
	protected void nologinPayment() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("当前无登录用户，请选择");
		builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				prepareLogin();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("缴费", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openActivity(sBaseActivity, NoLoginPaymentActivity.class);
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	protected void prepareLogin() {
		// A new dialog is built on every call.
		mLoginDialog = new LoginDialog(this, R.style.common_disposeof_border_style);
		mLoginDialog.setCanceledOnTouchOutside(true);
		mLoginDialog.setTitleValue(R.string.login_title);
		mLoginDialog.show();
		// Clears the fields after show so a reopened dialog starts empty.
		mLoginDialog.ClearLoginInfo();
		mLoginDialog.setLoginClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 登录用户
				EditText userNameText = (EditText) mLoginDialog.findViewById(R.id.loginUserNameEdt);
				EditText passText = (EditText) mLoginDialog.findViewById(R.id.loginPasswordEdt);
				// 去掉字符串收尾的空格
				String userName = userNameText.getText().toString().trim();
				String password = passText.getText().toString().trim();

				// Both fields are trimmed first, so input of only spaces counts as empty and gets
				// the matching toast instead of a request.
				if (StringUtil.isNil(userName)){
					ToastUtil.showToast(sBaseActivity, R.string.register_userName_empty);
				} else if (StringUtil.isNil(password)){
					ToastUtil.showToast(sBaseActivity, R.string.register_password_empty);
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
				// 注册新用户
				Intent it = new Intent(sBaseActivity, RegisterActivity.class);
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
				// 回退键
				if (keyCode == KeyEvent.KEYCODE_BACK && mLoginDialog.isShowing()) {
					mLoginDialog.dismiss();
					mLoginDialog = null;
				}

				// Returning false leaves the key event unconsumed, so the dialog's default back
				// handling still runs.
				return false;
			}
		});

	}
	
	protected boolean hasPermit() {
		// True only when a user is stored, it has a boss customer, and that customer's code is
		// non-empty.
		UserInfo uInfo = HugeApplication.getInstance().getUserInfo();
		if (uInfo != null && uInfo.getBossCustomer() != null
				&& StringUtil.isNotNil(uInfo.getBossCustomer().getCode())) {
			return true;
		} else {
			return false;
		}
	}

	private void findViews() {
		leftImage = headLayout.mLeftImage;
		rightImage = headLayout.mRightImage;
		searchEdt = headLayout.mSearchEdt;

	}

	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition must follow finish directly; defaultFinish skips it and keeps
		// the system animation.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	
	public void defaultFinish() {
		super.finish();
	}

	public void openActivity(Context context, Class<?> activity) {
		Intent intent = new Intent(context, activity);
		startActivity(intent);
		// New screens slide in from the left, matching the reverse animation in finish.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	public void launchBindSmartCard(Context context){
		Intent intent = new Intent(context,BindSmartCardActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	

	public void openActivity(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public void openHomeActivity(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	private class LoginTask extends AsyncTask<Void, HugeError, UserInfo> {
		UserInfo mLoginUserInfo;

		public LoginTask(UserInfo userInfo) {
			mLoginUserInfo = userInfo;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isException = true;
			// The dialog is cancelable; cancelling also cancels the task, and a cancelled
			// AsyncTask skips onPostExecute, so no result broadcast is sent.
			mProgressDialog = ProgressDialog.show(BaseActivity.this, "", getString(R.string.loading),
					true, true, new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialogInterface) {
							LoginTask.this.cancel(true);
						}
					});
			// Touches outside the dialog don't dismiss it, so only the back key cancels the login.
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected UserInfo doInBackground(Void... params) {
			UserInfo userInfo = null;
			try {
				userInfo = BusinessService.getInstance().login(mLoginUserInfo);
				if (userInfo != null) {
					// The returned user gets DES.decrypt of the password held in mLoginUserInfo,
					// the same value later written to preferences.
					userInfo.setPassword(DES.decrypt(mLoginUserInfo.getPassword()));
				}
				// Reached only when login threw nothing, even if it returned null.
				isException = false;
			} catch (JSONException e) {

				e.printStackTrace();
				// A JSON failure is turned into a HugeError with a generic message so the user
				// still gets a toast.
				publishProgress(new HugeError(getString(R.string.service_request_error)));
			} catch (HugeError e) {
				publishProgress(e);
			}
			return userInfo;
		}

		@Override
		protected void onPostExecute(UserInfo result) {
			mProgressDialog.dismiss();
			boolean loginStatus = false;
			if (result != null) { // 登录成功
				// The signed-in user is stored app-wide before any follow-up task starts.
				HugeApplication.getInstance().setUserInfo(result);

				ToastUtil.showToast(sBaseActivity, R.string.common_login_success_message);
				if (mLoginDialog.isShowing()) {
					mLoginDialog.dismiss();
					mLoginDialog = null;
				}
				// userinfo
				SharedPreferencesUtils.getInstance(sBaseActivity).set(
						AppConstantNames.LOGIN_USERCODE, result.getCode());
				SharedPreferencesUtils.getInstance(sBaseActivity).set(
						AppConstantNames.LOGIN_PASSWORD, mLoginUserInfo.getPassword()); // login加密后的密码，不存明文
				loginStatus = true;
			} else { // 登录失败
				if (!isException) {
					ToastUtil.showToast(sBaseActivity, R.string.login_emailpassword_error);
				}
			}
			// Sent on both success and failure, carrying loginStatus.
			BootBroadcast.sendBroadcast(sBaseActivity,
					AppConstantNames.LOGIN_RESULT_ACTION, loginStatus);
			if (loginStatus) {
				// Cart and favourites are loaded only after a successful login.
				new ShoppingCartTask(sBaseActivity).execute();
				new FavouritesTask(sBaseActivity).execute();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			// Dismissing here lets the error toast show while the task finishes; onPostExecute
			// dismisses again.
			mProgressDialog.dismiss();
			ToastUtil.showDefaultToast(sBaseActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
}
