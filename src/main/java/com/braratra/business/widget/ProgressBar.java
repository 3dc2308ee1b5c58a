/*
 * Loading view whose spinner and label come from the progress_bar layout, inflated straight into
 * this LinearLayout. It is not android.widget.ProgressBar.
 */
package com.braratra.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.business.R;

/**
 * Loading view: a spinner and a label, built from progress_bar.
 */
public class ProgressBar extends LinearLayout {
	private TextView mTextView;

	public ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Passing this as root attaches the layout's views as children of this view.
		LayoutInflater.from(getContext()).inflate(R.layout.progress_bar, this);
		mTextView = (TextView) findViewById(R.id.ProgressTextView);
	}

	//添加文本提示
	public void setText(int stringId) {
		// stringId must be a string resource id; init has already found mTextView, so this works
		// right after construction.
		mTextView.setText(stringId);
	}
}
