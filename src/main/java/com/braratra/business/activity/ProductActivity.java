/*
 * Lists product orders of a given status, fetched off the UI thread by ProductTask, and switches a
 * ViewFlipper between its loading, list and failure pages. The status radio group is hidden, so
 * loads normally request the current status: once in onCreate and again whenever the update
 * broadcast arrives while the activity is started. The whole result goes into a new adapter at
 * once, with no paging.
 */
package com.braratra.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.adapter.ProductInfoAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.widget.FailureBar;
import com.braratra.business.widget.ProgressBar;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.roma.dto.product.ProductOrderInfo;

import java.util.List;

import org.json.JSONException;

/**
 * 产品信息
 * 
 */
public class ProductActivity extends BaseActivity{

	/**
	 * Static reference to this activity, used as the Context for the adapter, toasts and
	 * broadcasts inside the inner callbacks.
	 */
	private static ProductActivity sProductActivity;

	private ListView mListView;
	
	private RadioGroup mRadioGroup;
	/**
	 * Button for the current status; the broadcast receiver checks it before reloading.
	 */
	private RadioButton mCurrentRadiobtn;
	private ViewFlipper mViewFlipper;				// ViewFlipper容器
	private ProgressBar mLoadingProgBar; 		// ViewFlipper第一页
	private FailureBar mFailureProgBar; 		// ViewFlipper第三页

	private ViewGroup.LayoutParams params;

	private ProductInfoAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sProductActivity = ProductActivity.this;
		setView(R.layout.product);

		setHeadTitle(R.string.product_title);
		hideRightImage();
		
		findViews();
		addListener();

		params = mListView.getLayoutParams();
		// Fixed height used only until the first result arrives, when onPostExecute replaces it
		// with the flipper's measured height.
		params.height = 2000;
		mListView.setLayoutParams(params);
		
		new ProductTask().execute(AppConstantNames.PRODUCT_CURRENT_TYPE);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Registered in onStart and unregistered in onStop, so update broadcasts are handled only
		// while the activity is started; unregisterReceiver throws if the receiver is not
		// registered, so the two calls must stay paired.
		IntentFilter filter_dynamic = new IntentFilter();
		
		filter_dynamic.addAction(AppConstantNames.TABHOST_PRODUCT_UPDATE_ACTION);
        registerReceiver(broadcastReceiver, filter_dynamic);
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		
		unregisterReceiver(broadcastReceiver); //注销Receiver
	}

	private void addListener() 
	{
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only two choices exist, so any id other than the current button loads the closed
				// status.
				if (checkedId == R.id.productCurrentRadiobtn) {
					// 查询正常信息
					new ProductTask().execute(AppConstantNames.PRODUCT_CURRENT_TYPE);
				} else {
					// 查询关闭信息
					new ProductTask().execute(AppConstantNames.PRODUCT_CANCELED_TYPE);
				}
			}
		});
	}
	
	@Override
	protected void HandleHeaderEvent(int id)
	{
		switch (id)
		{
			case AppConstantNames.COMMON_HEAD_LEFT: // 返回按钮
			{
				finish();
				break;
			}
		}
	}

	private void findViews() {

		mRadioGroup = (RadioGroup) findViewById(R.id.productRadioGroup);
		// The group is hidden, so the user cannot switch status, although its listener stays
		// attached.
		mRadioGroup.setVisibility(View.GONE);
		mCurrentRadiobtn = (RadioButton) findViewById(R.id.productCurrentRadiobtn);
		mViewFlipper = (ViewFlipper) findViewById(R.id.productViewFlipper);
		mLoadingProgBar = (ProgressBar) findViewById(R.id.productLoadingProgBar);
		mFailureProgBar = (FailureBar) findViewById(R.id.productFailureProgBar);
		mListView=(ListView)findViewById(R.id.productListView);

		// Each child of the group gets half the screen width, so the two status choices share one
		// row.
		for (int i = 0; i < mRadioGroup.getChildCount(); i++)
		{
			RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
			radioButton
					.setWidth(HugeApplication.getInstance().getScreenWidth() / 2);
		}
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) { 

    		if (intent.getAction().equals(AppConstantNames.TABHOST_PRODUCT_UPDATE_ACTION))
    		{
    			// An update broadcast selects the current status again and reloads it.
    			mCurrentRadiobtn.setChecked(true);
    			new ProductTask().execute(AppConstantNames.PRODUCT_CURRENT_TYPE);
    		} 
	    }
	};

	private class ProductTask extends AsyncTask<String, HugeError, List<ProductOrderInfo>> 
	{
		/**
		 * Status of this task's query, kept so the retry button repeats the same query.
		 */
		private String productStatus;

		@Override
		protected void onPreExecute() 
		{
			mViewFlipper.setDisplayedChild(0);
			mLoadingProgBar.setText(R.string.pull_to_refresh_refreshing_label);
			
			super.onPreExecute();
		}

		@Override
		protected List<ProductOrderInfo> doInBackground(String... params) 
		{
			productStatus = params[0];

			List<ProductOrderInfo> resultList = null;

			try 
			{
				// On JSONException the result stays null, and on HugeError the error is published
				// for a toast; either way null reaches onPostExecute and the failure page.
				resultList = BusinessService.getInstance().findProductBy(productStatus);
			} catch (JSONException e) 
			{
				e.printStackTrace();
			} catch (HugeError e) 
			{
				// 提示错误
				publishProgress(e);
			}

			return resultList;
		}

		@Override
		protected void onPostExecute(List<ProductOrderInfo> result)
		{
			params.height = mViewFlipper.getMeasuredHeight();
			mListView.setLayoutParams(params);
			
			if (CollectionUtil.isNotNil(result)) 
			{
				// Child 1 holds the list and is shown only when the result has items.
				mViewFlipper.setDisplayedChild(1);
				
				adapter = new ProductInfoAdapter(sProductActivity);
				adapter.setList(result);
				mListView.setAdapter(adapter);
			} else {
				
				mViewFlipper.setDisplayedChild(2);
				
				// A non-null empty list means the query succeeded with no orders, so the empty
				// image gets a shopping button; null means the query failed.
				if (result != null && result.isEmpty()) 
				{
					mFailureProgBar.hidePositiveButton(false);
					mFailureProgBar.setImage(R.drawable.product_empty);
					mFailureProgBar.setText(R.string.empty);
					mFailureProgBar.setPositiveButtonText(R.string.shoppingCart_btn_title);
					mFailureProgBar.setPositiveButtonOnListener(new View.OnClickListener()
					{
						
						@Override
						public void onClick(View v)
						{
							if (!DoubleClickUtil.isFastDoubleClick())
							{
								// 去购物
								finish();
								// This screen is closed first, then the jump action is broadcast
								// to request the product display.
								BootBroadcast.sendBroadcast(sProductActivity, AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
								
							}
						}
					});
				} 
				else 
				{
					// On failure the shopping button is hidden and a retry listener repeats this
					// task's status.
					mFailureProgBar.hidePositiveButton(true);
					mFailureProgBar.setImage(R.drawable.base_empty_view);
					mFailureProgBar.setOnRetryListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (!DoubleClickUtil.isFastDoubleClick())
							{
								new ProductTask().execute(productStatus);
							}
						}
					});
					mFailureProgBar.setText(R.string.connection_fail);
				}
			}
			
			super.onPostExecute(result);
		}
		
		@Override
		protected void onProgressUpdate(HugeError... values)
		{
			// Runs on the UI thread and shows the message of the HugeError published from
			// doInBackground.
			ToastUtil.showDefaultToastLong(sProductActivity,
					values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

}
