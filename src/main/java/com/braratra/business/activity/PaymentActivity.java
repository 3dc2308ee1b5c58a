/*
 * Shows the user's payment records for a chosen period, loading them off the UI thread with
 * PaymentTask and switching a ViewFlipper between its loading, list and failure pages. Each load
 * puts the first page of records in a fresh adapter and keeps the rest in mPaymentList, which
 * footer pulls drain one page at a time. The radio group, the header pull and the retry button all
 * rerun the task, the last two with the period stored in timeType.
 */
package com.braratra.business.activity;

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
import com.braratra.business.adapter.PaymentInfoAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.widget.FailureBar;
import com.braratra.business.widget.ProgressBar;
import com.braratra.business.widget.PullToRefreshView;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.roma.dto.boss.BossPaymentListInfo;

import java.util.List;

import org.json.JSONException;

/**
 * 付款记录
 * 
 */
public class PaymentActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener
{

	/**
	 * Static reference to this activity, used as the Context for the adapter, toasts, broadcasts
	 * and navigation inside the inner callbacks.
	 */
	private static PaymentActivity sPaymentActivity;

	private ListView mListView;

	private RadioGroup mRadioGroup;

	private PullToRefreshView mPullToRefreshView;
	private ViewFlipper mViewFlipper; // ViewFlipper容器

	private ProgressBar mLoadingProgBar; // ViewFlipper第一页
	private FailureBar mFailureProgBar; // ViewFlipper第三页

	private ViewGroup.LayoutParams params;

	/**
	 * Records fetched but not yet shown; every page moved into the adapter is removed from this
	 * list.
	 */
	private List<BossPaymentListInfo> mPaymentList;

	private PaymentInfoAdapter adapter;

	/**
	 * Period of the latest query, written in doInBackground and reused by the retry button and the
	 * header pull.
	 */
	private String timeType;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sPaymentActivity = PaymentActivity.this;
		setView(R.layout.payment);
		
		setHeadTitle(R.string.paymentrecord_title);
		hideRightImage();
		findViews();
		addListener();
		
		params = mListView.getLayoutParams();
		// Fixed height used only until the first result arrives, when onPostExecute replaces it
		// with the flipper's measured height.
		params.height = 2000;
		mListView.setLayoutParams(params);
		
		// 查询付款记录
		new PaymentTask().execute(AppConstantNames.PAYMENT_TRIMESTER_TYPE);
	}

	private void addListener()
	{
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				if (checkedId == R.id.paymentTrimesterRadiobtn)
				{
					// 最近三个月付款记录
					new PaymentTask().execute(AppConstantNames.PAYMENT_TRIMESTER_TYPE);

				} else if (checkedId == R.id.paymentAlmostayearRadiobtn)
				{

					// 最近一年内的付款记录
					new PaymentTask().execute(AppConstantNames.PAYMENT_ALMOSTAYEAR_TYPE);

				} else
				{
					// 一年前的付款记录
					new PaymentTask().execute(AppConstantNames.PAYMENT_AYEARAGO_TYPE);
				}
			}
		});
		
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);

	}

	private void findViews()
	{

		mListView = (ListView) findViewById(R.id.paymentListView);
		mRadioGroup = (RadioGroup) findViewById(R.id.paymentRadioGroup);
		mViewFlipper = (ViewFlipper) findViewById(R.id.paymentViewFlipper);
		mLoadingProgBar = (ProgressBar) findViewById(R.id.paymentLoadingProgBar);
		mFailureProgBar = (FailureBar) findViewById(R.id.paymentFailureProgBar);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setHideHeaderView(true);
		// Each child of the group is cast to RadioButton and given a third of the screen width, so
		// the three period choices share one row.
		for (int i = 0; i < mRadioGroup.getChildCount(); i++)
		{
			RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
			radioButton
					.setWidth(HugeApplication.getInstance().getScreenWidth() / 3);
		}
	}

	private class PaymentTask extends AsyncTask<String, HugeError, List<BossPaymentListInfo>>
	{

		@Override
		protected void onPreExecute()
		{
			// Child 0 is the loading page, shown before every query, including retries and period
			// switches.
			mViewFlipper.setDisplayedChild(0);
			mLoadingProgBar
					.setText(R.string.pull_to_refresh_refreshing_label);
			super.onPreExecute();
		}

		@Override
		protected List<BossPaymentListInfo> doInBackground(String... options)
		{

			List<BossPaymentListInfo> paymentList = null;

			timeType = options[0];
			try
			{
				// On JSONException the result stays null, and on HugeError the error goes to
				// onProgressUpdate for a toast; either way null reaches onPostExecute and the
				// failure page.
				paymentList = BusinessService.getInstance().findPaymentBy(
						timeType);
			} catch (JSONException e)
			{
				e.printStackTrace();
			} catch (HugeError e)
			{
				// 提示错误
				publishProgress(e);
			}

			return paymentList;
		}

		@Override
		protected void onPostExecute(List<BossPaymentListInfo> result)
		{
			params.height = mViewFlipper.getMeasuredHeight();
			
			mListView.setLayoutParams(params);
			
			if (CollectionUtil.isNotNil(result))
			{
				mPaymentList = result;
				
				// The footer is shown only when more than one page came back, since otherwise
				// nothing is left to load.
				if (mPaymentList.size() <= AppConstantNames.PAGE_LOADING_SIZE)
				{
					mPullToRefreshView.setHideFooterView(true);
				}
				else
				{
					mPullToRefreshView.setHideFooterView(false);
				}
				
				mViewFlipper.setDisplayedChild(1);
				
				adapter = new PaymentInfoAdapter(sPaymentActivity);
				
				// The first page is shown and removed from mPaymentList; with a page size of 10
				// and 25 records, 10 are shown and 15 remain, then footer pulls add 10, then 5,
				// then report that all are displayed.
				List<BossPaymentListInfo> currentPaidListInfos = CollectionUtil.subList(mPaymentList,
						0, mPaymentList.size() <= AppConstantNames.PAGE_LOADING_SIZE ? mPaymentList.size() : AppConstantNames.PAGE_LOADING_SIZE);
				mPaymentList = CollectionUtil.diff(mPaymentList, currentPaidListInfos);
				adapter.setList(currentPaidListInfos);
				mListView.setAdapter(adapter);
			} else
			{
				mViewFlipper.setDisplayedChild(2);
				
				// A non-null empty list means the query succeeded with no records, so the empty
				// image gets recharge and shopping buttons; null means the query failed.
				if (result != null && result.isEmpty())
				{
					mFailureProgBar.hideAllButton(false);
					mFailureProgBar.setImage(R.drawable.payment_empty);
					mFailureProgBar.setNeutralButtonText(R.string.selfservice_payment_btn_title);
					mFailureProgBar.setNeutralButtonOnListener(new View.OnClickListener()
					{
						
						@Override
						public void onClick(View v)
						{
							// Repeated taps in quick succession are ignored so only one screen is
							// opened.
							if (!DoubleClickUtil.isFastDoubleClick())
							{
								// 去充值
								openActivity(sPaymentActivity, RechargeActivity.class);
							}
						}
					});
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
								BootBroadcast.sendBroadcast(sPaymentActivity, AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
							}
						}
					});
				}
				else
				{
					mFailureProgBar.hideAllButton(true);
					mFailureProgBar.setImage(R.drawable.base_empty_view);
					mFailureProgBar.setOnRetryListener(new View.OnClickListener()
					{
						
						@Override
						public void onClick(View v)
						{
							if (!DoubleClickUtil.isFastDoubleClick())
							{
								// Retries with the same period as the failed query.
								new PaymentTask().execute(timeType);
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
			ToastUtil.showDefaultToastLong(sPaymentActivity,
					values[0].getMessage());
			
			super.onProgressUpdate(values);
		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		// The next page is added after a one-second delay.
		mPullToRefreshView.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				if (CollectionUtil.isNotNil(mPaymentList))
				{
					List<BossPaymentListInfo> currentPaidListInfos = CollectionUtil.subList(mPaymentList,
							0, mPaymentList.size() <= AppConstantNames.PAGE_LOADING_SIZE ? mPaymentList.size() : AppConstantNames.PAGE_LOADING_SIZE);
				
					mPaymentList = CollectionUtil.diff(mPaymentList, currentPaidListInfos);
					adapter.addList(currentPaidListInfos);
				} else
				{
					// Nothing is left in mPaymentList, so all records are already shown.
					ToastUtil.showToast(
							sPaymentActivity,
							R.string.common_list_isall_display);
				}

				// Called in both branches so the footer leaves its refreshing state.
				mPullToRefreshView.onFooterRefreshComplete();

			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		mPullToRefreshView.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Reloads the current period from the start, replacing the adapter and refilling
				// mPaymentList.
				new PaymentTask().execute(timeType);

				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}
	
	@Override
	protected void HandleHeaderEvent(int id)
	{
		switch (id)
		{
			// Back button in the header closes the screen.
			case AppConstantNames.COMMON_HEAD_LEFT: // 返回按钮
			{
				finish();
				break;
			}
		}
	}
}
