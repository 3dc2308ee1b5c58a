/*
 * Children are placed left to right as pages, and the page shown is scrollX divided by the width.
 * onInterceptTouchEvent takes horizontal drags past the touch slop. onTouchEvent follows the
 * finger within the pages, and on release picks a page from the fling speed or the nearest
 * position. snapToScreen starts the Scroller, and computeScroll advances it frame by frame.
 * mCurScreen is shared by measuring, dragging and snapping.
 */
package com.braratra.business.widget.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children out side by side as full-width pages. A swipe or fling snaps to the
 * neighbouring page and reports the new page index.
 */
public class ScrollLayout extends ViewGroup {

	/**
	 * Pixels per second, matching computeCurrentVelocity(1000).
	 */
	private static final int SNAP_VELOCITY = 600;

	private final Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private int mCurScreen;
	private float mLastMotionX;
	private boolean mDragging;
	private OnViewChangeListener mOnViewChangeListener;

	public interface OnViewChangeListener {
		void OnViewChange(int position);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnViewChangeListener(OnViewChangeListener listener) {
		mOnViewChangeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets this layout's own specs, so each page is as wide as the layout.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page in view after a size change: page 2 at a width of 720 gives a
		// scrollX of 1440.
		scrollTo(mCurScreen * MeasureSpec.getSize(widthMeasureSpec), 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				// GONE children take no space, so the later pages shift left.
				child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
				left += child.getMeasuredWidth();
			}
		}
	}

	/**
	 * Scrolls to the given page (clamped to the pages there are) and reports it.
	 */
	public void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration in milliseconds equals the distance in pixels: 720 px takes 720 ms, and no
		// distance means no animation.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		mCurScreen = whichScreen;
		invalidate();
		// The listener is told even when the page is the same as before.
		if (mOnViewChangeListener != null) {
			mOnViewChangeListener.OnViewChange(whichScreen);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			// Each frame moves one step and schedules the next, until the Scroller reports it has
			// finished.
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			// A touch during a snap animation is intercepted at once, so the finger can catch the
			// moving page.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
				mDragging = true;
			}
			break;
		default:
			// Any other action ends the drag and gives the touch back to the children.
			mDragging = false;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				// The snap stops where it is, and the drag goes on from that position.
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Clamped to the pages there are: 3 pages at a width of 720 allow scrollX from 0 to
			// 1440.
			int max = (getChildCount() - 1) * getWidth();
			int to = Math.max(0, Math.min(max, getScrollX() + (int) (mLastMotionX - x)));
			scrollTo(to, 0);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			// Positive velocity is the finger moving right, which shows the previous page.
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
				snapToScreen(mCurScreen + 1);
			} else {
				// Nearest page: a scrollX of 1000 at a width of 720 gives (1000 + 360) / 720 = 1.
				// Math.max avoids dividing by zero before layout.
				snapToScreen((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()));
			}
			mVelocityTracker.recycle();
			// The tracker is recycled and cleared, so the next gesture gets a fresh one.
			mVelocityTracker = null;
			mDragging = false;
			break;
		}
		return true;
	}
}
