/*
 * Collects a booking request (name, id type and number, business type, branch and a date-time) and
 * sends it to BusinessService.booking. onCreate builds the views, then starts two background
 * threads that fetch the business types and the branch names. Each thread posts a message to
 * mHandler, which fills the matching spinner on the UI thread and attaches a listener that copies
 * the selected value into businessTypeSign or branchSign. The submit handler validates the inputs
 * in order and only then runs ReservationTask. That task shows a cancelable progress dialog, calls
 * the service off the UI thread, and reports success in a dialog that closes the screen, or
 * reports failure as a toast.
 */
package com.braratra.business.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.api.dto.SpinnerItemInfo;
import com.braratra.business.util.common.StringUtils;
import com.braratra.business.widget.date.DatePickWheelDialogForYMDHMS;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.common.DateHelper;
import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.boss.IndentificationTypeCode;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.tps.boss.BookingAdapterInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * 预约
 */
public class ReservationActivity extends BaseActivity {
	/**
	 * Set to the current instance in onCreate and used as the Context for adapters, dialogs and
	 * toasts, including from the async task callbacks.
	 */
	private static ReservationActivity sReservationActivity;
	//用户姓名
	private EditText mUsernameEdt;
	//用户身份证号码
	private EditText mIdnumberEdt;
	//身份证类型
	private Spinner idtypeSpinner;
	//申请业务类型
	private Spinner mBusinessTypeSpinner;
	//详细信息
	private TextView mDescribeText;
	//预约时间
	private EditText mTimeEdt;
	//处理分店
	private Spinner mBranchSpinner;
	//提交预约
	private Button mSubmitBtn;
	//加载进度
	private ProgressDialog mProgressDialog;
	/**
	 * Each holds the display value (SpinnerItemInfo.getValue) of its spinner's current selection
	 * and is written only by that spinner's listener; businessTypeSign and branchSign go into the
	 * booking.
	 */
	private String idTypeSign;
	private String businessTypeSign;
	private String branchSign;
	//选择日期
	private DatePickWheelDialogForYMDHMS datePickWheelDialog;
	//选择日期
	private Calendar selectCalendar;

	/**
	 * Message.what codes that tell mHandler which background lookup finished; both are sent even
	 * when the lookup threw, so the handler must check the list.
	 */
	private final int BUSSINESS_TYPE_SUCCESS = 1;
	private final int BUSINESS_HALL_SUCCESS = 2;
	//身份证类型adapter
	private ArrayAdapter<SpinnerItemInfo> mIdTypeAdapter;
	//业务类型adapter
	private ArrayAdapter<SpinnerItemInfo> mBusinessTypeAdapter;
	//处理分店adapter
	private ArrayAdapter<SpinnerItemInfo> mBranchAdapter;


	/**
	 * Written by the lookup threads and read by mHandler after their message arrives; each stays
	 * null if its service call throws.
	 */
	List<TypeInfo> businessTypeInfos = null;
	List<String> businessHalls = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sReservationActivity = this;
		setView(R.layout.reservation);
		setHeadTitle(R.string.reservation_title);
		hideRightImage();
		findViews();
		mDescribeText.setMovementMethod(ScrollingMovementMethod.getInstance());
		addListeners();	
		// Fetches business types off the UI thread; the message is sent after the try block, so it
		// arrives whether or not the call succeeded.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					businessTypeInfos = BusinessService.getInstance().findBussinessType();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (HugeError e) {
					e.printStackTrace();
				}
				 Message message = new Message();
				 message.what = BUSSINESS_TYPE_SUCCESS;
				 mHandler.sendMessage(message);
			}
		}).start();


		// Same pattern for branch names: the result goes into businessHalls, then
		// BUSINESS_HALL_SUCCESS goes to mHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					businessHalls = BusinessService.getInstance().findBusinessHall();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (HugeError e) {
					e.printStackTrace();
				}
				 Message message = new Message();
				 message.what = BUSINESS_HALL_SUCCESS;
				 mHandler.sendMessage(message);
			}
		}).start();

		// The two lookups run on their own threads and report to mHandler, so the id-type spinner
		// here does not wait for them.
		initData();
	}


	/**
	 * Fills the id-type spinner from the static IndentificationTypeCode.indentificationtypes list,
	 * using each type's code as the SpinnerItemInfo code and its name as the value, so the submit
	 * handler can read both from the selection.
	 */
	private void initData() {
		List<SpinnerItemInfo> idTypeItmes = new ArrayList<SpinnerItemInfo>();
		for (TypeInfo typeInfo : IndentificationTypeCode.indentificationtypes) {
			idTypeItmes.add(new SpinnerItemInfo(typeInfo.getCode(), typeInfo.getName()));
		}
		mIdTypeAdapter = new ArrayAdapter<SpinnerItemInfo>(sReservationActivity, android.R.layout.simple_spinner_item, idTypeItmes);
		mIdTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		idtypeSpinner.setAdapter(mIdTypeAdapter);
		idtypeSpinner.setOnItemSelectedListener(new IdTypeSpinnerSelectedListener());
		HugeApplication.getInstance().isLogin();
	}


	private void addListeners() {
		// The time field opens a date-time wheel dialog; only its positive button stores the
		// chosen Calendar in selectCalendar and writes it to the field as date-and-minute text,
		// while cancel leaves both unchanged.
		mTimeEdt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				datePickWheelDialog = new DatePickWheelDialogForYMDHMS.Builder(sReservationActivity).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectCalendar = datePickWheelDialog.getCalendar();
						mTimeEdt.setText(DateHelper.toDateMinuteString(selectCalendar));
						datePickWheelDialog.dismiss();
					}
				}).setTitle("请选择日期与时间").setNegativeButton("取消", null).create();
				datePickWheelDialog.show();
			}
		});


		mSubmitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads all fields first; the id type's code drives validation below, and its
				// display value (idTypeCN) is what goes into the booking.
				String name = mUsernameEdt.getText().toString();
				String idnumber = mIdnumberEdt.getText().toString();
				String time = mTimeEdt.getText().toString();
				String idType = ((SpinnerItemInfo) idtypeSpinner.getSelectedItem()).getCode();
				String idTypeCN = ((SpinnerItemInfo) idtypeSpinner.getSelectedItem()).getValue();
				// Checks run in a fixed order and stop at the first failure with a toast: name, id
				// number, time, time not in the past, loaded selections, then id-number format.
				if(StringUtil.isNil(name)){
					ToastUtil.showToast(sReservationActivity, R.string.reservation_name_empty);
					return;
				}
				if(StringUtil.isNil(idnumber)){
					ToastUtil.showToast(sReservationActivity, R.string.reservation_idnumber_empty);
					return;
				}
				if(StringUtil.isNil(time)){
					ToastUtil.showToast(sReservationActivity, R.string.reservation_time_empty);
					return;
				}
				// selectCalendar is set whenever the time text is, since the field takes no
				// keyboard input and only the picker fills it; a positive hours difference between
				// the picked time and now rejects the booking.
				if (DateHelper.getHoursDifference(selectCalendar, DateHelper.getCurrentDateTime()) > 0) {
					ToastUtil.showToast(sReservationActivity, R.string.reservation_lessthan_currenttime);
					return;
				}
				// businessTypeSign and branchSign stay null if their list failed to load, because the
				// spinner listener that sets them is never attached; no booking is sent without them.
				if (StringUtil.isNil(businessTypeSign) || StringUtil.isNil(branchSign)) {
					ToastUtil.showToast(sReservationActivity, R.string.reservation_error_message);
					return;
				}
				// Only the id type with code "301" has its number checked by
				// StringUtils.isPersonIdValidation; every other type is booked with the number as
				// typed, and both paths build the same BookingAdapterInfo.
				if (idType.equals("301")) {
					if(!StringUtils.isPersonIdValidation(idnumber)) {
						ToastUtil.showToast(sReservationActivity, R.string.common_idnumber_wrongful);
						return;
					}else {
						BookingAdapterInfo bookingAdapterInfo = new BookingAdapterInfo(time, businessTypeSign, branchSign, idnumber, idTypeCN, name);
						new  ReservationTask().execute(bookingAdapterInfo);
					}
				}else {
					BookingAdapterInfo bookingAdapterInfo = new BookingAdapterInfo(time, businessTypeSign, branchSign, idnumber, idTypeCN, name);
					new  ReservationTask().execute(bookingAdapterInfo);
				}
			}
		});
	}


	private void findViews() {
		mUsernameEdt = (EditText) findViewById(R.id.reservationUsernameEdt);
		mIdnumberEdt = (EditText) findViewById(R.id.reservationIdnumberEdt);
		mBusinessTypeSpinner = (Spinner) findViewById(R.id.reservationBusinesstypeSpinner);
		mBranchSpinner= (Spinner) findViewById(R.id.reservationBranchSpinner);
		mSubmitBtn = (Button) findViewById(R.id.reservationSubmitBtn);
		mDescribeText = (TextView) findViewById(R.id.reservationDescribeText);
		idtypeSpinner= (Spinner) findViewById(R.id.reservationIdtypeSpinner);
		mTimeEdt = (EditText) findViewById(R.id.reservationTimeEdt);
		//设置EditText输入键盘失灵
		mTimeEdt.setKeyListener(null);
	}




	@Override
	protected void HandleHeaderEvent(int id) {
		// Only the left header button is handled, and it closes the screen.
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		}
	}



	/**
	 * Created during onCreate on the UI thread, so handleMessage runs there and may touch the
	 * spinners; a null or empty list leaves that spinner empty and its listener unattached.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BUSSINESS_TYPE_SUCCESS:
				if(CollectionUtil.isNotNil(businessTypeInfos)){
					List<SpinnerItemInfo> businessItmes = new ArrayList<SpinnerItemInfo>();
					for(TypeInfo typeInfo : businessTypeInfos){
						businessItmes.add(new SpinnerItemInfo(typeInfo.getCode(), typeInfo.getName()));
					}
					mBusinessTypeAdapter = new ArrayAdapter<SpinnerItemInfo>(sReservationActivity, android.R.layout.simple_spinner_item, businessItmes);
					mBusinessTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					mBusinessTypeSpinner.setAdapter(mBusinessTypeAdapter);
					// The listener is attached only after a non-empty list loads, and that
					// listener is the only writer of businessTypeSign.
					mBusinessTypeSpinner.setOnItemSelectedListener(new BusinessTypeSpinnerSelectedListener());
				}
				break;
			case BUSINESS_HALL_SUCCESS:
				if(CollectionUtil.isNotNil(businessHalls)){
					List<SpinnerItemInfo> branchItmes = new ArrayList<SpinnerItemInfo>();
					for(String hall : businessHalls){
						// Branch entries carry no code, only the name as value, and that name
						// becomes branchSign.
						branchItmes.add(new SpinnerItemInfo(null, hall));
					}
					mBranchAdapter = new ArrayAdapter<SpinnerItemInfo>(sReservationActivity, android.R.layout.simple_spinner_item, branchItmes);
					mBranchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					mBranchSpinner.setAdapter(mBranchAdapter);
					mBranchSpinner.setOnItemSelectedListener(new BranchSpinnerSelectedListener());
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	//身份证类型
	class IdTypeSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			idTypeSign = ((SpinnerItemInfo) parent.getSelectedItem()).getValue();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {


		}
	}

	//业务类型
	class BusinessTypeSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Stores the chosen item's display name, not its code, as the business type sent in
			// the booking.
			businessTypeSign = ((SpinnerItemInfo) parent.getSelectedItem()).getValue();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
	//处理分店
	class BranchSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			branchSign = ((SpinnerItemInfo) parent.getSelectedItem()).getValue();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	/**预约*/
	private class ReservationTask extends AsyncTask<BookingAdapterInfo, HugeError,ResultInfo>{
		/**
		 * Kept from doInBackground so that onPostExecute can show the booked date in the success
		 * message.
		 */
		private BookingAdapterInfo bookingAdapterInfo;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is cancelable; cancelling it calls cancel(true) on the task, so AsyncTask
			// runs onCancelled instead of onPostExecute.
			mProgressDialog = ProgressDialog.show(sReservationActivity, "" , getString(R.string.loading), true, true, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					ReservationTask.this.cancel(true);
				}
			});
		}

		@Override
		protected ResultInfo doInBackground(BookingAdapterInfo... params) {
			bookingAdapterInfo = params[0];
			ResultInfo resultInfo = null;
			try {
				// A HugeError is passed through publishProgress so its message appears as a toast
				// on the UI thread; either exception leaves resultInfo null, which onPostExecute
				// reports with the generic error message.
				resultInfo = BusinessService.getInstance().booking(bookingAdapterInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return resultInfo;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			mProgressDialog.dismiss();
			if (result!=null) {
				// Only code 00000 counts as success; any other non-null result shows the server's
				// message.
				if (result.getCode().equals(ResultInfoCode.SUCCESS)) {
					StringBuffer sb = new StringBuffer();
					sb.append("您已经预约成功,请于 ");
					// Uses the booking date held in the submitted BookingAdapterInfo, so the
					// message repeats what was sent.
					sb.append(bookingAdapterInfo.getBookingDate().toString());
					sb.append(" 到营业厅办理业务");
					AlertDialog.Builder builder = new AlertDialog.Builder(sReservationActivity);
					builder.setMessage(sb);
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Confirming the success dialog also closes the reservation screen.
							finish();
						}
					});
					builder.create().show();
				}else {
					ToastUtil.showToast(sReservationActivity, result.getMessage());
				}
			}else {
				ToastUtil.showToast(sReservationActivity, R.string.reservation_error_message);
			}
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			// Only the first error is shown; doInBackground publishes at most one.
			ToastUtil.showDefaultToast(sReservationActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
}
