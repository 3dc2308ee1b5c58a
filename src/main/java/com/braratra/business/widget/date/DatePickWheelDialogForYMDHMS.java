/*
 * A modal dialog with five wheels for year, month, day, hour and minute, returning the chosen
 * moment as a Calendar. The Builder and DatePickParams pass title, buttons and a starting Calendar
 * into the dialog before it is shown, and onCreate then finds the views, sizes the text, wires
 * listeners, fills adapters and turns the wheels. The day wheel's range (28 to 31) is rebuilt from
 * the selected month and year, both when the starting Calendar is applied and whenever the year or
 * month wheel changes. Wheel indices map to values by fixed offsets: year minus START_YEAR,
 * zero-based month, day minus one, and hour and minute as they are.
 */
package com.braratra.business.widget.date;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.braratra.business.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**  
 *   
 * @Title：DatePickWheelDialogForYMDHMS.java 
 * @Description：选择年月日时分对话框
 */
public class DatePickWheelDialogForYMDHMS extends Dialog {

	private final Context mContext;
	private WheelView mHoursView;
	private WheelView mMinsView;
	private WheelView mDayView;
	private WheelView mYearView;
	private WheelView mMonthView;

	/**
	 * Year-wheel index 0 means START_YEAR; index and year differ by this offset in every
	 * conversion below (2024 is index 34).
	 */
	private static int START_YEAR = 1990, END_YEAR = 2100;

	private Button mConfirmBtn;
	private Button mCancelBtn;

	private View.OnClickListener positiveClickListener;

	private View.OnClickListener negativeClickListener;

	private CharSequence positiveText;

	private CharSequence negativeText;

	/**
	 * Consumed once, at the end of onCreate, by initDatePickWheelDialog.
	 */
	private Calendar mCalendar;

	/**
	 * Private; instances come from Builder.create().
	 */
	private DatePickWheelDialogForYMDHMS(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}

	private DatePickWheelDialogForYMDHMS(Context context, Calendar calendar, int themeResId) {
		this(context, themeResId);

		mCalendar = calendar;
	}

	/**
	 * findViews must run first because later steps dereference the wheels; addListeners registers
	 * the year and month change listeners before initData and initDatePickWheelDialog set adapters
	 * and positions.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_timeselect_ymdhms);

		findViews();
		adjustView();
		addListeners();
		initData();
		initDatePickWheelDialog(mCalendar);
	}

	/**
	 * 初始化对话框
	 * 
	 * @param calendar
	 *            初始化日期
	 * @return
	 */
	public DatePickWheelDialogForYMDHMS initDatePickWheelDialog(Calendar calendar) {
		// With a null calendar no wheel is moved, and the day wheel gets its adapter only from the
		// year or month listeners.
		if (calendar != null) {
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);

			mYearView.setCurrentItem(year - START_YEAR);
			mMonthView.setCurrentItem(month);
			// MONTH is zero-based, so one is added before looking the month up in the 31-day and
			// 30-day lists; a month in neither list is February. For MONTH 1 in 2000 the February
			// branch runs, and 2000 % 400 == 0 gives 29 days; for 2100, divisible by 100 but not
			// by 400, it gives 28.
			if (list_big.contains(String.valueOf(month + 1))) {
				mDayView.setAdapter(new NumericWheelAdapter(1, 31));
			} else if (list_little.contains(String.valueOf(month + 1))) {
				mDayView.setAdapter(new NumericWheelAdapter(1, 30));
			} else {
				// 闰年
				if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
					mDayView.setAdapter(new NumericWheelAdapter(1, 29));
				else {
					mDayView.setAdapter(new NumericWheelAdapter(1, 28));
				}
			}
			// The day wheel starts at 1, so the 15th is index 14.
			mDayView.setCurrentItem(day - 1);

			// The hour wheel starts at 0 and HOUR_OF_DAY runs 0 to 23, so the hour is used as the
			// index; minutes likewise.
			mHoursView.setCurrentItem(hour);
			mMinsView.setCurrentItem(minute);
		}
		return this;
	}

	/**
	 * 获取当前日期
	 * 
	 * @return
	 */
	public Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		// Adds back the offsets used in initDatePickWheelDialog (year + START_YEAR, day index +
		// 1); seconds and milliseconds keep the values from Calendar.getInstance().
		calendar.set(mYearView.getCurrentItem() + START_YEAR, mMonthView.getCurrentItem(), mDayView.getCurrentItem() + 1, mHoursView.getCurrentItem(), mMinsView.getCurrentItem());
		return calendar;
	}

	private void addListeners() {
		// These two listeners rebuild the day wheel's range whenever the year or month wheel
		// changes.
		mYearView.addChangingListener(mYearWheelListener);
		mMonthView.addChangingListener(mMonthWheelListener);
		// A null listener falls back to dismissListener; a supplied listener replaces dismissal,
		// so it must close the dialog itself if needed.
		if (positiveClickListener != null) {
			mConfirmBtn.setOnClickListener(positiveClickListener);
		} else {
			mConfirmBtn.setOnClickListener(dismissListener);
		}
		if (negativeClickListener != null) {
			mCancelBtn.setOnClickListener(negativeClickListener);
		} else {
			mCancelBtn.setOnClickListener(dismissListener);
		}
	}

	private void adjustView() {
		// 13 dp in pixels, written straight into each of the five wheels' TEXT_SIZE field.
		int textSize = dipToPixels(mContext.getResources(), 13);
		mYearView.TEXT_SIZE = textSize;
		mMonthView.TEXT_SIZE = textSize;
		mDayView.TEXT_SIZE = textSize;
		mHoursView.TEXT_SIZE = textSize;
		mMinsView.TEXT_SIZE = textSize;
	}

	public static int dipToPixels(Resources res, int dip) {
		float scale = res.getDisplayMetrics().density;
		// Density scaling rounded half up: 13 dip at density 1.5 is 19.5 + 0.5 = 20.
		return (int) (dip * scale + 0.5F);
	}

	/**
	 * Sets only the year and month adapters; hour and minute get theirs in findViews, and the day
	 * wheel gets its range from the month and year.
	 */
	private void initData() {
		mYearView.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
		mYearView.setLabel(mContext.getString(R.string.year));
		mMonthView.setAdapter(new NumericWheelAdapter(1, 12));
		mMonthView.setLabel(mContext.getString(R.string.month));

		// Without text the button keeps the visibility the layout gives it.
		if (positiveText != null) {
			mConfirmBtn.setVisibility(View.VISIBLE);
			mConfirmBtn.setText(positiveText);
		}

		if (negativeText != null) {
			mCancelBtn.setVisibility(View.VISIBLE);
			mCancelBtn.setText(negativeText);
		}
	}

	/**
	 * Stored only; the button picks these up in onCreate, so they must be set before the first
	 * show, as Builder.create() does.
	 */
	private void setPositiveButton(CharSequence text, View.OnClickListener listener) {
		positiveText = text;
		positiveClickListener = listener;
	}

	private void setNegativeButton(CharSequence text, View.OnClickListener listener) {
		negativeText = text;
		negativeClickListener = listener;
	}

	private void setCalendar(Calendar calendar) {
		mCalendar = calendar;
	}

	private void findViews() {
		mYearView = (WheelView) findViewById(R.id.timeselectYearView);
		mMonthView = (WheelView) findViewById(R.id.timeselectMonthView);
		mDayView = (WheelView) findViewById(R.id.timeselectDayView);
		mHoursView = (WheelView) findViewById(R.id.timeselectHourView);
		mMinsView = (WheelView) findViewById(R.id.timeselectMinuteView);
		mConfirmBtn = (Button) findViewById(R.id.timeselectConfirmBtn);
		mCancelBtn = (Button) findViewById(R.id.timeselectCancelBtn);

		// Hours 0 to 23 and minutes 0 to 59 match Calendar's ranges, so index equals value; "%02d"
		// pads a minute such as 5 to "05".
		mHoursView.setAdapter(new NumericWheelAdapter(0, 23));
		mMinsView.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));

		// Day, hour and minute labels are literal strings, while the year and month labels come
		// from string resources.
		mDayView.setLabel("日");
		mHoursView.setLabel("时");
		mMinsView.setLabel("分");
	}

	/**
	 * Default handler for whichever button has no listener of its own; field initializers run at
	 * construction, so it is set before addListeners.
	 */
	private final View.OnClickListener dismissListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	/**
	 * One-based month numbers as strings, compared against String.valueOf(month number): the first
	 * array holds 31-day months, the second 30-day months, and February is in neither.
	 */
	String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
	String months_little[] = { "4", "6", "9", "11" };
	/**
	 * Fixed-size list views over the arrays above, used only for contains() lookups.
	 */
	final List<String> list_big = Arrays.asList(months_big);
	final List<String> list_little = Arrays.asList(months_little);

	/**
	 * 日期选择对话框 Builder
	 */
	public static class Builder {

		private final DatePickParams datePickParams;

		/**
		 * The params start with the current time as calendar, so a Builder that sets nothing opens
		 * on now.
		 */
		public Builder(Context context) {
			datePickParams = new DatePickParams(context);
		}

		/**
		 * 设置对话框标题
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(CharSequence title) {
			datePickParams.mTitle = title;
			return this;
		}

		/**
		 * 设置对话框图标
		 * 
		 * @param iconId
		 * @return
		 */
		public Builder setIcon(int iconId) {
			datePickParams.mIconId = iconId;
			return this;
		}

		/**
		 * 设置确定按钮文字和触发事件
		 * 
		 * @param text
		 *            按钮文字
		 * @param listener
		 *            事件
		 * @return Builder
		 */
		public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
			// The listener takes effect only with non-null text, because apply skips the button
			// when the text is null.
			datePickParams.mPositiveButtonText = text;
			datePickParams.mPositiveButtonListener = listener;
			return this;
		}

		/**
		 * 设置取消按钮文字和触发事件
		 * 
		 * @param text
		 *            按钮文字
		 * @param listener
		 *            事件
		 * @return Builder
		 */
		public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
			datePickParams.mNegativeButtonText = text;
			datePickParams.mNegativeButtonListener = listener;
			return this;
		}

		/**
		 * 创建对话框
		 */
		public DatePickWheelDialogForYMDHMS create() {
			// Builds the dialog with the border style theme and copies the params into it; showing
			// it is left to the caller.
			final DatePickWheelDialogForYMDHMS dialog = new DatePickWheelDialogForYMDHMS(datePickParams.mContext, R.style.common_disposeof_border_style);
			datePickParams.apply(dialog);
			return dialog;
		}

	}

	/**
	 * Plain holder for Builder settings, read only by apply().
	 */
	public static class DatePickParams {

		public final Context mContext;

		public Calendar calendar;

		public int mIconId;

		public CharSequence mTitle;

		public CharSequence mPositiveButtonText;

		private CharSequence mNegativeButtonText;

		private View.OnClickListener mNegativeButtonListener;
		public View.OnClickListener mPositiveButtonListener;

		public DatePickParams(Context context) {
			mContext = context;
			calendar = Calendar.getInstance();
		}

		/**
		 * A null calendar here leaves the dialog's mCalendar unset, so onCreate moves no wheel.
		 */
		public DatePickParams(Context context, Calendar calendar) {
			mContext = context;
			this.calendar = calendar;
		}

		/**
		 * 设置属性
		 * 
		 * @param dialog
		 */
		public void apply(DatePickWheelDialogForYMDHMS dialog) {
			if (mTitle != null) {
				dialog.setTitle(mTitle);
			}

			// The nested class can call the dialog's private setters because both belong to the
			// same top-level class.
			if (mPositiveButtonText != null) {
				dialog.setPositiveButton(mPositiveButtonText, mPositiveButtonListener);
			}

			if (mNegativeButtonText != null) {
				dialog.setNegativeButton(mNegativeButtonText, mNegativeButtonListener);
			}

			if (calendar != null) {
				dialog.setCalendar(calendar);
			}
		}

	}

	// Wheel changed listener
	private final OnWheelChangedListener mYearWheelListener = new OnWheelChangedListener() {
		// newValue is the new year index; the month comes from the month wheel, so the day range
		// is recomputed only if February is selected. Moving from 2024 to 2023 with February
		// selected gives 2023 % 4 == 3, so 28 days.
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			int year_num = newValue + START_YEAR;
			// 判断大小月及是否闰年,用来确定"日"的数据
			if (list_big.contains(String.valueOf(mMonthView.getCurrentItem() + 1))) {
				mDayView.setAdapter(new NumericWheelAdapter(1, 31));
			} else if (list_little.contains(String.valueOf(mMonthView.getCurrentItem() + 1))) {
				mDayView.setAdapter(new NumericWheelAdapter(1, 30));
			} else {
				if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
					mDayView.setAdapter(new NumericWheelAdapter(1, 29));
				else
					mDayView.setAdapter(new NumericWheelAdapter(1, 28));
			}
		}
	};
	// Wheel changed listener
	private final OnWheelChangedListener mMonthWheelListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// newValue is the zero-based month index, so one is added; index 3 becomes "4", which
			// is in the 30-day list. For February the leap-year test uses the year wheel's current
			// index plus START_YEAR.
			int month_num = newValue + 1;
			// 判断大小月及是否闰年,用来确定"日"的数据
			if (list_big.contains(String.valueOf(month_num))) {
				mDayView.setAdapter(new NumericWheelAdapter(1, 31));
			} else if (list_little.contains(String.valueOf(month_num))) {
				mDayView.setAdapter(new NumericWheelAdapter(1, 30));
			} else {
				if (((mYearView.getCurrentItem() + START_YEAR) % 4 == 0 && (mYearView.getCurrentItem() + START_YEAR) % 100 != 0) || (mYearView.getCurrentItem() + START_YEAR) % 400 == 0)
					mDayView.setAdapter(new NumericWheelAdapter(1, 29));
				else
					mDayView.setAdapter(new NumericWheelAdapter(1, 28));
			}
		}
	};

}
