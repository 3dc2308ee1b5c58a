/*
 * Shows product offerings in a paged, pull-to-refresh list with a header search box, as a screen
 * that hands navigation back to a tab host through broadcasts. onResume (or either registered
 * broadcast re-running it) starts ProductDisplayTask, which fetches the offerings for productType
 * in the background and flips the ViewFlipper between loading, list and failure children. The
 * fetched list is kept in productDisplayList; the first page goes into a new adapter, and each
 * footer pull moves the next page from that field into the adapter. The receiver is registered in
 * onStart and unregistered in onStop, so broadcasts are handled only between those calls.
 */
package com.braratra.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.adapter.ProductDispalyAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.util.async.PageViewAsyncTask;
import com.braratra.business.widget.FailureBar;
import com.braratra.business.widget.ProgressBar;
import com.braratra.business.widget.PullToRefreshView;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.common.StringUtil;
import com.braratra.common.constant.PageViewTypeCode;
import com.braratra.roma.dto.productoffering.ProductOfferingDisplayInfo;

import java.util.List;

import org.json.JSONException;

public class ProductDisplayActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * Set in onCreate and used as the Context for intents, toasts and broadcasts sent from
	 * listeners and the task.
	 */
	private static ProductDisplayActivity sProductDisplayActivity;

	private PullToRefreshView mPullToRefreshView;
	private ViewFlipper  mViewFlipper;
	private ProgressBar  mLoadingProgBar;
	private FailureBar   mFailureProgBar;
	private ListView 	 mListView;
	
	/**
	 * Holds the fetched items not yet handed to the adapter; each page taken from it is replaced
	 * by the CollectionUtil.diff of the list and that page.
	 */
	private List<ProductOfferingDisplayInfo> productDisplayList;
	private ProductDispalyAdapter adapter;
	private ViewGroup.LayoutParams params;
	
	/**
	 * Category passed to the fetch; reset to the all-products value when the application's
	 * go-to-product sign is empty or already that value.
	 */
	private String productType = AppConstantNames.PRODUCT_DISPLAY_LIST_ALL;
	/**
	 * Search header state: 0 means the title shows, 1 means the search box is open and the next
	 * right-button click submits.
	 */
	private int searchClickCount = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		sProductDisplayActivity = ProductDisplayActivity.this;
		setView(R.layout.product_display);
		setHeadTitle(R.string.common_porductdisplay_title);
		findViews();
		addListener();
		// The list starts with a fixed height of 2000 pixels; onPostExecute later sets it to the
		// flipper's measured height.
		params = mListView.getLayoutParams();
		params.height = 2000;
		mListView.setLayoutParams(params);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fetch starts here only when the sign is nil or the all-products value; any other sign
		// leaves the current list untouched.
		productType = HugeApplication.getInstance().getGotoProductSign();
		if(StringUtil.isNil(productType) || productType.equals(AppConstantNames.PRODUCT_DISPLAY_LIST_ALL)){
			productType = AppConstantNames.PRODUCT_DISPLAY_LIST_ALL;
			new ProductDisplayTask().execute(productType);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic.addAction(AppConstantNames.ACTIVITY_BACK_ACTION);
		filter_dynamic.addAction(AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
		// Registration here is paired with unregisterReceiver in onStop; both actions only re-run
		// the onResume check.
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
			if(intent.getAction().equals(AppConstantNames.ACTIVITY_BACK_ACTION)){
				// 接收广播 重复onResume 
				onResume();
			}else if(intent.getAction().equals(AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION)){
				onResume();
			}
		}
	};
	
	private void findViews() {
		mViewFlipper = (ViewFlipper) findViewById(R.id.productDisplayViewFlipper);
		mLoadingProgBar = (ProgressBar) findViewById(R.id.productDisplayLoadingProgBar);
		mFailureProgBar = (FailureBar) findViewById(R.id.productDisplayFailureProgBar);
		mListView = (ListView) findViewById(R.id.productDisplayListView);
		mPullToRefreshView =  (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setHideHeaderView(true);
	}
	
	private void addListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!DoubleClickUtil.isFastDoubleClick()){
					// Closes the search box and resets the click count before leaving, so
					// returning shows the title again.
					HideSearch();					
					ProductOfferingDisplayInfo displayInfo = (ProductOfferingDisplayInfo) parent.getItemAtPosition(position);
					Intent intent = new Intent(sProductDisplayActivity, ProductDisplayDetailActivity.class);
					intent.putExtra("productOfferingCode", displayInfo.getProductOffering().getCode());
					intent.putExtra("bossProductOfferingCode", displayInfo.getBossCode());
					openActivity(intent);
					// Sent while this activity's receiver is still registered, so it can trigger
					// the onResume check here as well.
					BootBroadcast.sendBroadcast(sProductDisplayActivity, AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
					new PageViewAsyncTask(PageViewTypeCode.PRODUCT_OFFERING_DETAIL, displayInfo.getProductOffering().getCode()).execute();
				}
			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The 1000 ms delay runs the paging on the UI thread after the pull animation is visible.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				if(CollectionUtil.isNotNil(productDisplayList)){
					// Takes at most PAGE_LOADING_SIZE items: with a page size of 10 and 25 items
					// left, subList(0, 10); with 4 left, subList(0, 4).
					List<ProductOfferingDisplayInfo> subProductDisplayList = CollectionUtil.subList(productDisplayList, 0, productDisplayList.size() <= AppConstantNames.PAGE_LOADING_SIZE ? productDisplayList.size() : AppConstantNames.PAGE_LOADING_SIZE);
					productDisplayList = CollectionUtil.diff(productDisplayList, subProductDisplayList);
					adapter.addList(subProductDisplayList);
				}else{
					// Reached when nothing remains in productDisplayList after earlier pages, or
					// no fetch has stored a list.
					ToastUtil.showToast(sProductDisplayActivity, R.string.common_list_isall_display);
				}
				// Called in both branches so the footer stops its refresh animation.
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000L);
	}

	public void HideSearch() {
		searchClickCount = 0;
		hideSearchEdt();
		showHeadTitle();
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				ProductDisplayTask task = new ProductDisplayTask();
				task.execute(productType);
				// Completes the header right after starting the task, without waiting for its
				// result; the task shows its own loading child.
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000L);
	}
	
	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
			case AppConstantNames.COMMON_HEAD_LEFT:
				// The left header button does not finish this activity; it asks the tab host, by
				// broadcast, to switch to home.
				BootBroadcast.sendBroadcast(sProductDisplayActivity, AppConstantNames.TABHOST_JUMP_HOME_ACTION);
				break;
			case AppConstantNames.COMMON_HEAD_RIGHT:
				if(searchClickCount == 0){
					// First click clears any previous text, animates the search box in and swaps
					// it for the title.
					searchEdt.setText(null);
					addSearchAnimation();
					hideHeadTitle();
					showSearchEdt();
					searchClickCount = searchClickCount + 1 ;
			   	} else if(searchClickCount == 1) {
			   		String keyword = searchKeyword();
			   		// An empty keyword keeps searchClickCount at 1, so the box stays open and the
			   		// next click tries again.
			   		if(StringUtil.isNotNil(keyword)){
			   			HideSearch();
			   			//收起软键盘
			   			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			   			// Hides the soft keyboard using the search box's window token before
			   			// opening the search screen.
			   			imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
						Intent intent = new Intent(sProductDisplayActivity,SearchActivity.class);
						intent.putExtra("keyword",keyword);
						openActivity(intent);
			   		}else {
			   			ToastUtil.showToast(sProductDisplayActivity, R.string.common_keyword_empty);
			   		}
			   	}
				break;
		}
	}
	
	private class ProductDisplayTask extends AsyncTask<String, HugeError, List<ProductOfferingDisplayInfo>> {
		/**
		 * Shadows the activity's field; the retry listener reuses this value so a retry fetches
		 * the same category.
		 */
		private String productType;
		@Override
		protected void onPreExecute() {
			// Child 0 is the loading bar, child 1 the list and child 2 the failure bar.
			mViewFlipper.setDisplayedChild(0);
			mLoadingProgBar.setText(R.string.pull_to_refresh_refreshing_label);
			super.onPreExecute();
		}
		
		@Override
		protected List<ProductOfferingDisplayInfo> doInBackground(String... params) {
			productType = params[0];
			List<ProductOfferingDisplayInfo> productDisplayList = null;
			try {
				productDisplayList = BusinessService.getInstance().findByProductDisplayInfo(productType);
			} catch (JSONException e) {
				// A JSON error leaves the result null, which onPostExecute shows as the failure
				// child without a toast.
				e.printStackTrace();
			} catch (HugeError e) {
				// Hands the service error to onProgressUpdate on the UI thread for a toast; the
				// result stays null.
				publishProgress(e);
			}
			return productDisplayList;
		}
		
		@Override
		protected void onPostExecute(List<ProductOfferingDisplayInfo> productDisplayList) {
			// Replaces the 2000-pixel height set in onCreate with the flipper's measured height.
			params.height = mViewFlipper.getMeasuredHeight();
			mListView.setLayoutParams(params);
			if (CollectionUtil.isNotNil(productDisplayList)) {
				ProductDisplayActivity.this.productDisplayList = productDisplayList;
				// When every item fits in the first page, the footer is hidden because no further
				// page exists.
				if(ProductDisplayActivity.this.productDisplayList.size() <= AppConstantNames.PAGE_LOADING_SIZE){
					mPullToRefreshView.setHideFooterView(true);
				}else{
					mPullToRefreshView.setHideFooterView(false);
				}
				mViewFlipper.setDisplayedChild(1);
				// A new adapter per fetch discards pages added by earlier footer pulls.
				adapter = new ProductDispalyAdapter(sProductDisplayActivity);
				List<ProductOfferingDisplayInfo> subProductDisplayList = CollectionUtil.subList(ProductDisplayActivity.this.productDisplayList, 0, ProductDisplayActivity.this.productDisplayList.size() <= AppConstantNames.PAGE_LOADING_SIZE ? ProductDisplayActivity.this.productDisplayList.size() : AppConstantNames.PAGE_LOADING_SIZE);
				ProductDisplayActivity.this.productDisplayList = CollectionUtil.diff(ProductDisplayActivity.this.productDisplayList, subProductDisplayList);
				adapter.setList(subProductDisplayList);
				mListView.setAdapter(adapter);
			} else {
				// An empty list gets a loading-failure toast; a null result does not, since a
				// HugeError was already toasted.
				if(productDisplayList != null && productDisplayList.isEmpty()){
					ToastUtil.showToast(sProductDisplayActivity, R.string.loading_fail);
				}
				mViewFlipper.setDisplayedChild(2);
				mFailureProgBar.setOnRetryListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						if(!DoubleClickUtil.isFastDoubleClick()){
							new ProductDisplayTask().execute(productType);
						}
					}
				});
				mFailureProgBar.setText(R.string.connection_fail);
			}
			super.onPostExecute(productDisplayList);
		}
		
		@Override
		protected void onProgressUpdate(HugeError... values) {
			// Shows only the first published error's message.
			ToastUtil.showDefaultToast(sProductDisplayActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   	if (keyCode == KeyEvent.KEYCODE_BACK) {
	   		// Back is consumed by returning true, so the default back handling never runs; the tab
	   		// host is told to go home instead.
	   		BootBroadcast.sendBroadcast(sProductDisplayActivity, AppConstantNames.TABHOST_JUMP_HOME_ACTION);
	   		return true;
	    }else {
	    	return super.onKeyDown(keyCode,event); 
	    }
	}

}
