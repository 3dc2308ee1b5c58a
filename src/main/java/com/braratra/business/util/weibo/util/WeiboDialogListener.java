/*
 * Callbacks for a dialog's four outcomes: completion with a Bundle, a DialogError, a
 * WeiboException, or cancel.
 */
package com.braratra.business.util.weibo.util;

import android.os.Bundle;

public interface WeiboDialogListener {
	
	public abstract void onComplete(Bundle values);
	
	public abstract void onError(DialogError e);
	
	public abstract void onWeiboException(WeiboException e);
	
	public abstract void onCancel();
}
