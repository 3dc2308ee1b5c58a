/*
 * Shows the user's favourites, read from the list cached in HugeApplication by a background
 * ProductDisplayTask, and pages them into a pull-to-refresh list in chunks of PAGE_LOADING_SIZE. A
 * load starts on every onResume, on a header pull, on an ACTIVITY_BACK_ACTION broadcast, or on
 * retry after failure. The task switches the ViewFlipper to the loading child, then to the list
 * (child 1) or to the failure/empty bar (child 2). productDisplayList holds only the items not yet
 * given to the adapter, and each footer pull moves the next chunk from it into the adapter.
 * Tapping a row opens ProductDisplayDetailActivity with that favourite's offering codes.
 */
package com.braratra.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.adapter.FavouriteDispalyAdapter;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.widget.FailureBar;
import com.braratra.business.widget.ProgressBar;
import com.braratra.business.widget.PullToRefreshView;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.roma.dto.favorite.FavouriteItemProductOfferingInfo;

import java.util.List;

/**
 * 我的收藏
 * 
 */
public class FavouriteActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	private ProgressBar mLoadingProgBar;
	private FailureBar mFailureProgBar;
	private RadioGroup mRadioGroup;
	private ViewFlipper mViewFlipper;
	private ListView mListView;
	private PullToRefreshView mPullToRefreshView;

	private FavouriteDispalyAdapter adapter;

	private ViewGroup.LayoutParams params;

	/**
	 * Items still waiting to be shown: after a load it is the result minus the first page (as
	 * CollectionUtil.diff computes it), and it shrinks with each footer pull; with a page size of
	 * 10 and 25 results, 10 go to the adapter, 15 remain, then 5, then the next pull finds none
	 * left.
	 */
	private List<FavouriteItemProductOfferingInfo> productDisplayList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.product_display);
		setHeadTitle(R.string.selfservice_favorites_title);
		hideRightImage();

		findViews();
		addListener();

		// Height starts fixed at 2000 pixels; each completed load in onPostExecute replaces it
		// with the flipper's measured height, reusing this same params object.
		params = mListView.getLayoutParams();
		params.height = 2000;
		mListView.setLayoutParams(params);
	}

	@Override
	protected void onResume() {
		// Reloading on every resume means the list is rebuilt from the cache whenever the user
		// returns to this screen.
		new ProductDisplayTask().execute();
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic.addAction(AppConstantNames.ACTIVITY_BACK_ACTION);
		// Registered in onStart and unregistered in onStop, so the reload broadcast is handled
		// only while the screen is visible; the calls must stay paired, since unregistering a
		// receiver that is not registered throws.
		registerReceiver(broadcastReceiver, filter_dynamic);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(broadcastReceiver);
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(AppConstantNames.ACTIVITY_BACK_ACTION)) {
				// Reuses onResume to start a fresh ProductDisplayTask.
				FavouriteActivity.this.onResume();
			}
		}
	};

	private void findViews() {
		mRadioGroup = (RadioGroup) findViewById(R.id.productRadioGroup);
		mViewFlipper = (ViewFlipper) findViewById(R.id.productDisplayViewFlipper);
		mLoadingProgBar = (ProgressBar) findViewById(R.id.productDisplayLoadingProgBar);
		mFailureProgBar = (FailureBar) findViewById(R.id.productDisplayFailureProgBar);
		mListView = (ListView) findViewById(R.id.productDisplayListView);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// The header view is hidden, though onHeaderRefresh is still registered below.
		mPullToRefreshView.setHideHeaderView(true);
		mRadioGroup.setVisibility(View.GONE);
	}

	private void addListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rapid repeat taps are ignored so the detail screen is not opened twice.
				if (!DoubleClickUtil.isFastDoubleClick()) {
					FavouriteItemProductOfferingInfo favouriteInfo = (FavouriteItemProductOfferingInfo) parent
							.getItemAtPosition(position);
					Intent intent = new Intent(FavouriteActivity.this,
							ProductDisplayDetailActivity.class);
					// Both codes come from the tapped favourite; getProductOffering() must not be
					// null or this throws.
					intent.putExtra(
							"productOfferingCode",
							favouriteInfo.getProductOffering()
									.getCode());
					intent.putExtra("bossProductOfferingCode",	favouriteInfo.getBossProductOfferingCode());
					openActivity(intent);
				}
			}
		});

		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After a one-second delay, the next page is taken from the front of productDisplayList.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (CollectionUtil.isNotNil(productDisplayList)) {
					int step = AppConstantNames.PAGE_LOADING_SIZE;
					List<FavouriteItemProductOfferingInfo> list = CollectionUtil
							.subList(
									productDisplayList,
									0,
									productDisplayList.size() <= step ? productDisplayList
											.size() : step);
					productDisplayList = CollectionUtil.diff(
							productDisplayList, list);
					adapter.addList(list);
				} else {
					// Reached when productDisplayList is null (no successful load yet) or fully
					// consumed: only a toast saying everything is shown.
					ToastUtil.showToast(FavouriteActivity.this,
							R.string.common_list_isall_display);
				}
				// Completed on both branches so the footer never stays in its refreshing state.
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The header refresh is marked complete straight after starting the task, not when
				// the load finishes.
				new ProductDisplayTask().execute();
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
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

	private class ProductDisplayTask extends
			AsyncTask<Void, HugeError, List<FavouriteItemProductOfferingInfo>> {

		@Override
		protected void onPreExecute() {
			// Child 0 of the flipper is the loading bar.
			mViewFlipper.setDisplayedChild(0);
			mLoadingProgBar
					.setText(R.string.pull_to_refresh_refreshing_label);
			super.onPreExecute();
		}

		@Override
		protected List<FavouriteItemProductOfferingInfo> doInBackground(
				Void... params) {
			// Waits two seconds before reading the cached list, so the loading view stays up at
			// least that long.
			SystemClock.sleep(2000);
			return HugeApplication.getInstance().getFavouriteInfos();
		}

		@Override
		protected void onPostExecute(
				List<FavouriteItemProductOfferingInfo> result) {
			params.height = mViewFlipper.getMeasuredHeight();
			mListView.setLayoutParams(params);
			if (CollectionUtil.isNotNil(result)) {
				// The non-empty result is written back to the application cache.
				HugeApplication.getInstance().setFavouriteInfos(result);
				productDisplayList = result;
				// The footer is hidden when everything fits in the first page, as no further page
				// can be loaded.
				if (productDisplayList.size() <= AppConstantNames.PAGE_LOADING_SIZE) {
					mPullToRefreshView.setHideFooterView(true);
				} else {
					mPullToRefreshView.setHideFooterView(false);
				}
				mViewFlipper.setDisplayedChild(1);
				// A new adapter per load drops any pages added by earlier footer pulls.
				adapter = new FavouriteDispalyAdapter(FavouriteActivity.this);
				int step = AppConstantNames.PAGE_LOADING_SIZE;
				List<FavouriteItemProductOfferingInfo> list = CollectionUtil
						.subList(
								productDisplayList,
								0,
								productDisplayList.size() <= step ? productDisplayList
										.size() : step);
				productDisplayList = CollectionUtil.diff(productDisplayList,
						list);
				adapter.setList(list);
				mListView.setAdapter(adapter);
			} else {
				mViewFlipper.setDisplayedChild(2);
				// An empty list shows the empty-favourites image with a button that closes this
				// screen and broadcasts a jump to the product display tab; a null result shows a
				// connection-failure message with retry.
				if (result != null && result.isEmpty()) {
					mFailureProgBar.hidePositiveButton(false);
					mFailureProgBar.setImage(R.drawable.favourite_empty);
					mFailureProgBar
							.setPositiveButtonText(R.string.selfservice_favorites_btn_title);
					mFailureProgBar
							.setPositiveButtonOnListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (!DoubleClickUtil.isFastDoubleClick()) {
										finish();
										BootBroadcast.sendBroadcast(FavouriteActivity.this, AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
									}
								}
							});
				} else {
					mFailureProgBar
							.setOnRetryListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (!DoubleClickUtil.isFastDoubleClick()) {
										new ProductDisplayTask().execute();
									}
								}
							});
					mFailureProgBar.setText(R.string.connection_fail);
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			// Shows the message of the first error passed in as a long toast.
			ToastUtil
					.showDefaultToastLong(FavouriteActivity.this, values[0].getMessage());
			super.onProgressUpdate(values);
		}

	}

}
