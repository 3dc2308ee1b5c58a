/*
 * Contract a wheel reads for its item count and each item's text.
 */
package com.braratra.business.widget.date;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
