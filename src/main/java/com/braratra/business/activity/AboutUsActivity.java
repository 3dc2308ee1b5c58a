/*
 * Shows the about screen with the app version in its title and a button that asks the server for
 * the current version number. A tap runs VersionTask in the background; back on the UI thread,
 * ActivityUtils compares the returned number and either starts the update flow through
 * VersionsUtil or shows a "no update" toast. The static sAboutUsActivity, set in onCreate, is the
 * context every task callback uses.
 */
package com.braratra.business.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.util.VersionsUtil;
import com.braratra.business.util.system.ActivityUtils;
import com.braratra.business.widget.toast.ToastUtil;

public class AboutUsActivity extends BaseActivity{

	/**
	 * Context for VersionTask's callbacks; it is overwritten each time this activity is created.
	 */
	public static AboutUsActivity sAboutUsActivity;

	public AboutUsActivity(){}
	private TextView titleTextView;
	private TextView datailTextView;
	private TextView timeTextView;
	private Button   button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before any task can run, because VersionTask only reaches the activity through
		// this field.
		sAboutUsActivity=this;
		setView(R.layout.more_aboutus);
		setHeadTitle(R.string.more_about);
		// The right image is hidden, so only the left image sends header events here.
		hideRightImage();
		findViews();
		initData();
		addListeners();
	}
	
	
	private void findViews(){
		titleTextView=(TextView)findViewById(R.id.more_aboutus_title);
		datailTextView=(TextView)findViewById(R.id.more_aboutus_detail);
		timeTextView=(TextView)findViewById(R.id.more_aboutus_time);
		button=(Button)findViewById(R.id.more_about_btn);
		// The title is built from the running app's version name, so it shows the installed
		// version, not the server's.
		titleTextView.setText("About HeNanApp v"+HugeApplication.getInstance().getAppVersionName());
		timeTextView.setText("2015-07-01");
	}
	private void addListeners(){
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap starts a new task, so rapid taps send several version requests.
				new VersionTask().execute();
			}
		});
	}
	
	private void initData(){
		
		
	}
	@Override
	protected void HandleHeaderEvent(int ID) {
		// The left header image closes the screen; other IDs are ignored.
		switch (ID) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		default:
			break;
		}
		
	}
	
	private class VersionTask extends AsyncTask<Void, HugeError, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			String versionString=null;
			try {
				versionString=BusinessService.getInstance().findAppVersionNo();
			} catch (HugeError e1) {
				// The error goes to onProgressUpdate so the toast is shown on the UI thread;
				// versionString stays null and is still returned.
				publishProgress(e1);
			}
			return versionString;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs after a failure as well, with result null.
			if (ActivityUtils.getActivityUtils(sAboutUsActivity).isNewVersion(result)) {
				 VersionsUtil.newVersionUpdate(sAboutUsActivity);
			}else{
				ToastUtil.showToast(sAboutUsActivity, R.string.more_checkupdates_noupdate);
			}
			super.onPostExecute(result);
		}
		
		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(sAboutUsActivity, values[0].getMessage().toString());
			super.onProgressUpdate(values);
		} 
	}
	
	
	
	
}
