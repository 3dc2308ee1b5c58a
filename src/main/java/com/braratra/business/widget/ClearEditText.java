/*
 * Shows or hides the right-hand clear icon after every focus change and every text change, both
 * through updateClearIcon. A touch that lifts inside the icon's strip clears the text, and that
 * change hides the icon again through onTextChanged.
 */
package com.braratra.business.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.braratra.business.R;

/**
 * EditText with a clear icon on the right, shown while it has focus and text. Tapping the icon
 * empties the field.
 */
public class ClearEditText extends EditText {
	private Drawable mClearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mClearDrawable = getContext().getDrawable(R.drawable.search_delete_selector);
		// setCompoundDrawables draws a drawable using the bounds it already has, so the bounds
		// must be set once here at the icon's natural size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		updateClearIcon();
	}

	private void updateClearIcon() {
		// The left, top and bottom drawables from the layout are kept; only the right slot
		// changes.
		Drawable[] ds = getCompoundDrawables();
		boolean show = isFocused() && length() > 0;
		setCompoundDrawables(ds[0], ds[1], show ? mClearDrawable : null, ds[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Called from TextView's constructor too, before the icon is loaded.
		if (mClearDrawable != null) {
			updateClearIcon();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tap must lift inside the icon's strip: from the inner edge of the total right
		// padding to the plain right padding. With a width of 300, padding of 10 and total padding
		// of 50, x must lie between 250 and 290.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getTotalPaddingRight()
				&& event.getX() <= getWidth() - getPaddingRight()) {
			// Emptying the text runs onTextChanged, which removes the icon.
			setText("");
			// Consuming the release keeps it away from EditText's own handling.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
