// Stand-in for the UnionPay SDK's UPPayAssistEx (the SDK can't be had here):
// starts the given plug-in activity for a result on the UI thread.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	public static final int REQUEST_CODE = 10;

	public static int startPayByJAR(final Activity activity, final Class<?> cls, String spId, String sysProvider,
			final String tn, final String mode) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.startActivityForResult(new Intent(activity, cls).putExtra("tn", tn).putExtra("mode", mode),
						REQUEST_CODE);
			}
		});
		return 0;
	}
}
