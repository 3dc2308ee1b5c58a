/*
 * A modal dialog that lets the user pick a year and a month on two wheels and read the choice back
 * as a Calendar. The nested Builder fills a DatePickParams, and create() builds the themed dialog
 * and has apply() copy title, button settings and starting Calendar into it through private
 * setters. No view is touched until onCreate, which inflates the layout, finds the views, sizes
 * the text, wires the buttons, fills the adapters and then turns the wheels to the stored
 * Calendar. Button and Calendar settings must therefore be in place before the dialog is first
 * shown.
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
 * @Title：DatePickWheelDialogForYM.java 
 * @Description：选择年月对话框
 */
public class DatePickWheelDialogForYM extends Dialog {

	private final Context mContext;
	private WheelView mYearView;
	private WheelView mMonthView;

	/**
	 * Year-wheel index 0 stands for START_YEAR, so index and year differ by this offset (2024 is
	 * index 34); static and not final, so it is shared by every instance.
	 */
	private static int START_YEAR = 1990, END_YEAR = 2100;

	private Button mConfirmBtn;
	private Button mCancelBtn;

	/**
	 * A null value here makes the confirm button fall back to dismissListener in addListeners.
	 */
	private View.OnClickListener positiveClickListener;

	private View.OnClickListener negativeClickListener;

	private CharSequence positiveText;

	private CharSequence negativeText;

	/**
	 * Read only once, at the end of onCreate; to move the wheels afterwards, call
	 * initDatePickWheelDialog directly.
	 */
	private Calendar mCalendar;

	/**
	 * Private, so callers go through Builder.create().
	 */
	private DatePickWheelDialogForYM(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}

	private DatePickWheelDialogForYM(Context context, Calendar calendar, int themeResId) {
		this(context, themeResId);

		mCalendar = calendar;
	}

	/**
	 * The order matters: findViews must run first because every later step dereferences the wheel
	 * and button fields, and initData sets the adapters before the wheels are turned to mCalendar.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_timeselect);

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
	public DatePickWheelDialogForYM initDatePickWheelDialog(Calendar calendar) {
		// A null calendar leaves the wheels where they are. The wheel fields exist only after
		// onCreate, so this works only once the dialog has been created.
		if (calendar != null) {
			int year = calendar.get(Calendar.YEAR);
			// MONTH is zero-based and is used directly as the month-wheel index; for March 2024
			// the year index is 2024 - 1990 = 34 and the month index is 2.
			int month = calendar.get(Calendar.MONTH);

			mYearView.setCurrentItem(year - START_YEAR);
			mMonthView.setCurrentItem(month);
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
		// Reverses the index mapping onto the first of the month at 00:00; seconds and
		// milliseconds keep the current time's values from Calendar.getInstance().
		calendar.set(mYearView.getCurrentItem() + START_YEAR, mMonthView.getCurrentItem(), 1, 0, 0);
		return calendar;
	}

	/**
	 * A supplied listener replaces the default dismissal, so it has to close the dialog itself if
	 * that is wanted.
	 */
	private void addListeners() {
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
		// 13 dp turned into pixels and written straight into each wheel's TEXT_SIZE field before
		// the adapters are set.
		int textSize = dipToPixels(mContext.getResources(), 13);
		mYearView.TEXT_SIZE = textSize;
		mMonthView.TEXT_SIZE = textSize;
	}

	public static int dipToPixels(Resources res, int dip) {
		float scale = res.getDisplayMetrics().density;
		// Scales by screen density and rounds half up; 13 dip at density 2.75 gives 35.75 + 0.5 =
		// 36.25, cast to 36.
		return (int) (dip * scale + 0.5F);
	}

	private void initData() {
		mYearView.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
		mYearView.setLabel(mContext.getString(R.string.year));
		// The month wheel starts at 1, so index 0 shows month 1, which lines up with Calendar's
		// zero-based MONTH.
		mMonthView.setAdapter(new NumericWheelAdapter(1, 12));
		mMonthView.setLabel(mContext.getString(R.string.month));

		// Without text the button keeps whatever visibility the layout gives it.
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
	 * Only stores values; they reach the button when onCreate runs addListeners and initData.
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
		mConfirmBtn = (Button) findViewById(R.id.timeselectConfirmBtn);
		mCancelBtn = (Button) findViewById(R.id.timeselectCancelBtn);
	}

	private final View.OnClickListener dismissListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
	String months_little[] = { "4", "6", "9", "11" };
	final List<String> list_big = Arrays.asList(months_big);
	final List<String> list_little = Arrays.asList(months_little);

	/**
	 * Collects options in a DatePickParams and applies them when create() is called; create() does
	 * not show the dialog.
	 */
	public static class Builder {

		private final DatePickParams datePickParams;

		/**
		 * DatePickParams(context) sets calendar to the current time, so the dialog opens on the
		 * current year and month by default.
		 */
		public Builder(Context context) {
			datePickParams = new DatePickParams(context);
		}

		public Builder setTitle(CharSequence title) {
			datePickParams.mTitle = title;
			return this;
		}

		public Builder setIcon(int iconId) {
			datePickParams.mIconId = iconId;
			return this;
		}

		/**
		 * The listener is used only when text is non-null, because apply skips the button when its
		 * text is null.
		 */
		public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
			datePickParams.mPositiveButtonText = text;
			datePickParams.mPositiveButtonListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
			datePickParams.mNegativeButtonText = text;
			datePickParams.mNegativeButtonListener = listener;
			return this;
		}

		public DatePickWheelDialogForYM create() {
			final DatePickWheelDialogForYM dialog = new DatePickWheelDialogForYM(datePickParams.mContext,
					R.style.common_disposeof_border_style);
			datePickParams.apply(dialog);
			return dialog;
		}

	}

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
		 * Passing a null calendar here leaves the dialog's mCalendar unset, so onCreate does not
		 * move the wheels.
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
		public void apply(DatePickWheelDialogForYM dialog) {
			if (mTitle != null) {
				dialog.setTitle(mTitle);
			}

			// The nested class can reach the dialog's private setters because both sit in the same
			// top-level class.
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

}
