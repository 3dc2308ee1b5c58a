/*
 * Exercises the reservation screen. openLoaded starts it and waits for the business-type and
 * branch spinners to be filled by server look-ups, pickYear sets the booking time through the date
 * wheel dialog, and submit fills name and id number, taps submit and returns the latest toast. The
 * tests cover a stored and confirmed booking, the form checks in order, look-ups lost to a missing
 * network, and a refusal from a replaced BusinessService singleton.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.widget.date.WheelView;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.tps.boss.BookingAdapterInfo;

import java.util.Calendar;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J25 reservation, started by intent. */
public class ReservationActivityTest extends AppTestCase {

	/** Opens the screen and waits for its business type and branch lists. */
	private static ReservationActivity openLoaded() {
		ReservationActivity r = open(ReservationActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class));
		// Both lists come from separate look-ups, and submitting before both are filled takes the
		// error path shown in noBookingWithoutTheLookedUpTypeAndBranch.
		waitUntil(() -> ((Spinner) r.findViewById(R.id.reservationBusinesstypeSpinner)).getCount() > 0
				&& ((Spinner) r.findViewById(R.id.reservationBranchSpinner)).getCount() > 0);
		return r;
	}

	/** Picks this year plus the offset on the date-time wheels, keeping the rest of now. */
	private static String pickYear(ReservationActivity r, int offset) {
		r.findViewById(R.id.reservationTimeEdt).performClick();
		Dialog wheels = ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) wheels.findViewById(R.id.timeselectYearView);
		// Moves the year wheel relative to its current item; with the wheel starting at the
		// current year, offset 1 gives next year and -1 last year.
		year.setCurrentItem(year.getCurrentItem() + offset);
		wheels.findViewById(R.id.timeselectConfirmBtn).performClick();
		assertFalse(wheels.isShowing());
		// The value returned is the time text the activity wrote back, which later appears in the
		// stored booking and the success message.
		return text(r, R.id.reservationTimeEdt);
	}

	private static String submit(ReservationActivity r, String name, String idNo) {
		((EditText) r.findViewById(R.id.reservationUsernameEdt)).setText(name);
		((EditText) r.findViewById(R.id.reservationIdnumberEdt)).setText(idNo);
		r.findViewById(R.id.reservationSubmitBtn).performClick();
		// Only a toast shown synchronously by the click is reliably returned; callers wait for
		// asynchronous answers themselves.
		return toast();
	}

	@Test
	public void aBookingIsStoredAndConfirmed() throws Throwable {
		ReservationActivity r = openLoaded();
		assertEquals(6, ((Spinner) r.findViewById(R.id.reservationIdtypeSpinner)).getCount());
		assertEquals(5, ((Spinner) r.findViewById(R.id.reservationBusinesstypeSpinner)).getCount());
		assertEquals(6, ((Spinner) r.findViewById(R.id.reservationBranchSpinner)).getCount());
		((Spinner) r.findViewById(R.id.reservationBranchSpinner)).setSelection(2);

		String time = pickYear(r, 1);
		// The first four characters of the time text are the year, which must be the current year
		// plus one.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, Integer.parseInt(time.substring(0, 4)));
		submit(r, "李四", "110101199003074321");
		String message = "您已经预约成功,请于 " + time + " 到营业厅办理业务";
		// The message embeds the same time text, so the wait also shows that the user saw the date
		// that was stored.
		waitUntil(() -> message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		BookingAdapterInfo b = server.bookings().get(0);
		// Joins six stored fields with "|" so one assertion checks them all: branch index 2 plus
		// the default first business type and id type give these texts.
		assertEquals(time + "|数字单向业务|城北营业厅|110101199003074321|身份证|李四",
				String.join("|", b.getBookingDate(), b.getBusinessType(), b.getBusinessHall(), b.getIdentificationNo(), b.getIdentificationType(), b.getName()));
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(r::isFinishing);
	}

	@Test
	public void checksNameIdAndTimeBeforeBooking() throws Throwable {
		ReservationActivity r = open(ReservationActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class));
		// Checks fire in order (name, id number, time, then time not in the past), and each call
		// fixes only the previous problem.
		assertEquals("请输入姓名", submit(r, "", "110101199003074321"));
		assertEquals("请输入证件号码", submit(r, "李四", ""));
		assertEquals("请选择预约时间", submit(r, "李四", "110101199003074321"));
		pickYear(r, -1);
		assertEquals("预约时间不能早于当前时间", submit(r, "李四", "110101199003074321"));
		assertEquals(0, server.bookings().size());
	}

	@Test
	public void noBookingWithoutTheLookedUpTypeAndBranch() throws Throwable {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// Snapshot of the existing threads, so that only the threads started by this screen are
		// awaited.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		shadowOf(cm).setActiveNetworkInfo(null);
		ReservationActivity r = open(ReservationActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class));
		// the look-ups fail for want of network; the network is back before the user submits
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t) && t.getName().startsWith("Thread-")));
		shadowOf(cm).setActiveNetworkInfo(network);
		assertEquals(0, ((Spinner) r.findViewById(R.id.reservationBusinesstypeSpinner)).getCount());
		pickYear(r, 1);
		// With the network back but no looked-up type or branch, submit answers with the
		// reservation error message.
		assertEquals(r.getString(R.string.reservation_error_message), submit(r, "李四", "110101199003074321"));
	}

	@Test
	public void aRejectedBookingSaysSo() throws Throwable {
		// Swaps the singleton through its static field so that booking returns FAIL with a server
		// message, while the other calls keep their inherited behaviour.
		setStatic(BusinessService.class, "instance", new BusinessService() {
			@Override
			public ResultInfo booking(BookingAdapterInfo bookingAdapterInfo) {
				return new ResultInfo(ResultInfoCode.FAIL, "该时段预约已满");
			}
		});
		try {
			ReservationActivity r = openLoaded();
			pickYear(r, 1);
			submit(r, "李四", "110101199003074321");
			waitUntil(() -> "该时段预约已满".equals(toast()));
			assertFalse(r.isFinishing());
		} finally {
			// Cleared in finally so the replacement cannot reach later tests, even if an assertion
			// here fails.
			setStatic(BusinessService.class, "instance", null);
		}
	}
}
