/*
 * Filters repeated taps using one static timestamp that every caller shares.
 */
package com.braratra.business.util;

public class DoubleClickUtil {
	
	private static long lastClickTime;
	
	/**
	 * <p>是否是快速重复点击</p>
	 * <p>距上次记录的点击不足1000毫秒时返回true，否则记录本次点击时间并返回false</p>
	 */
	public static boolean isFastDoubleClick() {
        long nowTime = System.currentTimeMillis();
        long diffTime = nowTime - lastClickTime;
        // Only gaps of 1 to 999 ms count as fast, and a fast tap leaves the stored timestamp
        // unchanged.
        boolean flag = 0 < diffTime && diffTime < 1000;
        if(!flag) {
           lastClickTime = nowTime;    
        }
        return flag;   
    }
}
