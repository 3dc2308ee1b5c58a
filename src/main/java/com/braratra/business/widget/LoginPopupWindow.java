/*
 * Wraps a focusable PopupWindow with a title, user-name and password fields, and submit and
 * register buttons. The window is built once in the constructor; callers attach listeners, then
 * show and dismiss it. The two input fields are held in static fields, so other code can reach
 * them through the class without an instance.
 */
package com.braratra.business.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braratra.business.R;

public class LoginPopupWindow {
	private Activity mActivity;

	private View mView;

	private PopupWindow mPopWindow;

	private TextView mTitleText;
	/**
	 * Static, so each construction points both fields at the inputs of the newest popup.
	 */
	public static EditText mUserNameEdt;
	public static EditText mPasswordEdt;
	private Button mSubmitBtn;
	private Button mRegisterBtn;
	
	public LoginPopupWindow(Context context) {
		// The context must be an Activity, or the cast throws ClassCastException.
		mActivity = (Activity)context;
		init();
	}
	
	//init
	private void init() {
		mView = mActivity.getLayoutInflater().inflate(R.layout.login, null, true);
		mTitleText = (TextView)mView.findViewById(R.id.loginTitleText);
		mUserNameEdt = (EditText)mView.findViewById(R.id.loginUserNameEdt);
		mPasswordEdt = (EditText)mView.findViewById(R.id.loginPasswordEdt);
		mSubmitBtn = (Button)mView.findViewById(R.id.loginSubmitBtn);
		mRegisterBtn = (Button)mView.findViewById(R.id.loginRegisterBtn);
		mPopWindow = new PopupWindow(mView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		// With the background drawable set above, a touch outside the popup dismisses it.
		mPopWindow.setOutsideTouchable(true);
	}

	//showAsDropDown
	public void showAsDropDown(View anchor) {
		mPopWindow.showAsDropDown(anchor);
	}

	//showAsDropDown
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		mPopWindow.showAsDropDown(anchor, xoff, yoff);
	}

	//showAtLocationCenter
	public void showAtLocationCenter(View view) {
		mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	//dismiss
	public void dismiss() {
		mPopWindow.dismiss();
	}

	public void show() {
		// Centres on the decor view, so the popup appears over the middle of the Activity window.
		mPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		mPopWindow.update();
	}
	
	//改变title标签信息
	public void setTitleValue(CharSequence text) {
		mTitleText.setText(text);
	}
	
	//改变title标签信息
	public void setTitleValue(int stringId) {
		mTitleText.setText(stringId);
	}
	
	//登录事件响应
	public void setLoginClickListener(View.OnClickListener clickListener) {
		// The listener replaces any earlier one and is not given the field contents; it must read
		// them itself.
		mSubmitBtn.setOnClickListener(clickListener);
	}
	
	//注册事件响应
	public void setRegisterClickListener(View.OnClickListener clickListener) {
		mRegisterBtn.setOnClickListener(clickListener);
	}
}
