/*
 * Formats times as display strings: the current time with Chinese date units, a past moment as a
 * rough "ago" phrase, and the bounds of billing and payment query ranges. Both range groups use
 * the same offsets: now, DateHelper.getMin(), three months back and one year back. They differ
 * only in formatting, through toBillingCycleString or toDateString.
 */
package com.braratra.business.util.common;

import com.braratra.common.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转化工具
 * 
 */
public class DateUtil {
	public static String getCurrentDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		return format.format(System.currentTimeMillis());
	}
	
	public static String DateToChineseString(Date datetime) {
		Date now = new Date();
		// Whole seconds elapsed. Months are fixed 30-day blocks and years are 360 days. For
		// example, 90061 s gives day 1 and returns 1天前, while 3700 s gives day 0 and hour 1 and
		// returns 1小时前.
		long time = (now.getTime() - datetime.getTime())/1000;
		long year = time/(30*12*24*60*60);
		long month = time/(30*24*60*60);
		long day = (time/(24*60*60));
		long hour = (time-day*24*60*60)/3600;
		long minute = (time-day*24*60*60-hour*60*60)/60;
		long second = time-day*24*60*60-hour*60*60-minute*60;
		
		// The largest nonzero unit wins. A zero or negative gap, as for a future date, falls
		// through to 未知时间.
		return year>0 ? year+"年前":
				(month>0 ? month+"月前": 
					(day>0 ? day+"天前":
						(hour>0 ? hour +"小时前":
							(minute>0 ? minute+"分钟前":
								(second>0 ? second+"秒前" : "未知时间")))));
		
	}
	
	/*********************************************************************************************/
	//计费用的时间转换函数
	
	
	public static String getBillCurrentDate(){
		//计费月的结束时间，取当前时间
		Calendar day = DateHelper.getCurrentDateTime();
		day.add(Calendar.MONTH, 0);
		return 	DateHelper.toBillingCycleString(day);

	}
	
	public static String getBillMixDate(){
		return DateHelper.toBillingCycleString(DateHelper.getMin());
	}
	public static String getLatelyTrimesterDate(){
		Calendar day = DateHelper.getCurrentDateTime();
		// Calendar.add clamps the day of month, so the 31st moved three months back can land on
		// the 28th, 29th or 30th.
		day.add(Calendar.MONTH, -3);
		return DateHelper.toBillingCycleString(day);
	}
	public static String getAlmostayearDate(){
		Calendar day = DateHelper.getCurrentDateTime();
		day.add(Calendar.YEAR, -1);
		return DateHelper.toBillingCycleString(day);
	}
	
	
	/************************************************************************************************/
	
	public static String getPaymentCurrentDate(){

		Calendar day = DateHelper.getCurrentDateTime();

		return 	DateHelper.toDateString(day);

	}
	
	public static String getPaymentMixDate(){
		return DateHelper.toDateString(DateHelper.getMin());
	}
	public static String getPaymentLatelyTrimesterDate(){
		Calendar day = DateHelper.getCurrentDateTime();
		day.add(Calendar.MONTH, -3);
		return DateHelper.toDateString(day);
	}
	public static String getPaymentAlmostayearDate(){
		Calendar day = DateHelper.getCurrentDateTime();
		day.add(Calendar.YEAR, -1);
		return DateHelper.toDateString(day);
	}
}
