/*
 * Loads the user's balance records in the background and pages them into a list inside a
 * ViewFlipper whose children are 0 loading, 1 list and 2 failure with retry. AccountInfoTask keeps
 * the whole result in mBalanceInfoList and shows only the first page; each footer pull moves the
 * next page from that field into the adapter. A header pull reloads everything through a new task.
 * The static sAccountInfoActivity, set in onCreate before the first task, is the context the
 * callbacks use.
 */
package com.braratra.business.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.adapter.BalanceInfoAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.widget.FailureBar;
import com.braratra.business.widget.ProgressBar;
import com.braratra.business.widget.PullToRefreshView;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.roma.dto.user.BalanceInfo;

import java.util.List;

import org.json.JSONException;

public class AccountInfoActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Context for toasts and the adapter; it must be assigned before AccountInfoTask executes.
	 */
	public static AccountInfoActivity sAccountInfoActivity;

	private ListView mListView;

	private ViewGroup.LayoutParams params;

	private PullToRefreshView mPullToRefreshView;
	
	private ViewFlipper mViewFlipper;

	private ProgressBar mLoadingProgBar;

	private FailureBar mFailureProgBar;
	
	private BalanceInfoAdapter adapter;
	
	/**
	 * Holds the records not yet handed to the adapter; each page shown is taken out of it.
	 */
	private List<BalanceInfo> mBalanceInfoList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sAccountInfoActivity = this;
		setView(R.layout.account);
		setHeadTitle(R.string.account_title);
		hideRightImage();
		findViews();
		addListeners();
		params = mListView.getLayoutParams();
		// The list's layout height is fixed at 2000 pixels before the first load.
		params.height = 2000;
		mListView.setLayoutParams(params);
		new AccountInfoTask().execute();
	}

	private void addListeners() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				
			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	private void findViews() {
		mListView = (ListView) findViewById(R.id.accountListView);
		mViewFlipper = (ViewFlipper) findViewById(R.id.accountViewFlipper);
		mLoadingProgBar=(ProgressBar)findViewById(R.id.accountLoadingProgBar);
		mFailureProgBar=(FailureBar)findViewById(R.id.accountFailureProgBar);
		mPullToRefreshView= (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// The header view is hidden from the start, while the footer is shown or hidden per result
		// in onPostExecute.
		mPullToRefreshView.setHideHeaderView(true);
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Runs one second after the pull so the footer animation is visible before the next page
		// appears.
		mPullToRefreshView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (CollectionUtil.isNotNil(mBalanceInfoList)) {
					// Takes at most PAGE_LOADING_SIZE records from the front; if it were 10 and 13
					// were left, 10 are shown now and 3 on the next pull.
					List<BalanceInfo> tempList = CollectionUtil.subList(mBalanceInfoList,
							0, (mBalanceInfoList.size() <=AppConstantNames.PAGE_LOADING_SIZE ? mBalanceInfoList.size() : AppConstantNames.PAGE_LOADING_SIZE));
					// Replaces the pending list with the diff against the page just shown, so the
					// next pull starts from what diff leaves.
					mBalanceInfoList = CollectionUtil.diff(mBalanceInfoList, tempList);
					adapter.addList(tempList);
				}else{
					// Once the pending list is empty, further pulls only show an "all displayed"
					// toast.
					ToastUtil.showToast(sAccountInfoActivity, R.string.common_list_isall_display);
				}
				// Called in both branches so the footer never stays in its refreshing state.
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				new AccountInfoTask().execute();
				// Marks the header done at once, without waiting for the new task to finish.
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
		
	}
	
	@Override
	protected void HandleHeaderEvent(int ID) {
		switch (ID) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		default:
			break;
		}

	}
	
	
	private class AccountInfoTask extends AsyncTask<String, HugeError, List<BalanceInfo>> {
		@Override
		protected void onPreExecute() {
			// Shows the loading child before the request so the screen never shows a stale list
			// during a reload.
			mViewFlipper.setDisplayedChild(0);
			mLoadingProgBar.setText(R.string.pull_to_refresh_refreshing_label);
			super.onPreExecute();
		}

		@Override
		protected List<BalanceInfo> doInBackground(String... params) {
			try {
				return BusinessService.getInstance().findByBalanceInfo();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			// Null on either exception; a HugeError has already been published for a toast, a
			// JSONException is only printed.
			return null;
		}

		@Override
		protected void onPostExecute(List<BalanceInfo> result) {
			// A non-empty result shows the list; null and an empty list both fall to the failure
			// view.
			if (CollectionUtil.isNotNil(result)) {
				mBalanceInfoList=result;
				
				mViewFlipper.setDisplayedChild(1);
				// If everything fits in one page, the footer is hidden because no further pull has
				// anything to add.
				if (mBalanceInfoList.size()<=AppConstantNames.PAGE_LOADING_SIZE) {
					mPullToRefreshView.setHideFooterView(true);
				}else{
					mPullToRefreshView.setHideFooterView(false);
				}
				 // A new adapter is built on every load, so a header reload resets the list to its
				 // first page.
				 adapter=new BalanceInfoAdapter(sAccountInfoActivity);
				List<BalanceInfo> tempList = CollectionUtil.subList(mBalanceInfoList, 0, mBalanceInfoList.size() <= AppConstantNames.PAGE_LOADING_SIZE ? mBalanceInfoList.size() : AppConstantNames.PAGE_LOADING_SIZE);
				mBalanceInfoList = CollectionUtil.diff(mBalanceInfoList, tempList);
				adapter.setList(tempList);
				mListView.setAdapter(adapter);
				
			}else {
				// Only an empty list gets the loading_fail toast; null results were already
				// reported through onProgressUpdate or only printed.
				if (result!=null&&result.isEmpty()) {
					ToastUtil.showToast(sAccountInfoActivity, R.string.loading_fail);
				}
				mViewFlipper.setDisplayedChild(2);
				mFailureProgBar.setOnRetryListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A retry tap is skipped when isFastDoubleClick reports a rapid repeat,
						// keeping one tap to one task.
						if (!DoubleClickUtil.isFastDoubleClick()) {
							new AccountInfoTask().execute();
						}
					}
				});
				mFailureProgBar.setText(R.string.connection_fail);
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToastLong(sAccountInfoActivity,
					values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
	
}
