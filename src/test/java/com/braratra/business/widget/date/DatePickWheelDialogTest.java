/*
 * Robolectric tests of the date-time and year-month wheel dialogs: they move wheels by index with
 * setCurrentItem and read the outcome through getCalendar, formatted by DateHelper. The first two
 * tests use the dialog TestActivity shows when opened; the last builds a year-month dialog through
 * its Builder on a plain Activity.
 */
package com.braratra.business.widget.date;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.business.test.TestActivity;
import com.braratra.common.DateHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J33: the date-time wheel dialogs. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DatePickWheelDialogTest extends AppTestCase {

	/**
	 * Finds a wheel by view id in the dialog's content; the cast requires that id to name a
	 * WheelView.
	 */
	private static WheelView wheel(Dialog dialog, int id) {
		return (WheelView) dialog.findViewById(id);
	}

	@Test
	public void testActivityPicksADateTimeOnTheWheelsAndToastsIt() {
		open(TestActivity.class);
		DatePickWheelDialogForYMDHMS dialog = (DatePickWheelDialogForYMDHMS) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.initDatePickWheelDialog(new GregorianCalendar(2015, Calendar.JULY, 1, 9, 5));
		// Wheel items are zero-based: day item 19 is the 20th and hour item 14 is 14:00, while the
		// minute stays 05 from the starting calendar.
		wheel(dialog, R.id.timeselectDayView).setCurrentItem(19);
		wheel(dialog, R.id.timeselectHourView).setCurrentItem(14);
		assertEquals("2015-07-20 14:05", DateHelper.toDateMinuteString(dialog.getCalendar()));
		// Confirming toasts the chosen value and dismisses the dialog.
		dialog.findViewById(R.id.timeselectConfirmBtn).performClick();
		assertEquals("2015-07-20 14:05", toast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void dayWheelFollowsMonthAndLeapYearAndClampsTheDay() {
		open(TestActivity.class);
		DatePickWheelDialogForYMDHMS dialog = (DatePickWheelDialogForYMDHMS) ShadowDialog.getLatestDialog();
		WheelView year = wheel(dialog, R.id.timeselectYearView);
		WheelView month = wheel(dialog, R.id.timeselectMonthView);
		WheelView day = wheel(dialog, R.id.timeselectDayView);
		dialog.initDatePickWheelDialog(new GregorianCalendar(2000, Calendar.JANUARY, 31, 8, 0));
		assertEquals("2000-01-31", DateHelper.toDateString(dialog.getCalendar()));
		month.setCurrentItem(1); // February 2000: a leap year, day 31 clamps to 29
		assertEquals("2000-02-29", DateHelper.toDateString(dialog.getCalendar()));
		// Year item 0 is 1990, so the index is the year minus 1990; 2100 is item 110.
		year.setCurrentItem(2100 - 1990); // divisible by 100, not by 400
		assertEquals("2100-02-28", DateHelper.toDateString(dialog.getCalendar()));
		year.setCurrentItem(2024 - 1990);
		// Item 30 is day 31, which clamps to 29 because the month is still February.
		day.setCurrentItem(30);
		assertEquals("2024-02-29", DateHelper.toDateString(dialog.getCalendar()));
		month.setCurrentItem(3); // April
		// Day 31 clamps to 30 in April.
		day.setCurrentItem(30);
		assertEquals("2024-04-30", DateHelper.toDateString(dialog.getCalendar()));
	}

	@Test
	public void yearMonthDialogGivesTheFirstOfTheChosenMonth() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DatePickWheelDialogForYM dialog = new DatePickWheelDialogForYM.Builder(activity)
				.setPositiveButton("确定", null).setNegativeButton("取消", null).create();
		dialog.show();
		// The day 20 passed in is dropped: the result is midnight on the first of July.
		dialog.initDatePickWheelDialog(new GregorianCalendar(2015, Calendar.JULY, 20));
		assertEquals("2015-07-01 00:00", DateHelper.toDateMinuteString(dialog.getCalendar()));
		dialog.findViewById(R.id.timeselectConfirmBtn).performClick();
		assertFalse(dialog.isShowing());
	}
}
