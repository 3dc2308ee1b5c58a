/*
 * Runs the "More" tab: login and logout buttons, plus a list of check updates, about, and retrieve
 * password. Retrieve password is shown only when logged out. onResume rebuilds the titles (mores),
 * the row maps (listData) and the adapter from the current login state. The login broadcast and
 * the logout click then add or remove the third title in place and refresh through mHandler. The
 * back key and the header's left button never finish this screen; they broadcast
 * TABHOST_JUMP_HOME_ACTION instead. VersionTask fetches the latest version number and either
 * starts an update or reports that none exists.
 */
package com.braratra.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.adapter.MoreAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.util.SharedPreferencesUtils;
import com.braratra.business.util.VersionsUtil;
import com.braratra.business.util.system.ActivityUtils;
import com.braratra.business.widget.BadgeView;
import com.braratra.business.widget.ScrollListView;
import com.braratra.business.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreActivity extends BaseActivity {

	/**
	 * Static reference to the latest instance, set in onCreate and used as the Context by the
	 * listeners, the receiver and VersionTask.
	 */
	private static MoreActivity sMoreActivity;
	private ScrollListView listView;

	private List<String> mores = null;
	private List<HashMap<String, String>> listData = null;
	private MoreAdapter adapter;

	private Button login_btn, logout_btn;

	/**
	 * Message 1 refreshes the list after mores has changed; any other value is ignored.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sMoreActivity = this;
		setView(R.layout.more);
		setHeadTitle(R.string.common_more_title);
		hideRightImage();
		findViews();
		addListeners();
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(AppConstantNames.LOGIN_RESULT_ACTION)) {
				boolean status = intent.getBooleanExtra("status", false);
				if (status) {
					login_btn.setVisibility(View.GONE);
					logout_btn.setVisibility(View.VISIBLE);
					// 登录后去掉"找回密码"项
					if (mores.size() == 3) {
						// Index 2 is the retrieve-password title, added last by initData. The size
						// check of 3 means a repeated login broadcast removes nothing more.
						mores.remove(2);
						// setList gets a newly built listData, then message 1 makes the adapter
						// redraw.
						adapter.setList(bindData());
						Message msg = new Message();
						msg.what = 1;
						mHandler.sendMessage(msg);
					}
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
		login_btn = (Button) findViewById(R.id.more_login_btn);
		logout_btn = (Button) findViewById(R.id.more_logout_btn);
		listView = (ScrollListView) findViewById(R.id.more_list);
	}

	private void addListeners() {
		login_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				prepareLogin();
			}
		});
		logout_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logout clears the session, swaps the buttons, drops the saved credentials and
				// resets the cart count to 0. It then broadcasts so cart badges elsewhere can
				// update.
				HugeApplication.getInstance().setUserInfo(null);
				logout_btn.setVisibility(View.GONE);
				login_btn.setVisibility(View.VISIBLE);
				// 清除保存的用户帐号密码
				SharedPreferencesUtils.getInstance(sMoreActivity).remove(AppConstantNames.LOGIN_USERCODE);
				SharedPreferencesUtils.getInstance(sMoreActivity).remove(AppConstantNames.LOGIN_PASSWORD);
				HugeApplication.getInstance().setShoppingCartNum(0);
				BootBroadcast.sendBroadcast(sMoreActivity, AppConstantNames.SHOPPINGCART_NUM_ACTION);
				ToastUtil.showToast(sMoreActivity, R.string.login_logout_succss);
				// 退出后加回"找回密码"项
				if (mores.size() == 2) {
					// Added back only when the size is 2, so the entry never appears twice.
					mores.add(getString(R.string.more_retrieve_password_title));
					adapter.setList(bindData());
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent intent = null;
				// A click that comes too soon after the last one is ignored entirely.
				if (DoubleClickUtil.isFastDoubleClick()) {
					return;
				}
				// Positions follow the order in initData: 0 is check updates, 1 is about, 2 is
				// retrieve password. Position 2 exists only while logged out, but the login state
				// is checked again anyway.
				switch (position) {
				case 0:
					// 版本更新
					BadgeView badgeView = (BadgeView) view.findViewWithTag("badge" + position);
					badgeView.setVisibility(View.GONE);
					HugeApplication.getInstance().getmMoreHashMap().remove(AppConstantNames.MORE_NEW_VERSION);
					BootBroadcast.sendBroadcast(sMoreActivity, AppConstantNames.MORE_NEW_ACTION);
					new VersionTask().execute();

					break;
				case 1:
					// 关于我们
					intent = new Intent(sMoreActivity, AboutUsActivity.class);
					break;
				case 2:
					// 找回密码
					if (HugeApplication.getInstance().isLogin()) {
						ToastUtil.showToast(sMoreActivity, R.string.more_retrieve_password_error);
					} else {
						intent = new Intent(sMoreActivity, RetrievePasswordActivity.class);
					}
					break;
				default:
					break;
				}
				// intent stays null for the update check, for retrieve password while logged in,
				// and for unknown positions, so nothing is opened.
				if (null != intent) {
					openActivity(intent);
				}
			}
		});
	}

	/**
	 * 初始化data,String信息
	 */
	private void initData() {
		// Builds a new list each time, so earlier edits to mores by the receiver or the logout
		// click are discarded.
		mores = new ArrayList<String>();
		if (HugeApplication.getInstance().isLogin()) {
			mores.add(getString(R.string.more_checkupdates));
			mores.add(getString(R.string.more_about));
		} else {
			mores.add(getString(R.string.more_checkupdates));
			mores.add(getString(R.string.more_about));
			mores.add(getString(R.string.more_retrieve_password_title));
		}
	}

	/**
	 * Each title becomes a one-entry map under "more_title". Example: three titles give three
	 * maps, in the same order.
	 */
	private List<HashMap<String, String>> bindData() {
		listData = new ArrayList<HashMap<String, String>>();
		for (String data : mores) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("more_title", data);
			listData.add(map);
		}
		return listData;
	}

	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			// Instead of finishing, this asks the tab host to switch to the home tab.
			BootBroadcast.sendBroadcast(sMoreActivity, AppConstantNames.TABHOST_JUMP_HOME_ACTION);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 判断是否登陆成功
		if (HugeApplication.getInstance().isLogin()) {
			login_btn.setVisibility(View.GONE);
			logout_btn.setVisibility(View.VISIBLE);
		} else {
			logout_btn.setVisibility(View.GONE);
			login_btn.setVisibility(View.VISIBLE);
		}
		// A new adapter on every resume makes the list match the login state, even if it changed
		// on another screen.
		adapter = new MoreAdapter(sMoreActivity);
		initData();
		adapter.setList(bindData());
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BootBroadcast.sendBroadcast(sMoreActivity, AppConstantNames.TABHOST_JUMP_HOME_ACTION);
			// Returning true consumes the back key, so the activity is not finished by it.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 版本更新线程
	 */
	private class VersionTask extends AsyncTask<Void, HugeError, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			String data = null;
			try {
				// Only HugeError is caught, so after an error data stays null and is still passed
				// to onPostExecute.
				data = BusinessService.getInstance().findAppVersionNo();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			// When ActivityUtils reports a newer version than result, VersionsUtil handles the
			// update; otherwise a no-update toast is shown.
			if (ActivityUtils.getActivityUtils(sMoreActivity).isNewVersion(result)) {
				VersionsUtil.newVersionUpdate(sMoreActivity);
			} else {
				ToastUtil.showToast(sMoreActivity, R.string.more_checkupdates_noupdate);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToastLong(sMoreActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
}
