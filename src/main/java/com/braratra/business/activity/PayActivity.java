/*
 * Shows the shopping cart items chosen for payment, totals their prices and pays for them from the
 * general balance. onCreate loads the list from HugeApplication and sums the prices into total. It
 * then starts CommonBalanceTask, which reads total when it labels the balance radio button with
 * the amount due and the fetched balance. Submit turns each cart item into a purchase entry and
 * runs PurchaseTask on the UPPAY channel. A successful payment opens ProductActivity, finishes
 * this screen and starts RemoveUserAllShoppingCartTask to empty the cart on the server.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.adapter.PayAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.widget.ScrollListView;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;
import com.braratra.common.constant.PaymentChannelCode;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.user.ShoppingCartInfo;
import com.braratra.roma.dto.user.UserOrderItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PayActivity extends BaseActivity {

	private Button mSubmitBtn;
	private ProgressDialog mProgressDialog;
	private ScrollListView mListView;
	private TextView mTotalText;
	private RadioButton mBalanceRadioBtn;
	/**
	 * Sum of getProductPrice over the listed items, kept as a float and shown to two decimals.
	 */
	private float total = 0;
	private RadioGroup payChannelRadioGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.pay);
		setHeadTitle(R.string.pay_title);
		hideRightImage();
		findViews();
		addListener();
		PayAdapter adapter = new PayAdapter(this);
		adapter.setList(HugeApplication.getInstance().getPayShoppingcarts());
		mListView.setAdapter(adapter);
		for (ShoppingCartInfo item : adapter.getList()) {
			total += item.getProductPrice();
		}
		// Prices of 12.5 and 7.25 give a total of 19.75, shown as "￥19.75". String.format without
		// a Locale uses the device's default locale.
		mTotalText.setText("￥" + String.format("%.2f", total));
		// Started only after total is summed, because onPostExecute writes total into the radio
		// button label.
		new CommonBalanceTask().execute();
	}
	
	private void addListener() {
		mSubmitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cart list is read again on each click. Each item becomes a purchase entry
				// holding only its code, with nulls and 0 for the other arguments.
				List<ShoppingCartInfo> items = HugeApplication.getInstance().getPayShoppingcarts();
				List<UserOrderItemInfo> orderItemInfos = new ArrayList<UserOrderItemInfo>();
				for (ShoppingCartInfo item : items) {
					orderItemInfos.add(UserOrderItemInfo.getInstanceForPurchase(item.getCode(), null, null, null, 0));
				}
				// A request is sent only when the general balance button is checked. Any other
				// selection makes the click do nothing.
				if (payChannelRadioGroup.getCheckedRadioButtonId() == R.id.payGeneralBalanceRadioBtn) {
					new PurchaseTask(orderItemInfos,PaymentChannelCode.UPPAY).execute();
				}
			}
		});
	}

	private void findViews() {
		mListView = (ScrollListView) findViewById(R.id.payListView);
		mTotalText = (TextView) findViewById(R.id.payTotalText);
		mBalanceRadioBtn = (RadioButton) findViewById(R.id.payGeneralBalanceRadioBtn);
		mSubmitBtn = (Button) findViewById(R.id.paySubmitBtn);
		payChannelRadioGroup = (RadioGroup) findViewById(R.id.payChannelRadioGroup);
	}

	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches the common balance as a string. On a HugeError it toasts the message and returns
	 * null.
	 */
	private class CommonBalanceTask extends AsyncTask<Void, HugeError, String> {
		@Override
		protected String doInBackground(Void... params) {
			String commonBalance = null;
			try {
				commonBalance = BusinessService.getInstance().findCommonBalance();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return commonBalance;
		}

		@Override
		protected void onPostExecute(String result) {
			// A result that fails StringUtil.isNotNil, such as the null left after an error, is
			// shown as a balance of "0.00". Both branches otherwise build the same HTML: the title
			// and total in red, then a line break and the balance in smaller grey text.
			if (StringUtil.isNotNil(result)) {
				mBalanceRadioBtn.setText(Html.fromHtml(getString(R.string.pay_generalbalance_title) + "<font color='#e13334'>" + "￥" + String.format("%.2f", total) + "</font>"
						+ "<br>" + "<small>" + "<font color='#797F90'>" + "(" + getString(R.string.pay_balance_title) + result + ")" + "</font>"
						+ "</small>"));
			} else {
				mBalanceRadioBtn.setText(Html.fromHtml(getString(R.string.pay_generalbalance_title) + "<font color='#e13334'>" + "￥" + String.format("%.2f", total) + "</font>"
						+ "<br>" + "<small>" + "<font color='#797F90'>" + "(" + getString(R.string.pay_balance_title) + "0.00" + ")" + "</font>"
						+ "</small>"));
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(PayActivity.this, values[0].getMessage());
			super.onProgressUpdate(values);
		}

	}

	private class PurchaseTask extends AsyncTask<Void, HugeError, ResultInfo> {

        private String paymentChannelCode;
		private List<UserOrderItemInfo> orderItemInfos;

		public PurchaseTask(List<UserOrderItemInfo> orderItemInfos,String paymentChannelCode) {
			this .orderItemInfos=orderItemInfos;
			this.paymentChannelCode=paymentChannelCode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(PayActivity.this, "", getString(R.string.loading), true, false);
			// A touch outside the dialog closes it, but that does not stop the payment request.
			mProgressDialog.setCanceledOnTouchOutside(true);
		}

		@Override
		protected ResultInfo doInBackground(Void... params) {
			ResultInfo result = null;
			try {
				result = BusinessService.getInstance().payOrderItems(orderItemInfos, paymentChannelCode);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			mProgressDialog.dismiss();
			if (result != null) {
				if (ResultInfoCode.SUCCESS.equals(result.getCode())) {
					ToastUtil.showDefaultToast(PayActivity.this, R.string.pay_success_message);
					// On success the product screen opens and this one finishes. The cart is then
					// cleared on the server by a separate task that outlives this flow.
					openActivity(PayActivity.this, ProductActivity.class);
					finish();
					new RemoveUserAllShoppingCartTask().execute();
				} else {
					ToastUtil.showDefaultToast(PayActivity.this, result.getMessage());
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(PayActivity.this, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Clears the user's whole cart on the server. Errors are published to AsyncTask's default
	 * onProgressUpdate, which does nothing, and the result is not read, so a failure goes
	 * unreported.
	 */
	private class RemoveUserAllShoppingCartTask extends AsyncTask<Void, HugeError, ResultInfo> {

		@Override
		protected ResultInfo doInBackground(Void... params) {
			ResultInfo resultInfo = null;
			try {
				resultInfo = BusinessService.getInstance().removeAllShoppingCart();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return resultInfo;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			super.onPostExecute(result);
		}
	}
}
