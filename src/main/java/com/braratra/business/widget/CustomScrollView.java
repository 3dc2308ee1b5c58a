/*
 * A ScrollView that takes touch events from its children only for mostly vertical drags and leaves
 * horizontal drags to them. The detector's onScroll decides the shared canScroll flag from the
 * first scroll step of a gesture. onInterceptTouchEvent resets the flag on ACTION_UP.
 */
package com.braratra.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	private GestureDetector mGestureDetector;
	private boolean canScroll = false;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		canScroll = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			canScroll = true;
		}
		// Both must agree to intercept, and with && the detector sees the event only when the
		// ScrollView itself would intercept it.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// 记录系统第一次给出y轴滑动还是x轴滑动
			if (canScroll) {
				// Example: distanceX 5 and distanceY 3 make canScroll false, and the outer check
				// keeps it false until ACTION_UP.
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {
					canScroll = true;
				} else {
					canScroll = false;
				}
			}
			return canScroll;
		}
	}
}
