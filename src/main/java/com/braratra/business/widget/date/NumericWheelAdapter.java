/*
 * Supplies the wheel with consecutive integers by index: index 0 is minValue and each step adds
 * one. It also reports the widest label, which the wheel uses for its width.
 */
package com.braratra.business.widget.date;

/**
 * Numeric wheel adapter: the numbers from min to max, optionally formatted (for example "%02d").
 */
public class NumericWheelAdapter implements WheelAdapter {

	private final int mMinValue;
	private final int mMaxValue;
	private final String mFormat;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		mMinValue = minValue;
		mMaxValue = maxValue;
		mFormat = format;
	}

	@Override
	public int getItemsCount() {
		// Both ends are included: 1 to 12 gives 12 items.
		return mMaxValue - mMinValue + 1;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			// Out-of-range indexes give null, which WheelView uses to leave rows blank above the
			// first and below the last item.
			return null;
		}
		int value = mMinValue + index;
		// With "%02d", the value 5 becomes "05".
		return mFormat != null ? String.format(mFormat, value) : Integer.toString(value);
	}

	@Override
	public int getMaximumLength() {
		// Only the first and last labels are compared: 0 to 59 with "%02d" gives 2.
		return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
	}
}
