/*
 * Loads bills in the background and shows them in an expandable list. The ViewFlipper holds three
 * states: child 0 is the loading bar, child 1 the list, and child 2 the failure bar. BillInfoTask
 * moves between them. It shows loading before the request and the list when bills come back.
 * Otherwise it shows the failure bar, with a button to the product tab when the list is empty, or
 * with a retry action when the request failed.
 */
package com.braratra.business.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ViewFlipper;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.adapter.BillInfoExpandableAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.widget.FailureBar;
import com.braratra.business.widget.ProgressBar;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.roma.dto.boss.BossBillBuilder;

import java.util.List;

import org.json.JSONException;

public class BillInfoActivity extends BaseActivity {

	private ExpandableListView mListView;
	private ViewFlipper mViewFlipper;
	private ProgressBar mLoadingProgBar;
	private FailureBar mFailureProgBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setView(R.layout.bill);
		setHeadTitle(R.string.bill_title);

		hideRightImage();
		findViews();
		// The request starts right after findViews, which must run first because onPreExecute uses
		// the flipper and the loading bar.
		new BillInfoTask().execute();
	}

	// 初始化控件
	private void findViews() {
		mListView = (ExpandableListView) findViewById(R.id.billExpandListView);
		mViewFlipper = (ViewFlipper) findViewById(R.id.billViewFlipper);
		mLoadingProgBar = (ProgressBar) findViewById(R.id.billLoadingProgBar);
		mFailureProgBar = (FailureBar) findViewById(R.id.billFailureProgBar);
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

	private class BillInfoTask extends AsyncTask<Void, HugeError, List<BossBillBuilder>> {

		@Override
		protected void onPreExecute() {
			// Every run, retries included, switches back to the loading child.
			mViewFlipper.setDisplayedChild(0);
			mLoadingProgBar.setText(R.string.pull_to_refresh_refreshing_label);
			super.onPreExecute();
		}

		@Override
		protected List<BossBillBuilder> doInBackground(Void... params) {
			List<BossBillBuilder> resultList = null;
			try {
				// A JSONException leaves the result null, and the failure branch treats it like a
				// connection failure. A HugeError also leaves it null, but is first shown as a
				// long toast.
				resultList = BusinessService.getInstance().findBillBy();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				this.publishProgress(e);
			}
			return resultList;
		}

		@Override
		protected void onPostExecute(List<BossBillBuilder> result) {
			BillInfoExpandableAdapter adapter = new BillInfoExpandableAdapter(BillInfoActivity.this);
			if (CollectionUtil.isNotNil(result)) {
				adapter.setList(result);
				mListView.setAdapter(adapter);
				mViewFlipper.setDisplayedChild(1);
				// Only the first group is opened by default.
				mListView.expandGroup(0);
			} else {
				mViewFlipper.setDisplayedChild(2);
				// An empty list is a valid answer meaning no bills, so it gets a button to go
				// shopping. A null list means the request failed and gets a retry action instead.
				if (result != null && result.isEmpty()) {
					mFailureProgBar.hidePositiveButton(false);
					mFailureProgBar.setImage(R.drawable.bill_empty);
					mFailureProgBar.setPositiveButtonText(R.string.shoppingCart_btn_title);
					mFailureProgBar.setPositiveButtonOnListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!DoubleClickUtil.isFastDoubleClick()) {
								// Closes this screen and broadcasts so the tab host switches to
								// the product display.
								finish();
								// 发送广播跳转到商品页
								BootBroadcast.sendBroadcast(BillInfoActivity.this,AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
							}
						}
					});
				} else {
					// Clears the list by giving it an adapter with no data.
					adapter.setList(null);
					mListView.setAdapter(adapter);
					mFailureProgBar.hidePositiveButton(true);
					mFailureProgBar.setImage(R.drawable.base_empty_view);
					mFailureProgBar.setOnRetryListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!DoubleClickUtil.isFastDoubleClick()) {
								// A new task is created for each retry because an AsyncTask
								// instance can execute only once.
								new BillInfoTask().execute();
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
			ToastUtil.showDefaultToastLong(BillInfoActivity.this, values[0].getMessage());
			super.onProgressUpdate(values);
		}

	}

}
