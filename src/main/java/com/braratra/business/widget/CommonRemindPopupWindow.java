/*
 * Wraps a PopupWindow that shows a reminder with a title, a description and two buttons: one for
 * immediate payment and one to stop reminders. The constructor inflates the layout and builds the
 * window once. Callers then set texts and click listeners, and show or dismiss the same window as
 * often as they need. The buttons only get listeners attached, so closing the popup after a click
 * is up to the caller's listener.
 */
package com.braratra.business.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braratra.business.R;

public class CommonRemindPopupWindow {
	private Activity mActivity;
	private View mView;
	private PopupWindow mPopWindow;

	private TextView mTitleText;
	private TextView mDescribeText;
	private Button mImmediatePayBtn;
	private Button mNoRemindBtn;
	
	public CommonRemindPopupWindow(Context context) {
		// The context must be an Activity, or the cast throws ClassCastException. The Activity
		// supplies the inflater and the decor view that show() uses.
		mActivity = (Activity)context;
		init();
	}
	
	//init
	private void init() {
		mView = mActivity.getLayoutInflater().inflate(R.layout.remind, null, true);
		mTitleText = (TextView)mView.findViewById(R.id.remindTitleText);
		mDescribeText = (TextView)mView.findViewById(R.id.remindDescribeText);
		mImmediatePayBtn = (Button)mView.findViewById(R.id.remindImmediatePayBtn);
		mNoRemindBtn = (Button)mView.findViewById(R.id.remindNoRemindBtn);
		mPopWindow = new PopupWindow(mView,
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it.
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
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

	//改变title标签信息
	public void setTitleValue(CharSequence text) {
		mTitleText.setText(text);
	}
	
	//改变title标签信息
	public void setTitleValue(int stringId) {
		mTitleText.setText(stringId);
	}
	
	//改变Describe标签信息
	public void setDescribeValue(CharSequence text) {
		mDescribeText.setText(text);
	}
	
	//改变Describe标签信息
	public void setDescribeValue(int stringId) {
		mDescribeText.setText(stringId);
	}
	
	public void show() {
		// Centres the popup over the whole Activity window with zero offsets; update() then
		// applies the current window settings.
		mPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		mPopWindow.update();
	}
	
	//立刻支付事件响应
	public void setImmediatepayClickListener(View.OnClickListener clickListener) {
		// Replaces any earlier listener on the pay button; the popup stays open unless the
		// listener dismisses it.
		mImmediatePayBtn.setOnClickListener(clickListener);
	}
	
	//不在提示响应事件
	public void setNoRemindClickListener(View.OnClickListener clickListener) {
		mNoRemindBtn .setOnClickListener(clickListener);
	}
}
