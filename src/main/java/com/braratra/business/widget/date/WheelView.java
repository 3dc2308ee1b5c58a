/*
 * The adapter supplies the strings, mCurrentItem picks the centred one, and mScrollOffset is the
 * part of a drag not yet turned into a row change. onDraw shifts every row by that offset.
 * onTouchEvent turns whole rows of drag into setCurrentItem calls, which notify the listeners.
 * Setting the adapter before setCurrentItem matters, because setCurrentItem ignores calls while
 * the adapter is null. TEXT_SIZE is static, so changing it affects every wheel.
 */
package com.braratra.business.widget.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the adapter's items around the current one, with an optional label
 * beside the current item. Dragging up or down moves the current item one row at a time.
 */
public class WheelView extends View {

	/** Text size in pixels, read when the wheel is measured and drawn. */
	public static int TEXT_SIZE = 24;

	/**
	 * The wheel is five rows tall; onDraw also draws one extra row above and below, so partial
	 * rows show while dragging.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter mAdapter;
	private int mCurrentItem;
	private String mLabel;
	private float mLastY;
	/**
	 * Pixels dragged but not yet turned into an item change; the move handling keeps it below one
	 * row height.
	 */
	private float mScrollOffset;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A current item past the new adapter's end moves to its last item (day 31 becomes 28 in
	 * February), and the changing listeners hear of it.
	 */
	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		if (mCurrentItem >= adapter.getItemsCount()) {
			setCurrentItem(adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setLabel(String label) {
		mLabel = label;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/**
	 * The index is clamped to the adapter's items; a change is reported to the changing listeners.
	 */
	public void setCurrentItem(int index) {
		// With no adapter or no items the call does nothing, and listeners are not told.
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			return;
		}
		// With 5 items, 7 becomes 4 and -1 becomes 0.
		index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
		if (index != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = index;
			// mCurrentItem is updated first, so a listener calling getCurrentItem sees the new
			// value.
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	private int getItemHeight() {
		// A text size of 24 gives 48 px rows and a 240 px wheel.
		return TEXT_SIZE * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mPaint.setTextSize(TEXT_SIZE);
		int chars = mAdapter != null ? mAdapter.getMaximumLength() : 2;
		// The width holds the widest label in digit widths plus one text size of margin; a label
		// adds its own width and half a text size.
		float width = mPaint.measureText("0") * chars + TEXT_SIZE;
		if (mLabel != null) {
			width += mPaint.measureText(mLabel) + TEXT_SIZE / 2;
		}
		// resolveSize keeps an exact size from the parent and otherwise uses the computed one,
		// capped by an AT_MOST limit.
		setMeasuredDimension(resolveSize((int) width, widthMeasureSpec),
				resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		mPaint.setTextSize(TEXT_SIZE);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.parseColor("#E0E0E0"));
		// The highlight band behind the current row is drawn even before an adapter is set.
		canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
		if (mAdapter == null) {
			return;
		}
		// This offset puts the middle of the text height on the given y.
		float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
		float labelWidth = mLabel != null ? mPaint.measureText(mLabel) + TEXT_SIZE / 4f : 0;
		// Item text is centred in the width left after reserving room for the label.
		float x = (getWidth() - labelWidth) / 2f;
		// half is 3, so seven rows are tried; getItem returns null past either end, so the list
		// never wraps.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = mAdapter.getItem(mCurrentItem + i);
			if (text != null) {
				mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
				canvas.drawText(text, x, centerY + i * itemHeight + mScrollOffset + baseline, mPaint);
			}
		}
		if (mLabel != null) {
			mPaint.setColor(Color.BLACK);
			mPaint.setTextAlign(Paint.Align.LEFT);
			// The label starts half the widest label's width right of centre, plus a quarter of
			// the text size.
			canvas.drawText(mLabel, x + mPaint.measureText("0") * mAdapter.getMaximumLength() / 2f + TEXT_SIZE / 4f,
					centerY + baseline, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mAdapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			// Keeps a parent such as a ScrollView from taking the vertical drag away.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			mScrollOffset += event.getY() - mLastY;
			mLastY = event.getY();
			int itemHeight = getItemHeight();
			// Each full row dragged down shows the previous item; up shows the next one.
			int rows = (int) (mScrollOffset / itemHeight);
			// With 48 px rows, an offset of 100 gives 2 rows: item 10 becomes 8 and 4 px remain.
			// The cast truncates toward zero, so -100 gives -2.
			if (rows != 0) {
				setCurrentItem(mCurrentItem - rows);
				mScrollOffset -= rows * itemHeight;
			}
			// At the first or last item the leftover offset is dropped, so the wheel can't be
			// dragged past its ends.
			if ((mCurrentItem == 0 && mScrollOffset > 0)
					|| (mCurrentItem == mAdapter.getItemsCount() - 1 && mScrollOffset < 0)) {
				mScrollOffset = 0;
			}
			invalidate();
			break;
		default:
			// On release the wheel settles on the nearest row.
			if (Math.abs(mScrollOffset) > getItemHeight() / 2f) {
				// This covers UP, CANCEL and any other action. With 48 px rows, an offset of 30 is
				// more than 24, so the wheel moves one row in the offset's direction.
				setCurrentItem(mCurrentItem - (int) Math.signum(mScrollOffset));
			}
			mScrollOffset = 0;
			invalidate();
		}
		return true;
	}
}
