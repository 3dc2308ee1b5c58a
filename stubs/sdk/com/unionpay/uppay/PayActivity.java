// Stand-in for the UnionPay payment plug-in's PayActivity (the SDK can't be had here):
// finishes at once with the extra "pay_result" = answer, "fail" (not paid) unless a test sets it.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	/** Only tests change this ("success", "cancel"). */
	public static String answer = "fail";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
		finish();
	}
}
