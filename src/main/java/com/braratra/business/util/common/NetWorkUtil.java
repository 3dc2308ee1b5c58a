/*
 * Two checks to run before network work. The first asks the system whether any network is
 * connected. The second asks the business server for its newest version number.
 */
package com.braratra.business.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.common.StringUtil;

public class NetWorkUtil {

	/**
	 * 是否有可用网络
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both count as not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 业务服务器是否可用: it answers the newest version number. Makes a request, so call it off
	 * the UI thread.
	 */
	public static boolean isServiceConn() {
		try {
			// The server counts as reachable when the returned version passes StringUtil.isNotNil;
			// a HugeError from the request counts as unreachable.
			return StringUtil.isNotNil(BusinessService.getInstance().findAppVersionNo());
		} catch (HugeError e) {
			return false;
		}
	}
}
