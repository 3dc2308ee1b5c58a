package com.braratra.business.activity.util;

import android.app.Activity;
import android.widget.TextView;

/**
 * Host screen of the UnionPay plug-in.
 */
public abstract class BaseActivity extends Activity {

	public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode);

	public abstract void updateTextView(TextView tv);
}
