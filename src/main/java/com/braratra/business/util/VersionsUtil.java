/*
 * Drives the app-update flow. newVersionUpdate shows a dialog whose update button calls
 * downloadNewApk. That method hands the APK address held on HugeApplication to the app's download
 * manager. When no address is held, ApkAddressTask asks BusinessService for one off the main
 * thread. It then stores the address and calls downloadNewApk again, or shows an error toast if
 * nothing came back.
 */
package com.braratra.business.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.util.download.DownloadHelper;
import com.braratra.business.util.download.DownloadInfo;
import com.braratra.business.util.system.ActivityUtils;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 版本更新的通用类
 *
 */
public class VersionsUtil {
	
	/**
	 * 版本更新的提示信息
	 * @param activity
	 */
	public static void newVersionUpdate(final Activity activity) {
		// The message joins the current-version label, the installed version name, the new-version
		// text and the ask-to-update text, with no separators.
		StringBuffer sb = new StringBuffer();
		sb.append(activity.getString(R.string.version_nowversion_title));
		sb.append(ActivityUtils.getActivityUtils(activity).getAppVersionName());
		sb.append(activity.getString(R.string.version_discover_newversion));
		sb.append(activity.getString(R.string.version_isupdate));
		Dialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.version_title)
		.setMessage(sb.toString())
		.setPositiveButton(R.string.version_update_title,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						//下载新的APK文件
						downloadNewApk(activity);
					}
		}).create();
		// Taps outside the dialog don't close it, and the update button is the only button it has.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * 下载新的APK
	 * @param context
	 */
	public static void downloadNewApk(Context context) {
		String apkDownloadAddress=HugeApplication.getInstance().getAdkDownloadAddr();
		// Only the splash fills the address: a missing or empty one is asked of the server first,
		// and the toast shows only when the server has none either.
		if(StringUtil.isNotNil(apkDownloadAddress)){
			DownloadInfo info = new DownloadInfo();
			try {
				// Percent-encodes the whole address and writes spaces as %20 instead of +. It then
				// restores : and / so the scheme and path still parse; a path like /a b.apk
				// becomes /a%20b.apk.
				apkDownloadAddress=URLEncoder.encode(apkDownloadAddress,"utf-8").replaceAll("\\+","%20");
				apkDownloadAddress=apkDownloadAddress.replaceAll("%3A",":").replaceAll("%2F","/");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			info.setRemoteUrl(apkDownloadAddress);
			// The file is saved under a fixed name in DownloadHelper's download directory, with a
			// progress bar shown.
			info.setFileName("android.mobile.apk");
			info.setStorePath(DownloadHelper.getDownloadPath());
			info.setProgresBarShow(true);
			HugeApplication.getInstance().getDownloadManager().download(info);
		}else {
			// The task's onPostExecute calls back into this method once it has an address.
			new ApkAddressTask(context).execute();
		}
	}

	/**
	 * 查询新版本APK的下载地址，然后下载
	 */
	private static class ApkAddressTask extends AsyncTask<Void, Void, String> {

		/**
		 * The caller's context, used for the retried download call and for the toast.
		 */
		private Context mContext;

		ApkAddressTask(Context context) {
			mContext = context;
		}

		@Override
		protected String doInBackground(Void... params) {
			String address = null;
			try {
				// Runs on a background thread. A HugeError is printed and yields null, which
				// onPostExecute treats the same as an empty address.
				address = BusinessService.getInstance().findNewestVersionApkAddress();
			} catch (HugeError e) {
				e.printStackTrace();
			}
			return address;
		}

		@Override
		protected void onPostExecute(String result) {
			if (StringUtil.isNotNil(result)) {
				// Runs on the main thread. The address is stored before re-entering
				// downloadNewApk, so that call reads it from HugeApplication.
				HugeApplication.getInstance().setAdkDownloadAddr(result);
				downloadNewApk(mContext);
			} else {
				ToastUtil.showToast(mContext, R.string.version_newversion_address_error);
			}
		}
	}

}
