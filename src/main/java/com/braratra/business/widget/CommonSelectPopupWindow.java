/*
 * Wraps a PopupWindow with a label, a list and confirm and cancel buttons. The window is built
 * once in the constructor and reused for each show and dismiss. The caller fills the list, sets
 * the title and attaches listeners, because the popup itself keeps no selection.
 */
package com.braratra.business.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braratra.business.R;

public class CommonSelectPopupWindow {
	private Activity mActivity;
	private View mView;
	private PopupWindow mPopWindow;

	private TextView mLabelText;
	/**
	 * This popup's list, for its caller to fill.
	 */
	public ListView mListView;
	private Button mConfirmBtn;
	private Button mCancelBtn;
	
	public CommonSelectPopupWindow(Context context) {
		// The context must be an Activity, since the cast fails for any other Context. The
		// Activity provides the inflater and, in show(), the decor view to centre on.
		mActivity = (Activity)context;
		init();
	}
	
	//init
	private void init() {
		mView = mActivity.getLayoutInflater().inflate(R.layout.common_select_popupwindow, null, true);
		mListView = (ListView)mView.findViewById(R.id.selectListView);
		mLabelText = (TextView)mView.findViewById(R.id.selectLabelText);
		mConfirmBtn = (Button)mView.findViewById(R.id.selectConfirmBtn);
		mCancelBtn= (Button)mView.findViewById(R.id.selectCancelBtn);
		// The window is wrap-content sized and focusable; with the background set next, touches
		// outside it dismiss it.
		mPopWindow = new PopupWindow(mView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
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
	
	public void show() {
		// Anchored to the Activity's decor view at the centre with no offset, so its placement
		// does not depend on any single view.
		mPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		mPopWindow.update();
	}

	//改变title标签信息
	public void setTitleValue(CharSequence text) {
		mLabelText.setText(text);
	}
	
	//改变title标签信息
	public void setTitleValue(int stringId) {
		mLabelText.setText(stringId);
	}
	
	//确定事件响应
	public void setConfirmClickListener(View.OnClickListener clickListener) {
		// Only attaches the listener; dismissing the popup after confirm is the listener's job.
		mConfirmBtn.setOnClickListener(clickListener);
	}
	
	//取消事件响应
	public void setCancelClickListener(View.OnClickListener clickListener) {
		mCancelBtn.setOnClickListener(clickListener);
	}
}
