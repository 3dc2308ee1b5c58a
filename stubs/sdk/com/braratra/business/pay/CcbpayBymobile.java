// Stand-in for the CCB mobile pay wrapper CcbpayBymobile (the bank's SDK can't be had here):
// starts the UnionPay plug-in stand-in for a result, so the app's own result path shows its answer
// (not paid unless a test sets com.unionpay.uppay.PayActivity.answer).
package com.braratra.business.pay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class CcbpayBymobile {

	public CcbpayBymobile(final Activity activity, final String orderCode, final String payment) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("orderCode", orderCode)
						.putExtra("payment", payment), 11);
			}
		});
	}
}
