/*
 * Shows one information item, identified by the "informationCode" intent extra, as a title and a
 * list of images. onCreate checks the code and starts InformationDetailTask. That task fetches the
 * item off the main thread and then fills the views on the main thread. The cancellable loading
 * dialog is kept in mProgressDialog so both the task and onDestroy can close it. A HugeError is
 * passed through publishProgress so its message is toasted on the UI thread.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.adapter.ImageAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.common.StringUtil;
import com.braratra.roma.dto.common.ImageInfo;
import com.braratra.roma.dto.information.InformationInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class InformationDetailActivity extends BaseActivity {

	private TextView mTitle;
	private ListView mListView;
	private ScrollView mScrollView;
	/**
	 * Kept as a field so the list height set in onCreate can be changed again in onPostExecute on
	 * the same params object.
	 */
	private ViewGroup.LayoutParams params;
	private String informationCode = null;
	private ProgressDialog mProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.information_detail);
		setHeadTitle(R.string.information_title);
		hideRightImage();
		findViews();

		params = mListView.getLayoutParams();
		// The list starts at a fixed height of 1000 pixels while the data loads.
		params.height = 1000;
		mListView.setLayoutParams(params);

		informationCode = getIntent().getStringExtra("informationCode");
		if (StringUtil.isNil(informationCode)) {
			ToastUtil.showToast(this, R.string.information_empty_code);
		} else {
			// The task starts only for a non-empty code; with an empty one the screen stays blank
			// after the toast.
			new InformationDetailTask().execute(informationCode);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the loading dialog also cancels its task.
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
	}

	private void findViews() {
		mTitle = (TextView) findViewById(R.id.informationDetailTitleText);
		mListView = (ListView) findViewById(R.id.informationDetailListview);
		mScrollView = (ScrollView) findViewById(R.id.informationDetailScrView);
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
	private class InformationDetailTask extends AsyncTask<String, HugeError, InformationInfo> {
		String code = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is indeterminate and cancelable; cancelling it cancels this task with
			// interruption, so onPostExecute is skipped.
			mProgressDialog = ProgressDialog.show(InformationDetailActivity.this, "", getString(R.string.loading),
					true, true, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							cancel(true);
						}
					});
			// Only the back key cancels the load; a touch outside the dialog does not.
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected InformationInfo doInBackground(String... params) {
			code = params[0];
			InformationInfo data = null;
			try {
				data = BusinessService.getInstance().findInformationInfo(code);
			} catch (JSONException e) {
				// A parse failure is only logged, so data stays null and onPostExecute shows
				// loading_fail.
				e.printStackTrace();
			} catch (HugeError e) {
				// A HugeError yields two toasts: its own message via onProgressUpdate, then
				// loading_fail because data is still null.
				publishProgress(e);
			}
			return data;
		}

		@Override
		protected void onPostExecute(InformationInfo result) {

			mProgressDialog.dismiss();
			// Replaces the 1000-pixel height with the list's current measured height, whether or
			// not the load succeeded.
			params.height = mListView.getMeasuredHeight();
			mListView.setLayoutParams(params);

			if(result == null){
				ToastUtil.showToast(InformationDetailActivity.this, R.string.loading_fail);
			}else{
				mTitle.setText(result.getTitle());
				List<ImageInfo> images = result.getImages();
				// The adapter is set only when the image list is non-empty, so an item with no
				// images shows just its title.
				if (CollectionUtil.isNotNil(images)) {
					List<ImageInfo> informationImages = new ArrayList<ImageInfo>();
					Iterator<ImageInfo> iterator = images.iterator();
					while (iterator.hasNext()) {
						informationImages.add(iterator.next());
					}
					ImageAdapter adapter = new ImageAdapter(InformationDetailActivity.this);
					adapter.setList(informationImages);
					mListView.setAdapter(adapter);
					mScrollView.smoothScrollTo(10, 10);
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			// doInBackground publishes at most one error, so only the first value is read.
			ToastUtil.showDefaultToast(InformationDetailActivity.this, values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
}
