/*
 * Runs a product keyword search and lists the results. A search starts from a "keyword" intent
 * extra when the screen opens, or from the header's right button. Each search runs a fresh
 * SearchTask, which queries BusinessService off the main thread and switches a three-child
 * ViewFlipper between loading, result list and failure bar. The task writes recordKeyword, which
 * the header handler reads to refuse a repeat of the last answered keyword.
 */
package com.braratra.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.adapter.ProductDispalyAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.widget.FailureBar;
import com.braratra.business.widget.ProgressBar;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.common.StringUtil;
import com.braratra.roma.dto.productoffering.ProductOfferingDisplayInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

public class SearchActivity extends BaseActivity{
	
	/**
	 * Set in onCreate and used as the Context by the list listener, the task and the failure
	 * button.
	 */
	private static SearchActivity searchActivity;
	private ViewFlipper mViewFlipper;
	private ProgressBar mLoadingProgBar;
	private FailureBar mFailureProgBar;
	private ListView mListView;
	private ProductDispalyAdapter adapter;
	private String keyword;
	/**
	 * Keyword of the last search whose result was not null. The search button rejects that same
	 * keyword again.
	 */
	private String recordKeyword = null;
	private ViewGroup.LayoutParams params;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		searchActivity = this;
		
		setView(R.layout.search);
		
		hideHeadTitle();
		showSearchEdt();
		findViews();
		initData();
		addListeners();
		// The list starts 2000 px tall. Each finished search resets it to the flipper's measured
		// height.
		params = mListView.getLayoutParams();
		params.height=2000;
		mListView.setLayoutParams(params);
	}
	
	private void initData(){
		// A non-empty extra fills the search box and starts the search at once. Otherwise the
		// screen waits for the header button.
		keyword = getIntent().getStringExtra("keyword");
		if(StringUtil.isNotNil(keyword)){
			setSearchEdt(keyword);
			new SearchTask().execute(keyword);
		}
	}
	
	private void addListeners(){
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps that DoubleClickUtil counts as a fast double click are skipped. The detail
				// screen gets the offering's code and its boss code.
				if(!DoubleClickUtil.isFastDoubleClick()){
					ProductOfferingDisplayInfo displayInfo = (ProductOfferingDisplayInfo) parent.getItemAtPosition(position);
					Intent intent = new Intent(searchActivity, ProductDisplayDetailActivity.class);
					intent.putExtra("productOfferingCode", displayInfo.getProductOffering().getCode());
					intent.putExtra("bossProductOfferingCode", displayInfo.getBossCode());
					openActivity(intent);
				}
			}
		});
	}
	
	private void findViews(){
		mViewFlipper = (ViewFlipper) findViewById(R.id.searchViewFlipper);
		mLoadingProgBar = (ProgressBar) findViewById(R.id.searchLoadingProgBar);
		mFailureProgBar = (FailureBar) findViewById(R.id.searchFailureProgBar);
		mListView = (ListView) findViewById(R.id.searchListView);
	}
	
	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
			finish();
			break;
		case AppConstantNames.COMMON_HEAD_RIGHT:
			// Empty input shows a toast, input equal to recordKeyword shows a repetition toast,
			// and only other input starts a task. For example, searching "tv" twice after a
			// non-null answer shows the repetition toast the second time.
			keyword = searchKeyword();
			if(StringUtil.isNil(keyword)){
				ToastUtil.showToast(searchActivity, R.string.common_keyword_empty);
			} else if(keyword.equals(recordKeyword)){
				ToastUtil.showToast(searchActivity, R.string.common_keyword_input_repetition);
			} else {
				new SearchTask().execute(keyword);
			}
			break;
		}
	}
	
	private class SearchTask extends AsyncTask<String, HugeError, List<ProductOfferingDisplayInfo>>{
		
		/**
		 * Holds the keyword this task searched, so recordKeyword gets that value (once the search
		 * has answered) even if the activity's keyword field changed meanwhile.
		 */
		private String keyword;

		@Override
		protected void onPreExecute() {
			mViewFlipper.setDisplayedChild(0);
			mLoadingProgBar.setText(R.string.pull_to_refresh_refreshing_label);
			super.onPreExecute();
		}

		@Override
		protected List<ProductOfferingDisplayInfo> doInBackground(String... params) {
			List<ProductOfferingDisplayInfo> result = null;
			// Kept in the task so onPostExecute records the keyword this task searched.
			keyword = params[0];
			try {
				result = BusinessService.getInstance().findProductDisplayInfoBySearch(keyword);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<ProductOfferingDisplayInfo> result) {
			params.height=mViewFlipper.getMeasuredHeight();
			mListView.setLayoutParams(params);
			// A null result clears recordKeyword, so a failed search can be retried. An empty list
			// still records the keyword, so repeating an empty search is refused.
			recordKeyword = result == null ? null : keyword;
			if(CollectionUtil.isNotNil(result)){
				mViewFlipper.setDisplayedChild(1);
				adapter = new ProductDispalyAdapter(searchActivity);
				adapter.setList(result);
				mListView.setAdapter(adapter);
			} else {
				// Null and empty results both land on child 2. Its button closes this screen and
				// broadcasts a jump to the product display tab.
				mViewFlipper.setDisplayedChild(2);
				mFailureProgBar.hidePositiveButton(false);
				mFailureProgBar.setImage(R.drawable.payment_empty);
				mFailureProgBar.setPositiveButtonText(R.string.search_goto_productdisplay);
				mFailureProgBar.setPositiveButtonOnListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!DoubleClickUtil.isFastDoubleClick()){
							finish();
							BootBroadcast.sendBroadcast(searchActivity, AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
						}
					}
				});
				mFailureProgBar.setText(R.string.connection_fail);
			}
			super.onPostExecute(result);
		}
		
		@Override
		protected void onProgressUpdate(HugeError... values) {
			// values[0] is the single HugeError published by doInBackground, shown as a long
			// toast.
			ToastUtil.showDefaultToastLong(searchActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
		
	}
}
