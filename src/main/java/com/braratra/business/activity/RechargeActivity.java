/*
 * Runs a recharge screen that tops up an account in one of three ways: a prepaid card password, a
 * fixed-amount preferential policy, or a typed amount paid through the bank (UnionPay), alipay or
 * ccb channel. onCreate starts background tasks that load the common balance, the policy list and
 * the debt amount, and CertificateTask compares the debt with the balance that CommonBalanceTask
 * stored. Radio-group listeners write the shared fields paymentChannelCode, paymentChannelType,
 * policyCode and policyMoney, and the submit listener reads them to choose which task to start.
 * Each pay task creates a server order and then hands it to a payment SDK on a separate thread.
 * Results come back through mHandler or onActivityResult, and both clear the typed amount and
 * policyCode.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.pay.AlipayByMobile;
import com.braratra.business.pay.CcbpayBymobile;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.common.DateHelper;
import com.braratra.common.StringUtil;
import com.braratra.common.alipay.config.AlipayConfig;
import com.braratra.common.ccb.CcbConfig;
import com.braratra.common.constant.ChannelTypeCode;
import com.braratra.common.constant.PaymentChannelCode;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.AlipayInfo;
import com.braratra.roma.dto.common.CcbInfo;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.order.CreateNetPayOrderInfo;
import com.braratra.roma.dto.order.CreateNetPayOrderInfo2;
import com.braratra.roma.dto.payment.PaymentPreferentialPolicyInfo;
import com.braratra.roma.dto.user.UserInfo;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * Every pay task reuses the single mProgressDialog field, so only one dialog is tracked at a time,
 * and each task dismisses whichever dialog is current when it finishes.
 */
public class RechargeActivity extends BaseActivity {
	private LinearLayout rechargePasswordLinlay,rechargeMoneyLinlay,rechargePayTypeLinlay,rechargeBankLinlay;
	private EditText mPassEdt, mMoneyEdt;
	private TextView mErrorMessageText;
	private Button mSubmitBtn;
	private RadioGroup mRadioGroup,mpayTypeGroup,mpolicyRadioGroup;
	private LinearLayout mpriceLayout;
	private ProgressDialog mProgressDialog;
	/**
	 * errorMessage keeps the last failed card-recharge message so it can be shown again when the
	 * card tab is reselected. paymentChannelCode is one of "policyPayment", "cardPayment" or
	 * "normalPayment", and paymentChannelType is one of "bank", "alipay" or "ccb".
	 */
	private String errorMessage, paymentChannelType, paymentChannelCode;
	
	/**
	 * mHandler message codes. SDK_PAY_FLAG carries the raw alipay result string to be parsed, and
	 * SDK_UPOP_FLAG carries plain text that is shown as a toast; every channel uses SDK_UPOP_FLAG
	 * for its error messages.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_UPOP_FLAG = 2;	
	private TextView customerNameText,certificateTypeText,certificateNoText;
	/**
	 * Set in onCreate and used as the Context for toasts, dialogs and the payment SDKs started
	 * from background threads.
	 */
	private static RechargeActivity sRechargeActivity;
	private LinearLayout noLoginLayout;
	private TextView mBalanceText,mDebtText,mRealText, mEndTimeText;
	/**
	 * Both values are kept as decimal strings so CertificateTask can parse them with BigDecimal,
	 * and "0.00" is used until the tasks replace them.
	 */
	private String balance = "0.00",debt_amount = "0.00";

	private LinearLayout mDebtTipLayout,mRealTipLayout,mEndTimeTipLayout;
	private RadioButton mRechargePolicyRadiobtn,mRechargeNormalRadiobtn;
	private LinearLayout mRechargeNewLinlay;
	private LinearLayout mDescLayout;
	/**
	 * A non-empty policyCode means a policy is selected, and submit then sends policyMoney in
	 * place of the typed amount. Switching modes or finishing a payment resets policyCode to "".
	 */
	private String policyCode,policyMoney;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sRechargeActivity = RechargeActivity.this;
		setView(R.layout.recharge);
		setHeadTitle(R.string.recharge_title);
		hideRightImage();
		findViews();
		addListeners();
		// These defaults match the initial policy mode and the bank pay type. If no policies load,
		// policyTask switches to normal payment.
		paymentChannelCode = "policyPayment";
		paymentChannelType = "bank";
		// CertificateTask reads balance when it finishes, so its comparison uses whatever
		// CommonBalanceTask has stored by then, or "0.00" if nothing has been stored yet.
		new CommonBalanceTask().execute();
		new policyTask().execute();
		if (HugeApplication.getInstance().isLogin()) {
			UserInfo info = HugeApplication.getInstance().getUserInfo();
			// A logged-in user is identified by the certificate on the profile, and a guest by the
			// no-login card type and number. In both cases the literal text "null" is passed as
			// the tv number.
			new CertificateTask("03", info.getBossCustomer().getCertificateTypeCode(), info.getBossCustomer()
					.getCertificateNo(), "null").execute();
		} else {
			new CertificateTask("03", HugeApplication.getInstance().getNologinCardType(), HugeApplication.getInstance()
					.getNologinCardNum(), "null").execute();
		}
	}
	
	/**
	 * Loads the preferential policies for the two type codes. If the load fails, the initial empty
	 * list is returned, which sends onPostExecute into the normal-payment fallback.
	 */
	private class policyTask extends AsyncTask<Void, HugeError, List<PaymentPreferentialPolicyInfo>>{
		@Override
		protected List<PaymentPreferentialPolicyInfo> doInBackground(Void... params) {
			List<PaymentPreferentialPolicyInfo> paymentPolicyInfos = new ArrayList<PaymentPreferentialPolicyInfo>();
			try {
				List<String> typeCodes = new ArrayList<String>();
				typeCodes.add("common_pay_allow");
				typeCodes.add("value_pay_allow");
				paymentPolicyInfos = BusinessService.getInstance().findByTypeCode(typeCodes);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return paymentPolicyInfos;
		}

		@Override
		protected void onPostExecute(List<PaymentPreferentialPolicyInfo> paymentPolicyInfos) {
			if(CollectionUtil.isNotNil(paymentPolicyInfos)){
				setPolicyRadioGroup(paymentPolicyInfos);
			}
			else {
				// Checking the normal button fires the mRadioGroup listener, and that listener
				// applies the normal-payment layout and clears policyCode.
				mRechargePolicyRadiobtn.setVisibility(View.GONE);
				paymentChannelCode = "normalPayment";
				mRechargeNormalRadiobtn.setChecked(true);
			}
		}
	}

	/**
	 * Adds one radio button per policy to mpolicyRadioGroup. Selecting a button copies that
	 * policy's code, amount and end time into the shared fields and views. It does nothing for an
	 * empty or null list.
	 */
	private void setPolicyRadioGroup(final List<PaymentPreferentialPolicyInfo> policyInfo) {
		if(CollectionUtil.isNotNil(policyInfo)){
			BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
			bfoOptions.inScaled = false;
			for (int i = 0; i < policyInfo.size(); i ++) {
				// Each button is inflated without a parent, then given RadioGroup layout params
				// and added to the group.
				RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.product_detail_radio_button, null).findViewById(R.id.productDetailRadioButton);
				// ids start at 10 so the listener can map them back to the policy index
				radioButton.setId(i + 10);
				radioButton.setTextColor(0xffd90000); 
				radioButton.setText(policyInfo.get(i).getName());
				RadioGroup.LayoutParams rglp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
				rglp.bottomMargin = 10;
				radioButton.setLayoutParams(rglp);
				mpolicyRadioGroup.addView(radioButton);
			}
			mpolicyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Maps the checked id back to its index. For example, id 12 selects
					// policyInfo.get(2). clearCheck delivers -1, which matches no index, so the
					// fields are left as they are.
					for(int i = 0;i<policyInfo.size();i++){
						if(checkedId == i+10){
							PaymentPreferentialPolicyInfo info = policyInfo.get(i);
							policyCode = info.getCode();
							policyMoney = String.valueOf(info.getAmount());
							// The policy amount becomes the displayed amount to pay, and the same
							// value is kept as a string in policyMoney for submit.
							mRealText.setText(String.valueOf(info.getAmount()));
							mEndTimeText.setText(info.getEndTimeString());
							mEndTimeTipLayout.setVisibility(View.VISIBLE);
						}
					}
				}
			});
			mpriceLayout.setVisibility(View.VISIBLE);
		}else{
			return;
		}
	}

	/**
	 * Mirrors the typed amount into mRealText. When the field is emptied, the display resets to
	 * "0.00" and policyCode is cleared.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(StringUtil.isNotNil(mMoneyEdt.getText().toString())){
				mRealText.setText(mMoneyEdt.getText().toString());
			}else{
				policyCode = "";
				mRealText.setText("0.00");
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	private void addListeners() {

		mSubmitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String password = mPassEdt.getText().toString();
				String money = mMoneyEdt.getText().toString();
				// A selected policy overrides whatever is typed, so the order is always for the
				// policy amount.
				if(StringUtil.isNotNil(policyCode)){
					money = policyMoney;
				}
				String nologinCardType = HugeApplication.getInstance().getNologinCardType();
				String nologinCardNum = HugeApplication.getInstance().getNologinCardNum();
				String nologinTvNum = HugeApplication.getInstance().getNologinTvNum();
				// A guest without a tv number is sent the literal text "null", the same value
				// onCreate passes to CertificateTask.
				if(StringUtil.isNil(nologinTvNum)){
					nologinTvNum = "null";
				}
				// Card recharge needs only the payment password. Every other mode needs an amount.
				if(paymentChannelCode.equals("cardPayment")){
					if (StringUtil.isNil(password)) {
						ToastUtil.showToast(sRechargeActivity, R.string.recharge_password_empty);
					} else {
						new RechargeTask(password).execute();
					}
				}else{
					if(StringUtil.isNil(money)){
						ToastUtil.showToast(sRechargeActivity, R.string.recharge_money_empty);
					}else {
						// The check compares text, so only the exact string "0" triggers this
						// toast.
						if(money.equals("0")){
							ToastUtil.showToast(sRechargeActivity, R.string.recharge_money_zero);
						}else{
							if(paymentChannelType == "bank"){
								if (HugeApplication.getInstance().isLogin()) {
									// Logged-in orders are keyed by the user code. Guest orders
									// use CreateNetPayOrderInfo2 with an empty first argument and
									// the card type and number, and the tv number goes to the task
									// separately. The three channel branches differ only in the
									// PaymentChannelCode and the task they start.
									CreateNetPayOrderInfo payOrderInfo = new CreateNetPayOrderInfo(HugeApplication.getInstance().getUserInfo()
											.getCode(), Double.valueOf(money), policyCode, DateHelper
											.toDateTimeString3(Calendar.getInstance()), PaymentChannelCode.UPPAY, ChannelTypeCode.ANDROID_PHONE);
									new UupayTask(money, payOrderInfo).execute();
								} else {
									CreateNetPayOrderInfo2 payOrderInfo2 = new CreateNetPayOrderInfo2("", nologinCardType,
											nologinCardNum, Double.valueOf(money), policyCode, DateHelper
													.toDateTimeString3(Calendar.getInstance()), PaymentChannelCode.UPPAY, ChannelTypeCode.ANDROID_PHONE);
									new UupayTask(nologinTvNum, money, payOrderInfo2).execute();
								}
							}else if(paymentChannelType == "alipay") {
								if (HugeApplication.getInstance().isLogin()) {
									CreateNetPayOrderInfo payOrderInfo = new CreateNetPayOrderInfo(HugeApplication.getInstance().getUserInfo()
											.getCode(), Double.valueOf(money), policyCode, DateHelper
											.toDateTimeString3(Calendar.getInstance()), PaymentChannelCode.ALIPAY, ChannelTypeCode.ANDROID_PHONE);
									new AlipayTask(money, payOrderInfo).execute();
								} else {
									CreateNetPayOrderInfo2 payOrderInfo2 = new CreateNetPayOrderInfo2("", nologinCardType,
											nologinCardNum, Double.valueOf(money), policyCode, DateHelper
													.toDateTimeString3(Calendar.getInstance()), PaymentChannelCode.ALIPAY, ChannelTypeCode.ANDROID_PHONE);
									new AlipayTask(nologinTvNum, money, payOrderInfo2).execute();
								}
							}else if(paymentChannelType == "ccb") {
								if (HugeApplication.getInstance().isLogin()) {
									CreateNetPayOrderInfo payOrderInfo = new CreateNetPayOrderInfo(HugeApplication.getInstance().getUserInfo()
											.getCode(), Double.valueOf(money), policyCode, DateHelper
											.toDateTimeString3(Calendar.getInstance()), PaymentChannelCode.CCB, ChannelTypeCode.ANDROID_PHONE);
									new CcbTask(money, payOrderInfo).execute();
								} else {
									CreateNetPayOrderInfo2 payOrderInfo2 = new CreateNetPayOrderInfo2("", nologinCardType,
											nologinCardNum, Double.valueOf(money), policyCode, DateHelper
													.toDateTimeString3(Calendar.getInstance()), PaymentChannelCode.CCB, ChannelTypeCode.ANDROID_PHONE);
									new CcbTask(nologinTvNum, money, payOrderInfo2).execute();
								}
							}
						}					
					}
				}
			}
		});

		// Switches between policy, card and normal modes by toggling the views each mode uses. The
		// card and normal modes also clear any policy selection, so submit will not send
		// policyMoney.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rechargePolicyRadiobtn) {
					paymentChannelCode = "policyPayment";
					rechargePasswordLinlay.setVisibility(View.GONE);
					rechargeMoneyLinlay.setVisibility(View.GONE);
					rechargePayTypeLinlay.setVisibility(View.VISIBLE);
					rechargeBankLinlay.setVisibility(View.VISIBLE);
					mErrorMessageText.setVisibility(View.GONE);
					mpriceLayout.setVisibility(View.VISIBLE);
					mRechargeNewLinlay.setVisibility(View.VISIBLE);
					mDescLayout.setVisibility(View.VISIBLE);
					// The end-time tip is shown only if a policy was already chosen before leaving
					// this mode.
					if(StringUtil.isNotNil(policyCode)){
						mEndTimeTipLayout.setVisibility(View.VISIBLE);
					}
					mRealTipLayout.setVisibility(View.VISIBLE);
				}
				else if (checkedId == R.id.rechargeCardRadiobtn) {
					mpolicyRadioGroup.clearCheck();
					policyCode = "";
					mRealText.setText("0.00");
					paymentChannelCode = "cardPayment";
					rechargePasswordLinlay.setVisibility(View.VISIBLE);
					rechargePayTypeLinlay.setVisibility(View.GONE);
					rechargeBankLinlay.setVisibility(View.GONE);
					rechargeMoneyLinlay.setVisibility(View.GONE);
					mRechargeNewLinlay.setVisibility(View.GONE);
					// A card error from an earlier attempt is shown again on return to this tab.
					if (StringUtil.isNotNil(errorMessage)){
						mErrorMessageText.setVisibility(View.VISIBLE);
						mErrorMessageText.setText(errorMessage);
					} 
					mpriceLayout.setVisibility(View.GONE);
					mEndTimeTipLayout.setVisibility(View.GONE);
					mRealTipLayout.setVisibility(View.GONE);
					mDescLayout.setVisibility(View.GONE);
				} else if(checkedId == R.id.rechargeNormalRadiobtn){
					mpolicyRadioGroup.clearCheck();
					policyCode = "";
					mRealText.setText("0.00");
					paymentChannelCode = "normalPayment";
					rechargePasswordLinlay.setVisibility(View.GONE);
					rechargePayTypeLinlay.setVisibility(View.VISIBLE);
					rechargeMoneyLinlay.setVisibility(View.VISIBLE);
					rechargeBankLinlay.setVisibility(View.VISIBLE);
					mErrorMessageText.setVisibility(View.GONE);
					mRechargeNewLinlay.setVisibility(View.GONE);
					mpriceLayout.setVisibility(View.GONE);
					mEndTimeTipLayout.setVisibility(View.GONE);
					mDescLayout.setVisibility(View.GONE);
					if(StringUtil.isNotNil(policyCode)){
						mEndTimeTipLayout.setVisibility(View.VISIBLE);
					}
					mRealTipLayout.setVisibility(View.VISIBLE);
				}
			}
		});
				
		// Only records the selected channel. Submit reads the value when it chooses which task to
		// start.
		mpayTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.bankRadiobtn){
					paymentChannelType = "bank";
				}else if (checkedId == R.id.alipayRadiobtn) {
					paymentChannelType = "alipay";
				}else if (checkedId == R.id.ccbRadiobtn) {
					paymentChannelType = "ccb";
				}
			}
		});
		mMoneyEdt.addTextChangedListener(textWatcher);
	}


	/**
	 * Receives the result of the bank (UnionPay) payment activity in the "pay_result" extra. Any
	 * value other than success, fail or cancel leaves msg empty, so an empty toast is shown. The
	 * amount and policyCode are cleared so the next submit starts from a clean state.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
			String msg = "";
			mMoneyEdt.setText("");
            String payResult = data.getExtras().getString("pay_result");
			if(payResult.equalsIgnoreCase("success")){
				msg = "支付成功！";
			}else if(payResult.equalsIgnoreCase("fail")){
				msg = "支付失败！";
			}else if(payResult.equalsIgnoreCase("cancel")){
				msg = "用户取消了支付";
			}
			policyCode = "";
			ToastUtil.showDefaultToast(sRechargeActivity, msg);
        }
	}
	
	/**
	 * Hides the keyboard for both inputs before finishing, so it does not stay open after the
	 * screen closes.
	 */
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mPassEdt.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(mMoneyEdt.getWindowToken(), 0);
			RechargeActivity.this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The handler is created while the activity is being constructed on the main thread, so
	 * handleMessage runs there and pay threads can safely update the UI through it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: 
				mMoneyEdt.setText("");
				policyCode = "";
				// Parses the raw string returned by AlipayByMobile.pay, and only its resultStatus
				// is read.
				com.braratra.business.pay.common.Result resultObj = new com.braratra.business.pay.common.Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;
				// resultStatus 为“9000”代表支付成功，“8000”代表支付结果确认中，其余视为支付失败
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtil.showDefaultToast(sRechargeActivity, "支付成功");
				} else if(TextUtils.equals(resultStatus, "8000")){
					ToastUtil.showDefaultToast(sRechargeActivity, "支付结果确认中");
				}else { 
					ToastUtil.showDefaultToast(sRechargeActivity, "支付失败");
				}
				break;
			case SDK_UPOP_FLAG: 
				String message = (String) msg.obj;
				ToastUtil.showDefaultToast(sRechargeActivity, message);
				break;
			default:
				break;
			}
		}

	};

	private void findViews() {
		mPassEdt = (EditText) this.findViewById(R.id.rechargePassEdt);
		mMoneyEdt = (EditText) this.findViewById(R.id.rechargeMoneyText);
		mErrorMessageText = (TextView) this.findViewById(R.id.rechargeErrorMessage);
		mSubmitBtn = (Button) this.findViewById(R.id.rechargeSubmitBtn);
		mRadioGroup = (RadioGroup) this.findViewById(R.id.rechargeRadioGroup);
		mpolicyRadioGroup = (RadioGroup) this.findViewById(R.id.policyRadioGroup);
		mpriceLayout =(LinearLayout)this.findViewById(R.id.priceLayout);
		mpriceLayout.setVisibility(View.GONE);
		mpayTypeGroup = (RadioGroup) this.findViewById(R.id.registerPayTypeRadioGroup);

		// Assumes every child of mRadioGroup is a RadioButton, and gives each one half the screen
		// width.
		for (int i = 0; i < mRadioGroup.getChildCount(); i ++) {
			RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
			rb.setWidth(HugeApplication.getInstance().getScreenWidth() / 2);
		}
		
		rechargePasswordLinlay = (LinearLayout)this.findViewById(R.id.rechargePasswordLinlay);
		// The password and amount rows start hidden, which matches the initial policy mode.
		rechargePasswordLinlay.setVisibility(View.GONE);
		rechargeMoneyLinlay = (LinearLayout)this.findViewById(R.id.rechargeMoneyLinlay);
		rechargeMoneyLinlay.setVisibility(View.GONE);
		rechargePayTypeLinlay = (LinearLayout)this.findViewById(R.id.rechargePayTypeLinlay);
		rechargeBankLinlay = (LinearLayout)this.findViewById(R.id.rechargeBankLinlay);
		
		customerNameText = (TextView) findViewById(R.id.customerName);
		certificateTypeText = (TextView) findViewById(R.id.certificateType);
		certificateNoText = (TextView) findViewById(R.id.certificateNo);
		noLoginLayout = (LinearLayout) findViewById(R.id.noLoginLayout);
		mBalanceText = (TextView) findViewById(R.id.balanceText);
		mDebtText = (TextView) findViewById(R.id.debtText);
		mDebtTipLayout = (LinearLayout) findViewById(R.id.debtTipLayout);
		mRealTipLayout = (LinearLayout) findViewById(R.id.realTipLayout);
		mEndTimeTipLayout = (LinearLayout) findViewById(R.id.endTimeTipLayout);
		mEndTimeTipLayout.setVisibility(View.GONE);

		mRealText = (TextView) findViewById(R.id.realText);
		mEndTimeText = (TextView) findViewById(R.id.endText);
		mRechargePolicyRadiobtn = (RadioButton) findViewById(R.id.rechargePolicyRadiobtn);
		mRechargeNormalRadiobtn = (RadioButton) findViewById(R.id.rechargeNormalRadiobtn);
		mRechargeNewLinlay = (LinearLayout) findViewById(R.id.rechargeNewLinlay);
		mDescLayout = (LinearLayout) findViewById(R.id.DescLayout);
	}

	/**
	 * Runs on every resume, so the guest header reflects the current application state. It shows
	 * the masked customer name plus either the certificate number or the tv number when one is
	 * set.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!HugeApplication.getInstance().isLogin()) {
			noLoginLayout.setVisibility(View.VISIBLE);
			customerNameText.setText(replaceName(HugeApplication.getInstance().getCustomerName()));
			if (StringUtil.isNil(HugeApplication.getInstance().getNologinTvNum())) {
				certificateTypeText.setText("证件号码：");
				certificateNoText.setText(HugeApplication.getInstance().getCertificateNo());
			} else {
				certificateTypeText.setText("电  视  号：");
				certificateNoText.setText(HugeApplication.getInstance().getNologinTvNum());
			}
		} else {
			noLoginLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Recharges with a card password. The certificate number comes from the user profile when
	 * logged in, and otherwise from the application.
	 */
	private class RechargeTask extends AsyncTask<Void, HugeError, ResultInfo> {
		
		String mPwd;

		public RechargeTask(String paymentPwd) {
			mPwd = paymentPwd;
		}
		
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, which blocks further input until onPostExecute
			// dismisses it.
			mProgressDialog = ProgressDialog.show(sRechargeActivity, "", getString(R.string.loading), true, false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected ResultInfo doInBackground(Void... params) {
			ResultInfo resultInfo = null;
			try {
				String cer_No = HugeApplication.getInstance().getCertificateNo();
				if (HugeApplication.getInstance().isLogin()) {
					cer_No = HugeApplication.getInstance().getUserInfo().getBossCustomer().getCertificateNo();
				} 
				resultInfo = BusinessService.getInstance().cardRecharge(cer_No,mPwd);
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
			if (result != null) {
				// On code "0000", the success toast shows the returned message as the amount. A
				// logged-in user is then sent to PaymentActivity, and the screen always finishes.
				// Any other code stores the message in errorMessage and shows it.
				if ("0000".equals(result.getCode())) {
					ToastUtil.showDefaultToast(sRechargeActivity, getString(R.string.recharge_success)+",成功充值"+result.getMessage()+"元");
					
					if (HugeApplication.getInstance().isLogin()) {
						openActivity(sRechargeActivity, PaymentActivity.class);	
					}
					
					RechargeActivity.this.finish();
				} else {
					errorMessage = result.getMessage();
					mErrorMessageText.setVisibility(View.VISIBLE);
					mErrorMessageText.setText(errorMessage);
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(sRechargeActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
	
	/**
	 * Pays through the bank channel. Two constructors cover logged-in and guest orders, and only
	 * the field that matches isLogin is set.
	 */
	private class UupayTask extends AsyncTask<Void, HugeError, String> {

		String money;
		String orderCode;
		String tvNum;
		CreateNetPayOrderInfo netPayOrderInfo;
		CreateNetPayOrderInfo2 netPayOrderInfo2;
		
		public UupayTask(String money, CreateNetPayOrderInfo netPayOrderInfo) {
			this.money = money;
			this.netPayOrderInfo = netPayOrderInfo;
		}
		
		public UupayTask(String tvNum, String money, CreateNetPayOrderInfo2 netPayOrderInfo2) {
			this.tvNum = tvNum;
			this.money = money;
			this.netPayOrderInfo2 = netPayOrderInfo2;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(sRechargeActivity, "", getString(R.string.loading), true, false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// An order is created only when checkBossMonitor returns ResultInfoCode.SUCCESS.
				// Otherwise orderCode stays null, nothing else happens, and the dialog is simply
				// dismissed.
				String key = BusinessService.getInstance().checkBossMonitor().getCode();
				if (ResultInfoCode.SUCCESS.equals(key)) {
					if (HugeApplication.getInstance().isLogin()) {
						orderCode = BusinessService.getInstance().createNetPayOrder(netPayOrderInfo);
					} else {
						orderCode = BusinessService.getInstance().createNetPayOrderWithOutLogin(tvNum, netPayOrderInfo2);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			if (StringUtil.isNotNil(orderCode)) {
				// The transaction number is fetched on a separate thread. doInBackground returns
				// before it finishes, so the dialog closes while this thread is still running.
				new Thread(new Runnable() {
					public void run() {
						// A Looper is prepared so that the Handler created below can attach to
						// this thread. That Handler posts the quit that ends Looper.loop.
						Looper.prepare();
						String UupayTN = "";
						try {
							// Failures are only printed. An empty transaction number then leads to
							// the network-error toast through mHandler.
							UupayTN = BusinessService.getInstance().getUnionpayTN(orderCode, money);
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (HugeError e) {
							e.printStackTrace();
						}
						if (StringUtil.isNotNil(UupayTN)) {
							// Starts the UnionPay payment activity with the transaction number,
							// and its result returns through onActivityResult.
							UPPayAssistEx.startPayByJAR(sRechargeActivity, com.unionpay.uppay.PayActivity.class, null,
									null, UupayTN, "00");
						} else {
							Message msg = new Message();
							msg.what = SDK_UPOP_FLAG;
							msg.obj = "获取银联交易流水号异常，请检查网络";
							mHandler.sendMessage(msg);
						}
						// 处理完已入队的消息后结束循环，线程随之结束
						new Handler().post(new Runnable() {
							public void run() {
								Looper.myLooper().quit();
							}
						});
						Looper.loop();
					}
				}).start();
			}
			return orderCode;
		}

		@Override
		protected void onPostExecute(String orderCode) {
			mProgressDialog.dismiss();
			super.onPostExecute(orderCode);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(sRechargeActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Queries the customer's debt with the given operation type and identity. When it finishes, it
	 * shows the debt and shows a tip if the debt exceeds the balance.
	 */
	private class CertificateTask extends AsyncTask<Void, HugeError, ResultInfo> {
		
		String operType, idType, cardNum, tvNum;

		public CertificateTask(String operType, String idType, String cardNum, String tvNum) {
			this.operType = operType;
			this.idType = idType;
			this.cardNum = cardNum;
			this.tvNum = tvNum;
		}

		@Override
		protected ResultInfo doInBackground(Void... params) {
			ResultInfo resultInfo = null;
			try {
				resultInfo = BusinessService.getInstance().certificate(operType, idType, cardNum, tvNum);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return resultInfo;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			if (result != null) {
				// Only code "100001" replaces debt_amount with the returned message. Any other
				// code keeps the previous value, "0.00" by default.
				if("100001".equals(result.getCode())){
					debt_amount = result.getMessage();
				}
				mDebtText.setText(Html.fromHtml("<font color='#d90000'> <b>"+ debt_amount +"</b> </font>"));
				BigDecimal debt_money = new BigDecimal(debt_amount);
				BigDecimal balance_money = new BigDecimal(balance);
				// compareTo returns 1 when the debt is larger. For example, debt "30.00" against
				// balance "20.5" returns 1, so the tip is shown.
				if(debt_money.compareTo(balance_money) == 1){
					mDebtTipLayout.setVisibility(View.VISIBLE);
				}else{
					mDebtTipLayout.setVisibility(View.GONE);
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Masks the first character of a name, so "abc" becomes "*bc". Strings of length 0 or 1 are
	 * returned unchanged.
	 */
	public static String replaceName(String str) {
		String temp = "";
		if (str.length() > 1) {
			temp = "*" + str.substring(1);
		} else {
			temp = str;
		}
		return temp;
	}

	/**
	 * Loads the common balance and shows it in bold red. The value is also kept in balance for
	 * CertificateTask's comparison.
	 */
	private class CommonBalanceTask extends AsyncTask<Void, HugeError, String> {
		
		@Override
		protected String doInBackground(Void... params) {
			String CommonBalance = null;
			try {
				CommonBalance = BusinessService.getInstance().findCommonBalance();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return CommonBalance;
		}

		@Override
		protected void onPostExecute(String result) {
			if (StringUtil.isNil(result)) {
				// A missing balance becomes "0.0", so the BigDecimal parse in CertificateTask
				// still gets a number.
				result = "0.0";
			}
			balance = result;
			mBalanceText.setText(Html.fromHtml("<font color='#d90000'> <b>"+ result +"</b> </font>"));
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Pays through alipay. The product name and description are fixed strings passed to
	 * AlipayByMobile, and the order is created the same way as in UupayTask.
	 */
	private class AlipayTask extends AsyncTask<Void, HugeError, String> {

		String money, orderCode, productName = "样例企业安卓手机营业厅在线充值", productDesc = "支付宝在线充值";
		String tvNum;
		CreateNetPayOrderInfo netPayOrderInfo;
		CreateNetPayOrderInfo2 netPayOrderInfo2;

		public AlipayTask(String money, CreateNetPayOrderInfo netPayOrderInfo) {
			this.money = money;
			this.netPayOrderInfo = netPayOrderInfo;
		}
		
		public AlipayTask(String tvNum, String money, CreateNetPayOrderInfo2 netPayOrderInfo2) {
			this.tvNum = tvNum;
			this.money = money;
			this.netPayOrderInfo2 = netPayOrderInfo2;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(sRechargeActivity, "", getString(R.string.loading), true, false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String value = BusinessService.getInstance().checkBossMonitor().getCode();
				if (ResultInfoCode.SUCCESS.equals(value)) {
					if (HugeApplication.getInstance().isLogin()) {
						orderCode = BusinessService.getInstance().createNetPayOrder(netPayOrderInfo);
					} else {
						orderCode = BusinessService.getInstance().createNetPayOrderWithOutLogin(tvNum, netPayOrderInfo2);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			if (StringUtil.isNotNil(orderCode)) {
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						try {
							// Account details are fetched and stored in AlipayConfig for every
							// payment before AlipayByMobile is built. requestNetPay is then called
							// with the order code before the SDK runs.
							AlipayInfo aliPayInfo = BusinessService.getInstance().initAlipayInfo();
							AlipayConfig.setConfig(aliPayInfo.getAccount(), aliPayInfo.getPartner(), "", "", "",
									aliPayInfo.getPrivate_key(), aliPayInfo.getNotify_url());
							BusinessService.getInstance().requestNetPay(orderCode);
						} catch (JSONException e) {
							e.printStackTrace();
							// Either failure posts an error toast and returns early, so the SDK is
							// never started without configuration.
							mHandler.sendMessage(mHandler.obtainMessage(SDK_UPOP_FLAG, "获取支付宝支付信息异常，请检查网络"));
							return;
						} catch (HugeError e) {
							e.printStackTrace();
							mHandler.sendMessage(mHandler.obtainMessage(SDK_UPOP_FLAG, e.getMessage()));
							return;
						}
						AlipayByMobile alipayByMobile = new AlipayByMobile(productName, productDesc, money, orderCode);
						// pay returns the result string directly, which is why the call runs on
						// its own thread. The string goes to mHandler as SDK_PAY_FLAG.
						String result = alipayByMobile.pay(sRechargeActivity);
						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				};

				Thread payThread = new Thread(payRunnable);
				payThread.start();

			}
			return orderCode;
		}

		@Override
		protected void onPostExecute(String orderCode) {
			mProgressDialog.dismiss();
			super.onPostExecute(orderCode);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(sRechargeActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Pays through the ccb channel. It creates an order the same way as the other pay tasks, then
	 * configures CcbConfig and starts the payment on a new thread.
	 */
	private class CcbTask extends AsyncTask<Void, HugeError, String> {

		String money, orderCode;
		String tvNum;
		CreateNetPayOrderInfo netPayOrderInfo;
		CreateNetPayOrderInfo2 netPayOrderInfo2;

		public CcbTask(String money, CreateNetPayOrderInfo netPayOrderInfo) {
			this.money = money;
			this.netPayOrderInfo = netPayOrderInfo;
		}
		
		public CcbTask(String tvNum, String money, CreateNetPayOrderInfo2 netPayOrderInfo2) {
			this.tvNum = tvNum;
			this.money = money;
			this.netPayOrderInfo2 = netPayOrderInfo2;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(sRechargeActivity, "", getString(R.string.loading), true, false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String value = BusinessService.getInstance().checkBossMonitor().getCode();
				if (ResultInfoCode.SUCCESS.equals(value)) {
					if (HugeApplication.getInstance().isLogin()) {
						orderCode = BusinessService.getInstance().createNetPayOrder(netPayOrderInfo);
					} else {
						orderCode = BusinessService.getInstance().createNetPayOrderWithOutLogin(tvNum, netPayOrderInfo2);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			if (StringUtil.isNotNil(orderCode)) {
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						try {
							CcbInfo ccbInfo = BusinessService.getInstance().initCcbInfo();
							// The configuration must be set before CcbpayBymobile is constructed.
							// The constructor is given the activity, order code and amount, and
							// the object is not kept.
							CcbConfig.setConfig(ccbInfo.getMerchantid(), ccbInfo.getPosid(), ccbInfo.getBranchid(), ccbInfo.getTxcode(), ccbInfo.getBankurl(), ccbInfo.getPub());
							new CcbpayBymobile(sRechargeActivity,orderCode,money);
						} catch (Exception e) {
							e.printStackTrace();
							// Any failure while loading the configuration or starting the payment
							// posts a generic network-error toast through mHandler.
							mHandler.sendMessage(mHandler.obtainMessage(SDK_UPOP_FLAG, "获取建行支付信息异常，请检查网络"));
						} catch (HugeError e) {
							e.printStackTrace();
							mHandler.sendMessage(mHandler.obtainMessage(SDK_UPOP_FLAG, e.getMessage()));
						}
					}
				};
				Thread payThread = new Thread(payRunnable);
				payThread.start();

			}
			return orderCode;
		}

		@Override
		protected void onPostExecute(String orderCode) {
			mProgressDialog.dismiss();
			super.onPostExecute(orderCode);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(sRechargeActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

}
