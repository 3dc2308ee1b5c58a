/*
 * Binds shopping cart entries to list rows showing the product name, the use duration, a checkbox
 * for each TV smart card the application holds, and a delete button. Checkbox states live in the
 * adapter's unchecked set rather than in the views, so they survive row recycling and can be read
 * through isChecked for rows off the screen. Delete asks for confirmation, then runs
 * ShoppingCartItemDeleteTask, which calls the remove service off the UI thread. On a success code
 * it drops the row, stores the new count in the application and broadcasts the count action.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.user.ShoppingCartInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class ShoppingCartAdapter extends ArrayListAdapter<ShoppingCartInfo>{

	/** Tags ("bossCode,userCode") of the TV checkboxes the user unchecked; all others are checked. */
	private Set<String> unchecked = new HashSet<String>();

	public ShoppingCartAdapter(Activity context)
	{
		super(context);
	}

	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// A fresh row is inflated and its views cached in a ViewHolder tag; a recycled row reuses
		// that holder, so findViewById runs once per row view.
		ViewHolder holder = null;
		if (convertView == null) 
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shoppingcart_item, null);
			holder = new ViewHolder();
			holder.name = (TextView)convertView.findViewById(R.id.shoppingCartName);
			holder.lineView = convertView.findViewById(R.id.shoppingCartLine);
			holder.preferentialPolicy = (TextView)convertView.findViewById(R.id.shoppingCartPreferentialPolicy);
			holder.smartCard =(RadioGroup) convertView.findViewById(R.id.smartCardRadioGroup);
			holder.deleteImage = (ImageButton)convertView.findViewById(R.id.shoppingCartDeleteBtn);
			convertView.setTag(holder);
		} 
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.name.setText(mList.get(position).getProductName());
		holder.preferentialPolicy.setText(mList.get(position).getUseDuration());
		
		//智能卡
		List<TypeInfo> tvInfos = HugeApplication.getInstance().getTvNums();
		if(CollectionUtil.isNotNil(tvInfos))
		{
			String tvNum;
			// A recycled row still holds the checkboxes of the row it showed before; without
			// clearing, each bind would append another full set.
			holder.smartCard.removeAllViews();
			for(TypeInfo info : tvInfos)
			{
				tvNum = info.getName();
				View checkBoxLayout = LayoutInflater.from(mContext).inflate(R.layout.shoppingcart_item_checkbox, null);
				CheckBox checkBox = (CheckBox)checkBoxLayout.findViewById(R.id.smartCardCheckBox);
				checkBox.setText(tvNum);
				// The tag joins the row's boss code and the card code, e.g. "B1" and "C2" give
				// "B1,C2", so the same card has a separate state in each cart row.
				checkBox.setTag(mList.get(position).getBossCode() + "," + info.getCode());
				// The state is restored before the listener is attached, so setting it does not
				// touch the set; with an empty set every box starts checked.
				checkBox.setChecked(isChecked(checkBox.getTag().toString()));
				// With only one card its box stays checked, since it can never be clicked off.
				if(tvInfos.size() == 1)
				{
					checkBox.setClickable(false);
				}
				holder.smartCard.addView(checkBox);
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							unchecked.remove(buttonView.getTag().toString());
						} else {
							unchecked.add(buttonView.getTag().toString());
						}
					}
				});
			}
		}
		
		// The last row's separator is painted white and every other row's is painted gray.
		if(position == mList.size() - 1)
		{	
			holder.lineView.setBackgroundColor(Color.WHITE);
		}
		else
		{
			holder.lineView.setBackgroundColor(Color.parseColor("#DDDDDD"));
		}
		
		holder.deleteImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage(mContext.getString(R.string.confirm_delete));
				builder.setPositiveButton(mContext.getString(R.string.confirm),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The cart id and position are taken from the row as it was bound
								// when the dialog was opened.
								new ShoppingCartItemDeleteTask(mList.get(position).getCartId(), position).execute();
								dialog.dismiss();
							}
						});
				builder.setNegativeButton(mContext.getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
				AlertDialog deleteDialog = builder.create();
				deleteDialog.show();
			}
		});
		return convertView;
	}
	
	/** The checked state of a TV checkbox, kept here so that rows off the screen can be read too. */
	public boolean isChecked(String tag) {
		// A tag is checked unless it was explicitly unchecked, so unseen tags count as checked.
		return !unchecked.contains(tag);
	}

	public final class ViewHolder {
		public TextView name;
		public View lineView;
		public TextView preferentialPolicy;
		public RadioGroup smartCard;
		public ImageButton deleteImage;
	}
	
	/**
	 * The progress type HugeError carries a service error from the background thread to the UI
	 * thread for a toast.
	 */
	private class ShoppingCartItemDeleteTask extends AsyncTask<String, HugeError, ResultInfo> {

		private ProgressDialog mProgressDialog;
		private String itemCode = null;
		private int position;

		public ShoppingCartItemDeleteTask(String itemCode,int position) {
			this.itemCode = itemCode;
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is cancelable, and cancelling it cancels the task.
			mProgressDialog = ProgressDialog.show(
					mContext, "", mContext.getString(R.string.loading), true, true,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							ShoppingCartItemDeleteTask.this.cancel(true);
						}
					});
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected ResultInfo doInBackground(String... params) {
			ResultInfo resultInfo = null;
			try
			{
				// A JSONException leaves the result null with no message, while a HugeError is
				// published so onProgressUpdate shows its message; either way onPostExecute sees
				// null and keeps the row.
				resultInfo = BusinessService.getInstance().removeShoppingCart(itemCode);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			} 
			catch (HugeError e) 
			{
				this.publishProgress(e);
			}
			return resultInfo;
		}
			
		@Override
		protected void onPostExecute(ResultInfo result) {
			mProgressDialog.dismiss();
			// 判断返回数据是否正常
			if (result != null && ResultInfoCode.SUCCESS.equals(result.getCode())) 
			{
				// The row is removed only when the service returns the success code; the count is
				// then stored and broadcast.
				mList.remove(position);
				notifyDataSetChanged();
				HugeApplication.getInstance().setShoppingCartNum( mList.size());
				BootBroadcast.sendBroadcast(mContext, AppConstantNames.SHOPPINGCART_NUM_ACTION);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values)
		{
			ToastUtil.showToast(mContext, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
}
