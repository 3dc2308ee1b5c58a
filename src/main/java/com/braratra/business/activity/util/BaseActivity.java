/*
 * Sets up a screen whose only content is a TextView that the subclass fills in. It then at once
 * hands the Intent's "tn" and "mode" extras to the subclass, which starts the plug-in. The
 * plug-in's answer comes back through onActivityResult as a toast.
 */
package com.braratra.business.activity.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.braratra.business.widget.toast.ToastUtil;

/**
 * Host screen of the UnionPay plug-in: shows its text, starts the plug-in with the tn and mode
 * that its Intent carries, and shows the plug-in's pay_result.
 */
public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		updateTextView(tv);
		setContentView(tv);
		// getStringExtra gives null for a missing extra, so the subclass may receive null for tn
		// or mode.
		doStartUnionPayPlugin(this, getIntent().getStringExtra("tn"), getIntent().getStringExtra("mode"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			String msg = "";
			// The answer is read for any request code and result code; only a null Intent is
			// skipped.
			String payResult = data.getExtras().getString("pay_result");
			// Matching ignores case, so "SUCCESS" and "success" show the same toast.
			if (payResult.equalsIgnoreCase("success")) {
				msg = "支付成功！";
			} else if (payResult.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			} else if (payResult.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}
			ToastUtil.showDefaultToast(this, msg);
		}
	}

	public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode);

	public abstract void updateTextView(TextView tv);
}
