/*
 * A LinearLayout shown when something fails, with a message, a retry image and two buttons,
 * neutral and positive. Both constructors inflate the same layout into this view and look up the
 * four children. The setters then change the text, backgrounds, visibility and click handlers of
 * those children. A tap on the retry image goes to the listener given to setOnRetryListener.
 */
package com.braratra.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.business.R;

public class FailureBar extends LinearLayout{
	protected TextView mTextView;
	protected ImageView mRetryImage;
	protected Button mNeutralButton;
	protected Button mPositiveButton;
	/**
	 * Used when the bar is declared in XML; the other constructor serves code that creates it
	 * directly.
	 */
	public FailureBar(Context context,AttributeSet attrs){
		super(context,attrs);
		init();
	}
	public FailureBar(Context context){
		super(context);
		init();
	}
	private void init(){
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		// Passing this as root attaches the inflated views to the bar, so the findViewById calls
		// below find them as its children.
		inflater.inflate(R.layout.failure_bar,this);
		
		mTextView=(TextView) findViewById(R.id.ProgressTextView);
		mRetryImage=(ImageView) findViewById(R.id.RetryImage);
		mNeutralButton=(Button) findViewById(R.id.ProgressNeutralButton);
		mPositiveButton=(Button) findViewById(R.id.ProgressPositiveButton);
		
	}
	
	//添加文本提示
	public void setText(int stringId) {
		mTextView.setText(stringId);
	}
	
	//添加失败图片
	public void setImage(int resId) {
		mRetryImage.setBackgroundResource(resId);
	}
	
	//设置中间按钮文本
	public void setNeutralButtonText(int resId) {
		mNeutralButton.setText(resId);
	}
	
	//设置正常按钮文本
	public void setPositiveButtonText(int resId) {
		mPositiveButton.setText(resId);
	}
	
	//中间按钮背景
	public void setNeutralButtonBackground(int resId) {
		mNeutralButton.setBackgroundResource(resId);
	}
	
	//正常按钮背景
	public void setPositiveButtonBackground(int resId) {
		mPositiveButton.setBackgroundResource(resId);
	}
	
	//隐藏中间按钮
	public void hideNeutralButton(boolean flag) {
		// true hides the button with GONE and frees its space; false shows it again.
		if (flag) {
			mNeutralButton.setVisibility(View.GONE);
		} else {
			mNeutralButton.setVisibility(View.VISIBLE);
		}
	}
	
	//隐藏正常按钮
	public void hidePositiveButton(boolean flag) {
		if (flag) {
			mPositiveButton.setVisibility(View.GONE);
		} else {
			mPositiveButton.setVisibility(View.VISIBLE);
		}
	}
	
	//隐藏所有按钮
	public void hideAllButton(boolean flag) {
		// Applies one flag to both buttons. Hidden buttons keep their listeners, so passing false
		// later restores them fully working.
		if (flag) {
			mNeutralButton.setVisibility(View.GONE);
			mPositiveButton.setVisibility(View.GONE);
		} else {
			mNeutralButton.setVisibility(View.VISIBLE);
			mPositiveButton.setVisibility(View.VISIBLE);
		}
	}
	
	
	//中间按钮事件
	public void setNeutralButtonOnListener(OnClickListener click) {
		mNeutralButton.setOnClickListener(click);
	}
	
	//正常按钮事件
	public void setPositiveButtonOnListener(OnClickListener click) {
		mPositiveButton.setOnClickListener(click);
	}
	
	//刷新事件
	public void setOnRetryListener(OnClickListener click) {
		// Replaces any earlier retry listener; the image has no text, so only its click and
		// background are configurable.
		mRetryImage.setOnClickListener(click);
	}

}
