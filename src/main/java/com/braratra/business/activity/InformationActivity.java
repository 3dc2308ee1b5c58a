/*
 * Shows a paged information list that loads more when the user pulls up at the footer; the header
 * is hidden and its refresh callback completes at once. Each page is fetched by an
 * InformationSearchTask: a null waterLevel loads the first page and builds a new adapter, and a
 * non-null one, taken from the last loaded item, appends the next page. The ViewFlipper switches
 * between the loading (0), list (1) and failure or empty (2) children, and it changes only on a
 * first-page load or on any load that returns items. Tapping an item records a page view and opens
 * its detail screen.
 */
package com.braratra.business.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.adapter.InformationInfoAdapter;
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
import com.braratra.common.constant.InformationTypeCode;
import com.braratra.common.constant.PageViewTypeCode;
import com.braratra.roma.dto.information.InformationListInfo;

import java.util.List;

import org.json.JSONException;

public class InformationActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	private PullToRefreshView mPullToRefreshView;
	private ListView mListView;
	private ViewFlipper mViewFlipper;
	private ProgressBar mLoadingProgBar;
	private FailureBar mFailureProgBar;
	/**
	 * The running instance, used as the Context for the adapter, toasts and intents.
	 */
	private InformationActivity sInformationActivity;
	private InformationInfoAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before any task or listener is created, because they all use it as their
		// Context.
		sInformationActivity = this;
		this.setView(R.layout.information);
		setHeadTitle(R.string.information_title);
		hideRightImage();
		findViews();
		initData();
	}

	private void initData() {
		// 资讯列表
		new InformationSearchTask(null).execute();
	}

	private void findViews() {
		mPullToRefreshView = (PullToRefreshView) this
				.findViewById(R.id.informationPullView);
		mListView = (ListView) this.findViewById(R.id.informationListView);
		mViewFlipper=(ViewFlipper)this.findViewById(R.id.informationViewFlipper);
		mLoadingProgBar=(ProgressBar)this.findViewById(R.id.informationLoadingProgBar);
		mFailureProgBar=(FailureBar)this.findViewById(R.id.informationFailureProgBar);
		// Only the footer listener is registered here.
		mPullToRefreshView.setHideHeaderView(true);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.onHeaderRefreshComplete();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The next page is requested after 1 second. The footer is marked complete when the task
		// ends, so no second pull asks for the same page meanwhile.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The last item's water level is the cursor for the next page: with 20 items
				// loaded, item 19's value is sent. This needs the adapter built by a non-empty
				// first page.
				int count = adapter.getCount();
				String waterLevel = adapter.getList().get(count - 1).getWaterLevel().toString();
				new InformationSearchTask(waterLevel).execute();
			}
		}, 1000);
	}

	private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int index, long id) {
			InformationListInfo info = (InformationListInfo) adapterView
					.getItemAtPosition(index);
			// 跳入资讯详情页面
			Intent intent = new Intent(sInformationActivity,
					InformationDetailActivity.class);
			// The detail screen gets only the item's code; the page-view task is started and not
			// waited on.
			intent.putExtra("informationCode", info.getCode());
			new PageViewAsyncTask(PageViewTypeCode.INFORMATION_DETAIL, info.getCode()).execute();
			openActivity(intent);
		}
	};

	/**
	 * 资讯信息
	 */
	private class InformationSearchTask extends
			AsyncTask<String, HugeError, List<InformationListInfo>> {
		/**
		 * Null or empty (per StringUtil.isNil) marks a first-page load; any other value is the
		 * paging cursor sent to the service.
		 */
		private String waterLevel=null;

		private InformationSearchTask(String waterLevel) {
			this.waterLevel = waterLevel;
		}

		@Override
		protected void onPreExecute() {
			// Only a first-page load switches to the loading child; loading a later page leaves
			// the list showing.
			if(StringUtil.isNil(waterLevel)){
				mViewFlipper.setDisplayedChild(0);
				mLoadingProgBar.setText(R.string.loading);
			}
			super.onPreExecute();
		}

		@Override
		protected List<InformationListInfo> doInBackground(String... params) {
			List<InformationListInfo> resultList = null;
			// A JSONException is only logged, and a HugeError is shown through onProgressUpdate;
			// both leave the result null, which onPostExecute treats as a failed load.
			try {
				resultList = BusinessService.getInstance()
						.findByInformationInfo(InformationTypeCode.all_typeCodes, waterLevel, AppConstantNames.PAGE_LOADING_SIZE);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				publishProgress(e);
			}
			return resultList;
		}

		@Override
		protected void onPostExecute(List<InformationListInfo> result) {
			mPullToRefreshView.onFooterRefreshComplete();
			// 资讯列表刷新处理
			if (CollectionUtil.isNotNil(result)) {
				mViewFlipper.setDisplayedChild(1);
				if(StringUtil.isNil(waterLevel)){
					// A short first page means nothing more to fetch: with a page size of 20, a
					// page of 12 items hides the footer and a page of 20 keeps it.
					if (result.size() < AppConstantNames.PAGE_LOADING_SIZE) {
						mPullToRefreshView.setHideFooterView(true);
					} else {
						mPullToRefreshView.setHideFooterView(false);
					}
					// A new adapter replaces any earlier one, so a retry after a failure starts a
					// new list.
					adapter = new InformationInfoAdapter(sInformationActivity);
					adapter.setList(result);
					mListView.setAdapter(adapter);
					mListView.setOnItemClickListener(mClickListener);
				}else{
					// Later pages are appended without changing the footer; a later page that
					// comes back empty shows a toast instead.
					adapter.addList(result);
				}
			}else if(result==null){
				// A null result means the request failed; on the first page the failure child
				// offers a retry that starts a new first-page task, and on later pages nothing
				// changes here.
				if(StringUtil.isNil(waterLevel)){
					// 提示错误信息并显示再试一次
					mViewFlipper.setDisplayedChild(2);
					mFailureProgBar.hidePositiveButton(true);
					mFailureProgBar.setImage(R.drawable.base_empty_view);
					mFailureProgBar.setOnRetryListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new InformationSearchTask(null).execute();
						}
					});
					mFailureProgBar.setText(R.string.connection_fail);
				}
			} else {
				// Empty but not null: the first page shows the empty image with a button that
				// closes this screen and broadcasts a jump to the product tab, while a later page
				// only says the whole list is shown.
				if(StringUtil.isNil(waterLevel)){
					// 列表为空，显示跳转产品展示的按钮
					mViewFlipper.setDisplayedChild(2);
					mFailureProgBar.hidePositiveButton(false);
					mFailureProgBar.setImage(R.drawable.information_empty);
					mFailureProgBar.setPositiveButtonText(R.string.shoppingCart_btn_title);
					mFailureProgBar.setPositiveButtonOnListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A fast second tap is ignored, so the screen closes and the broadcast
							// is sent once.
							if(!DoubleClickUtil.isFastDoubleClick()){
								finish();
								BootBroadcast.sendBroadcast(sInformationActivity, AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
							}
						}
					});
				} else{
					ToastUtil.showToast(sInformationActivity, R.string.common_list_isall_display);
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			// doInBackground publishes at most one error, so only the first value is read.
			ToastUtil.showDefaultToast(sInformationActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
}
