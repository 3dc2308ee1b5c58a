/*
 * Lets a user who is not logged in identify an account for payment, either by an identification
 * type and certificate number or by a TV number, before opening the recharge screen. A radio group
 * switches the field paymentType and which input rows are visible. The submit handler reads that
 * mode, copies the inputs onto the HugeApplication singleton and starts CertificateTask. The task
 * calls BusinessService.certificate off the main thread. On success it overwrites those
 * application values with the server's answer, opens RechargeActivity and finishes this screen.
 * findViews must run before addListeners and initData, because both use the views it looks up.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.api.dto.SpinnerItemInfo;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.boss.IndentificationTypeCode;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 交费校验
 */
public class NoLoginPaymentActivity extends BaseActivity{
	
	/**
	 * Static reference to the running instance, set in onCreate. The click handler and
	 * CertificateTask use it as the Context for toasts, the progress dialog and openActivity.
	 */
	private static NoLoginPaymentActivity noLoginPaymentActivity;
	private ArrayAdapter<SpinnerItemInfo> mAdapter;
	private ProgressDialog mProgressDialog;
	private EditText mCardEdt, mTvEdt;
	private TextView mErrorMessageText; 
	private Spinner mSpinner;
	private RadioGroup mRadioGroup; 
	private LinearLayout nologinCardLinlay, nologinCardNumLinlay, nologinTvNumLinlay;
	/**
	 * When set, shown again under the certificate inputs each time the user switches back to
	 * certificate mode.
	 */
	private String errorMessage;
	private Button mSubmitBtn;
	/**
	 * Either "certificateNo" or "tvNo". The radio listener writes it and the submit handler reads
	 * it to pick the inputs and the operation code.
	 */
	private String paymentType;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before any listener is attached, so every callback that uses the static
		// reference sees this instance.
		noLoginPaymentActivity = this;
		setView(R.layout.nologin_recharge);
		setHeadTitle(R.string.recharge_title);
		hideRightImage();
		findViews();
		addListeners();
		// Certificate mode is the default, matching findViews, which hides only the TV number row.
		paymentType="certificateNo";
		initData();
	}
	
	/**
	 * Fills the spinner with one SpinnerItemInfo per entry of
	 * IndentificationTypeCode.indentificationtypes, carrying its code and name. ArrayAdapter
	 * displays each item through its toString().
	 */
	private void initData(){
		List<SpinnerItemInfo> tList = new ArrayList<SpinnerItemInfo>();
		for (TypeInfo typeInfo : IndentificationTypeCode.indentificationtypes) {
			tList.add(new SpinnerItemInfo(typeInfo.getCode(), typeInfo.getName()));
		}
		mAdapter = new ArrayAdapter<SpinnerItemInfo>(this, android.R.layout.simple_spinner_item, tList);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(mAdapter);
	}
	
	private void findViews() {
		mCardEdt = (EditText) findViewById(R.id.nologinCardNumEdt);
		mTvEdt = (EditText) findViewById(R.id.nologinTvNumEdt);
		mErrorMessageText = (TextView)findViewById(R.id.nologinErrorMessage);
		mSubmitBtn = (Button)findViewById(R.id.nologinSubmitBtn);
		mRadioGroup = (RadioGroup)findViewById(R.id.nologin_RadioGroup);
		// Casts every child of the group to RadioButton and sets each one's width to half of the
		// screen width.
		for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
			RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
			radioButton.setWidth(HugeApplication.getInstance().getScreenWidth() / 2);
		} 
		mSpinner = (Spinner) findViewById(R.id.nologinSpinner);
		nologinCardLinlay = (LinearLayout)findViewById(R.id.nologinCardLinlay);
		nologinCardNumLinlay = (LinearLayout)findViewById(R.id.nologinCardNumLinlay);
		nologinTvNumLinlay = (LinearLayout)findViewById(R.id.nologinTvNumLinlay);
		nologinTvNumLinlay.setVisibility(View.GONE);
	}
	
	private void addListeners() {
		mSubmitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
 				// In certificate mode the selected type and the number are stored before the
 				// number is checked, so an empty number is still written to the application. The
 				// TV number is cleared. The request uses operation "01", with the literal text
 				// "null" as the TV number.
 				if(paymentType.equals("certificateNo")){
					String card = mCardEdt.getText().toString();
					String idType = ((SpinnerItemInfo)mSpinner.getSelectedItem()).getCode();
					HugeApplication.getInstance().setNologinCardType(idType);
					HugeApplication.getInstance().setNologinCardNum(card);
					HugeApplication.getInstance().setNologinTvNum("");
					// An empty number only shows a toast, and no request is sent.
					if(StringUtil.isNil(card)){
						ToastUtil.showToast(noLoginPaymentActivity, R.string.retrieve_idcard_empty);
					}else{
						new CertificateTask("01", idType, card, "null").execute();
					}
				}else{
					String tvNum = mTvEdt.getText().toString();
					// In TV mode nothing is stored until the number is non-empty. It then clears
					// the certificate values and sends operation "02", with "null" as the id type
					// and the card number.
					if(StringUtil.isNil(tvNum)){
						ToastUtil.showToast(noLoginPaymentActivity, R.string.retrieve_password_smartcard_empty);
					}else{
						HugeApplication.getInstance().setNologinTvNum(tvNum);
						HugeApplication.getInstance().setNologinCardType("");
						HugeApplication.getInstance().setNologinCardNum("");
						new CertificateTask("02", "null", "null", tvNum).execute();
					}
				}
			}
		});
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each branch shows one mode's rows and hides the other's. Only certificate mode
				// can show errorMessage.
				if(checkedId == R.id.nologinCardRadiobtn){
					paymentType="certificateNo";
					nologinCardLinlay.setVisibility(View.VISIBLE);
					nologinCardNumLinlay.setVisibility(View.VISIBLE);
					nologinTvNumLinlay.setVisibility(View.GONE);
					if(StringUtil.isNotNil(errorMessage)){
						mErrorMessageText.setVisibility(View.VISIBLE);
						mErrorMessageText.setText(errorMessage);
					}
				}else if(checkedId == R.id.nologinTvNumRadiobtn){
					paymentType="tvNo";
					nologinTvNumLinlay.setVisibility(View.VISIBLE);
					nologinCardLinlay.setVisibility(View.GONE);
					nologinCardNumLinlay.setVisibility(View.GONE);
					mErrorMessageText.setVisibility(View.GONE);
				}
			}
		});
		
	}
	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mCardEdt.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(mTvEdt.getWindowToken(), 0);
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Carries the four request values unchanged to BusinessService.certificate. Every result path
	 * goes through onPostExecute, which closes the dialog opened in onPreExecute.
	 */
	private class CertificateTask extends AsyncTask<Void, HugeError, ResultInfo> {
		String operType, idType, cardNum, tvNum;
		public CertificateTask(String operType, String idType, String cardNum, String tvNum){
			this.operType=operType;
			this.idType=idType;
			this.cardNum=cardNum;
			this.tvNum=tvNum;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The last argument, false, makes the dialog non-cancelable, so the back key cannot
			// close it while the request runs.
			mProgressDialog = ProgressDialog.show(noLoginPaymentActivity, "", getString(R.string.loading), true, false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		@Override
		protected ResultInfo doInBackground(Void... params) {
			ResultInfo resultInfo = null;
			try {
				resultInfo = BusinessService.getInstance().certificate(operType, idType, cardNum, tvNum);
			} catch (JSONException e) {
				e.printStackTrace();
				publishProgress(new HugeError(getString(R.string.service_request_error)));
			} catch (HugeError e) {
				// A HugeError is shown as a toast through onProgressUpdate, and a JSONException as
				// a request error. Both end with a null result, which onPostExecute ignores after
				// dismissing the dialog.
				publishProgress(e);
			}
			return resultInfo;
		}
		@Override
		protected void onPostExecute(ResultInfo result) {
			// Dismissed first on every path, including the null result left by an exception.
			mProgressDialog.dismiss();
			if (result != null) {
				if (ResultInfoCode.SUCCESS.equals(result.getCode())) {
					// message holds "cardType|cardNum|customerName"
					String[] msg = result.getMessage().split("\\|", -1);
					// "00000" marks success. split takes a regex, so the bar is escaped: "A|123|B"
					// yields A, 123, B, and the limit -1 keeps an empty name ("A|123|" yields A, 123,
					// ""). The server's card number also becomes the certificate number.
					HugeApplication.getInstance().setNologinCardType(msg[0]);
					HugeApplication.getInstance().setNologinCardNum(msg[1]);
					HugeApplication.getInstance().setCertificateNo(msg[1]);
					HugeApplication.getInstance().setCustomerName(msg[2]);
					// The new screen is opened before this one finishes, so pressing back from
					// recharge does not return here.
					openActivity(noLoginPaymentActivity,RechargeActivity.class);
					finish();
				}else{
					// A non-success code keeps the user on this screen and shows the server's
					// message as a long toast.
					ToastUtil.showToastLong(noLoginPaymentActivity, result.getMessage());
				}
			}
			super.onPostExecute(result);
		}
		@Override
		protected void onProgressUpdate(HugeError... values) {
			// Only the first published error is shown. doInBackground publishes at most one.
			ToastUtil.showDefaultToast(noLoginPaymentActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
		
	}
	
}
