// Stand-in for the Tencent XG push SDK's XGPushManager (the SDK can't be had here):
// registration answers at once with a device token made from the package name and ANDROID_ID.
package com.tencent.android.tpush;

import java.util.UUID;

import android.content.Context;
import android.provider.Settings;

public class XGPushManager {

	public static void registerPush(Context context, XGIOperateCallback callback) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String token = UUID.nameUUIDFromBytes((context.getPackageName() + androidId).getBytes()).toString();
		callback.onSuccess(token, 0);
	}
}
