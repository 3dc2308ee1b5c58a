/*
 * Shows a full-screen splash, then on a worker thread checks the network and the server, offers an
 * update when the server reports a newer version, and tries an automatic login from stored
 * credentials. Every path that does not start the download ends in accomplish, which opens either
 * the help screen or the tab host and finishes the splash. The static mSplashActivity is set in
 * onCreate and is the context for every later dialog and toast, so onCreate must run before any of
 * the other steps. autoLogin runs after the version check on the same thread, even when accomplish
 * has already opened the next screen.
 */
package com.braratra.business.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.activity.util.FavouritesTask;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.SharedPreferencesUtils;
import com.braratra.business.util.common.NetWorkUtil;
import com.braratra.business.util.download.DownloadHelper;
import com.braratra.business.util.download.DownloadInfo;
import com.braratra.business.util.system.ActivityUtils;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.common.DES;
import com.braratra.common.StringUtil;
import com.braratra.roma.dto.user.ShoppingCartInfo;
import com.braratra.roma.dto.user.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

public class SplashActivity extends Activity {

	/**
	 * Set in onCreate and used as the context for dialogs, toasts and the final finish call,
	 * including from the worker thread and from dialog callbacks.
	 */
	public static SplashActivity mSplashActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSplashActivity = this;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		// The checks make network calls, so they run off the UI thread. Looper.prepare gives this
		// thread a message queue, which the toasts and dialogs created here need. Looper.loop then
		// keeps the thread running so that their callbacks are delivered.
		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				SystemClock.sleep(200);
				initializeAll();
				Looper.loop();
			}

		}.start();
	}
	
	/**
    * 初始化所有
    */
    private void initializeAll() {
        // There are three outcomes. With no network, a toast is shown and the app moves straight
        // on. With a network but no server, a non-cancelable dialog is shown whose only button
        // moves on. With both, the version check runs first and then the login.
        boolean isServiceState = false;
        boolean isConn = NetWorkUtil.isConnected(this);
        if (isConn) {
        	isServiceState = NetWorkUtil.isServiceConn();
        	if (!isServiceState) {
        		AlertDialog.Builder builder = new AlertDialog.Builder(mSplashActivity);
        		builder.setTitle(R.string.serviceError).setCancelable(false).setMessage(R.string.serviceErrorMess)
        					.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			   				@Override
			   				public void onClick(DialogInterface dialog, int which) {
			   					accomplish(mSplashActivity);
			   				}
           				}).show();
			} else {
				autoCheckVersion();
				autoLogin();
			}
		} else {
			ToastUtil.showDefaultToast(mSplashActivity, R.string.networkErrorMessage);
			accomplish(this);
		}
    }
       
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the whole process through System.exit(0), which also stops the worker thread
        // and any pending checks. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
            System.exit(0);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A nil or not-newer remote version, or a HugeError, goes straight to accomplish. A newer
     * version shows the update dialog and records the version under MORE_NEW_VERSION, and in that
     * case the splash stays open.
     */
    private void autoCheckVersion() {
        try {
            String remoteVersion = BusinessService.getInstance().findAppVersionNo();  //最新版本号
            if (StringUtil.isNotNil(remoteVersion)) {
                boolean isUpdate = ActivityUtils.getActivityUtils(mSplashActivity).isNewVersion(remoteVersion);
                if (isUpdate) {
                	newVersionUpdate();
                	HugeApplication.getInstance().getmMoreHashMap().put(AppConstantNames.MORE_NEW_VERSION, remoteVersion);
                } else {
                	accomplish(this);
                }
            } else {
            	accomplish(this);
            }
        } catch (HugeError e) {
        	accomplish(this);
		    e.printStackTrace();
        }
    }
    
    public void newVersionUpdate() {
    	// The message joins four parts in order: the current-version title, the installed version
    	// name, the new-version notice and the update question.
    	StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.version_nowversion_title));
        sb.append(ActivityUtils.getActivityUtils(mSplashActivity).getAppVersionName());
        sb.append(getString(R.string.version_discover_newversion));
        sb.append(getString(R.string.version_isupdate));
        Dialog dialog =  new AlertDialog.Builder(mSplashActivity)
                                        .setTitle(R.string.version_title)
                                        .setMessage(sb.toString())
                                        .setPositiveButton(R.string.version_update_title, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            	dialog.dismiss();
                                                downloadNewApk();
                                                if (!isFinishing()) { // 获取下载地址失败时已进入主界面
                                                	// The last argument makes this progress dialog
                                                	// indeterminate. It is not kept in a field.
                                                	ProgressDialog.show(SplashActivity.this, getString(R.string.version_title), getString(R.string.version_downloading), true);
                                                }
                                            }
                                        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    
    public void downloadNewApk() {
    	try {
    		String newApkAddress = BusinessService.getInstance().findNewestVersionApkAddress();
    		// The raw address is stored in the application before the nil check, so a nil address
    		// is stored as well.
    		HugeApplication.getInstance().setAdkDownloadAddr(newApkAddress);
    		if (StringUtil.isNotNil(newApkAddress)) {
				DownloadInfo info = new DownloadInfo();
				try {
					newApkAddress = URLEncoder.encode(newApkAddress, "utf-8").replaceAll("\\+", "%20");
					newApkAddress = newApkAddress.replaceAll("%3A", ":").replaceAll("%2F", "/");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				info.setRemoteUrl(newApkAddress);
				info.setFileName("android.mobile.apk");
				info.setStorePath(DownloadHelper.getDownloadPath());
				info.setProgresBarShow(true);
				// The download manager takes over from here and the splash is not finished. Only a
				// nil address or a HugeError leads on to accomplish.
				HugeApplication.getInstance().getDownloadManager().download(info);
    		} else {
    			ToastUtil.showDefaultToast(mSplashActivity, R.string.version_newversion_address_error);
    			accomplish(this);
    		}
		} catch (HugeError e) {
			e.printStackTrace();
			ToastUtil.showDefaultToast(mSplashActivity, R.string.version_newversion_address_error);
			accomplish(this);
		}
    }
    
	/**
	 * 完成应用启动进入TabActivity
	 */
	private void accomplish(Context context) {
		// Goes to HugeTabHost once the first start has been recorded, and otherwise to
		// FirstStartHelpActivity.
		Intent mainIntent =	new Intent(context, ActivityUtils.getActivityUtils(context).isFirstStartRecorded() ? HugeTabHost.class : FirstStartHelpActivity.class);
		context.startActivity(mainIntent);
		// The transition and the finish always apply to this activity, whatever context is passed
		// in.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		mSplashActivity.finish();
	}
    
    /**
     * 自动登录
     */
    private void autoLogin() {
    	String usercode = SharedPreferencesUtils.getInstance(mSplashActivity).get(AppConstantNames.LOGIN_USERCODE);
    	String password = SharedPreferencesUtils.getInstance(mSplashActivity).get(AppConstantNames.LOGIN_PASSWORD);
    	// Login is tried only when both a stored code and a stored password exist. Otherwise
    	// nothing happens and the user stays logged out.
    	if (StringUtil.isNotNil(usercode) && StringUtil.isNotNil(password)) {
    		UserInfo loginUserInfo = new UserInfo();
    		loginUserInfo.setCode(usercode);
    		try {
    			loginUserInfo.setPassword(DES.decrypt(password)); // 保存的是加密后的密码，login会再加密
    			UserInfo result = BusinessService.getInstance().login(loginUserInfo);
    			if (result != null) {
    				result.setPassword(DES.decrypt(loginUserInfo.getPassword()));
    				HugeApplication.getInstance().setUserInfo(result);
    				// Favourites load in a separate background task, while the cart count is
    				// fetched here on the worker thread.
    				new FavouritesTask(mSplashActivity).execute();
    				
    				List<ShoppingCartInfo> resultList = BusinessService.getInstance().findByShoppingCartItem();
	                // A null or empty cart list counts as 0 items.
	                if (CollectionUtil.isNotNil(resultList)) {
	                	HugeApplication.getInstance().setShoppingCartNum(resultList.size());
	                } else {
	                	HugeApplication.getInstance().setShoppingCartNum(0);
	                }
	                // The broadcast tells listeners that the cart count in the application has
	                // changed.
	                BootBroadcast.sendBroadcast(mSplashActivity, AppConstantNames.SHOPPINGCART_NUM_ACTION);
				}
			} catch (JSONException e) {
				// Any of these exceptions only gets logged. No user info is stored, so the session
				// stays logged out.
				e.printStackTrace();
			} catch (HugeError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				// 保存的不是加密后的密码（旧版本保存的明文），不自动登录
				e.printStackTrace();
			}
    	}
    }

}
