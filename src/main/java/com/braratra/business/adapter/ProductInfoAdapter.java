/*
 * Lists product orders in product_item rows and lets the user resume an expired one. getView shows
 * a restore image only for orders with status code 12K whose end date lies before now. Tapping
 * that image stores the row in selectItem and opens a confirm dialog. Confirming runs
 * ProductRestorationTask with that order's user and boss codes, which calls
 * BusinessService.productResume off the UI thread and reports the outcome by toast. On success the
 * task also refreshes the list and sends the product update broadcast.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.DateHelper;
import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.product.ProductOrderInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

public class ProductInfoAdapter extends ArrayListAdapter<ProductOrderInfo> {
	/**
	 * Position of the row whose restore image was last tapped. It is -1 until setSelectItem runs,
	 * and the confirm dialog reads it.
	 */
	private int selectItem = -1;

	public ProductInfoAdapter(Activity activity) {
		super(activity);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.product_item, null);
			holder = new ViewHolder();
			holder.productName = (TextView) convertView.findViewById(R.id.productName);
			holder.productDate = (TextView) convertView.findViewById(R.id.productDate);
			holder.productEndDate = (TextView) convertView.findViewById(R.id.productEndDate);
			holder.smartCard = (TextView) convertView.findViewById(R.id.productSmartCard);
			holder.smartCardTitle = (TextView) convertView.findViewById(R.id.productSmartCardTitle);
			holder.status = (TextView) convertView.findViewById(R.id.productStatus);
			holder.restoration = (ImageView)convertView.findViewById(R.id.productRestorationImage);
			holder.orderChannel = (TextView) convertView.findViewById(R.id.orderChannel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.productName.setText(mList.get(position).getName());
		holder.productDate.setText(mList.get(position).getDatetime());
		holder.productEndDate.setText(mList.get(position).getEndvalidfor());
		holder.orderChannel.setText(mList.get(position).getOrderChannel());
		// A nil smart card number is shown as a dash placeholder.
		if (StringUtil.isNil(mList.get(position).getTvn())) {
			holder.smartCard.setText("——");
		}else {
			holder.smartCard.setText(mList.get(position).getTvn());
		}
		TypeInfo typeInfo = mList.get(position).getStatus();
		String productCode = typeInfo.getCode();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layoutParams.setMargins(0, 0, 25, 0);

		// Reset on every bind because rows are recycled; without this, a row reused from an
		// expired order would keep showing the restore image.
		holder.restoration.setVisibility(View.GONE);
		if (productCode.equals("12K")) {
			// The end date string is parsed to a Calendar and compared with the current time, and
			// only an end date before now shows the image.
			if (DateHelper.isBefore(DateHelper.toCalendar(mList.get(position).getEndvalidfor()), Calendar.getInstance())) {
				// 过期
				holder.restoration.setVisibility(View.VISIBLE);
				// The listener captures this bind's position, so a recycled row gets a new
				// listener carrying its current position each time it is bound as expired.
				holder.restoration.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setSelectItem(position);
						RestorationShow();
					}
				});
			}
		}
		return convertView;
	}
	
	/**
	 * The positive button reads selectItem only when it is clicked, so it depends on setSelectItem
	 * having run just before this dialog opened.
	 */
	private void RestorationShow(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("确认重新开通吗？");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				new ProductRestorationTask(mList.get(selectItem).getUserCode(), mList.get(selectItem).getBossCode(), selectItem).execute();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	
	public final class ViewHolder {
		public TextView productName;
		public TextView productDate;
		public TextView productEndDate;
		public TextView smartCard;
		public TextView smartCardTitle;
		public TextView status;
		public ImageView restoration;
		public TextView orderChannel;
	}
	
	/**
	 * Runs one resume request for a single order. The codes arrive through the constructor, and
	 * execute is called with no arguments.
	 */
	private class ProductRestorationTask extends AsyncTask<String, HugeError, ResultInfo> {

		private ProgressDialog mProgressDialog;
		private String userCode = null;
		private String bossCode = null;
		private int position;
		
		public ProductRestorationTask(String userCode, String bossCode, int position){
			this.userCode = userCode;
			this.bossCode = bossCode;
			this.position = position;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog can be cancelled, and cancelling it cancels the task. AsyncTask
			// then skips onPostExecute, so no result toast appears.
			mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true, true, new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialogInterface) {
					ProductRestorationTask.this.cancel(true);
				}
			});
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected ResultInfo doInBackground(String... params) {
			ResultInfo result = null;
			// The service takes lists, so each single code is wrapped in a one-element list.
			List<String> userCodes = new ArrayList<String>();
			userCodes.add(userCode);
			List<String> bossCodes = new ArrayList<String>();
			bossCodes.add(bossCode);
			try {
				result = BusinessService.getInstance().productResume(bossCodes, userCodes);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				// The HugeError goes through publishProgress so its message is toasted on the UI
				// thread; result stays null.
				publishProgress(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			mProgressDialog.dismiss();
			if (result != null) {
				// A success code refreshes the list, sends the product update broadcast and toasts
				// the restoring message; any other code toasts the server's message.
				if (result.getCode().equals(ResultInfoCode.SUCCESS)) {
					notifyDataSetChanged();
					BootBroadcast.sendBroadcast(mContext, AppConstantNames.TABHOST_PRODUCT_UPDATE_ACTION);
					ToastUtil.showToast(mContext, R.string.product_restorationing);
				}else {
					ToastUtil.showToast(mContext, result.getMessage());
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			// Only the first value is shown, and doInBackground publishes at most one.
			ToastUtil.showToast(mContext, values[0].getMessage());
			super.onProgressUpdate(values);
		}

	}
	
}
