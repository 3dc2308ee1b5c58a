package com.braratra.business.widget.date;

/**
 * Wheel scrolled listener interface.
 * <p>This listener notifies when scrolling is started or finished.</p>
 */
public interface OnWheelScrollListener {
	
	/**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);

}
