/*
 * Test screen that opens the date-and-time wheel dialog as soon as it is created. On confirm it
 * shows the picked calendar in a toast, formatted by getFormatTime, and then dismisses the dialog.
 */
package com.braratra.business.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.braratra.business.widget.date.DatePickWheelDialogForYMDHMS;
import com.braratra.business.widget.toast.ToastUtil;

import java.text.DecimalFormat;
import java.util.Calendar;

public class TestActivity extends Activity {

	/**
	 * Kept in a field so the positive-button listener can read the calendar back from the same
	 * dialog instance.
	 */
	private DatePickWheelDialogForYMDHMS datePickWheelDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		datePickWheelDialog = new DatePickWheelDialogForYMDHMS.Builder(this)
				.setPositiveButton("确定", new View.OnClickListener() {
					public void onClick(View v) {
						Calendar c = datePickWheelDialog.getCalendar();
						ToastUtil.showDefaultToast(TestActivity.this,getFormatTime(c));
						datePickWheelDialog.dismiss();
					}
				}).setTitle("请选择日期与时间").setNegativeButton("取消", null).create();
		datePickWheelDialog.show();

	}

	/**
	 * 格式化日期
	 * 
	 * @param c
	 * @return
	 */
	public static String getFormatTime(Calendar c) {

		// The "00" pattern pads to at least two digits, for example 7 -> "07", while 12 stays
		// "12".
		String parten = "00";

		DecimalFormat decimal = new DecimalFormat(parten);

		Calendar calendar = c;

		int year = calendar.get(Calendar.YEAR);

		// Calendar.MONTH is zero-based, hence the +1 below; an index of 2 prints as "03".
		int month = calendar.get(Calendar.MONTH);

		int day = calendar.get(Calendar.DAY_OF_MONTH);

		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		int minute = calendar.get(Calendar.MINUTE);

		// Builds year-MM-dd HH:mm with the year unpadded and seconds left out; day 9 at 8:05 gives
		// "...-09 08:05".
		return new StringBuilder().append(year).append("-")
				.append(decimal.format((month + 1))).append("-")
				.append(decimal.format(day)).append(" ")
				.append(decimal.format(hour)).append(":")
				.append(decimal.format(minute)).toString();

	}
}
