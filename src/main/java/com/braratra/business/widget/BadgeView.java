/*
 * Styles a TextView as a rounded red label entirely in code, so a layout only has to set its text
 * and visibility.
 */
package com.braratra.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Small red badge with white text, placed beside the view it marks (for example a new version on
 * the More list).
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Radius and padding are given in dp and turned into pixels here. At density 2, the radius
		// is 16 px.
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor("#E53935"));
		bg.setCornerRadius(8 * density);
		setBackground(bg);
		setTextColor(Color.WHITE);
		setTextSize(11);
		setGravity(Gravity.CENTER);
		int pad = (int) (5 * density);
		// At density 2, pad is 10, so the sides get 10 px and the top and bottom get 2 px.
		setPadding(pad, pad / 5, pad, pad / 5);
	}
}
