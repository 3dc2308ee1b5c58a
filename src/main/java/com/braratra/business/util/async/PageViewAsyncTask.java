/*
 * Records one page view in the background. doInBackground sends the view type code, the
 * ANDROID_PHONE channel and the subject code to BusinessService.addPageView, and always returns
 * null.
 */
package com.braratra.business.util.async;

import android.os.AsyncTask;

import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.common.constant.ChannelTypeCode;
import com.braratra.roma.dto.pv.PageViewCreateInfo;

public class PageViewAsyncTask extends AsyncTask<Void, HugeError, String>{
	private String pageViewTypeCode;
	private String subjectCode;
	
	public PageViewAsyncTask(String pageViewTypeCode, String subjectCode) {
		this.pageViewTypeCode = pageViewTypeCode;
		this.subjectCode = subjectCode ;
	}

	@Override
	protected String doInBackground(Void... params) {
		try{
			PageViewCreateInfo pageViewCreateInfo = new PageViewCreateInfo(pageViewTypeCode, ChannelTypeCode.ANDROID_PHONE, subjectCode);
			BusinessService.getInstance().addPageView(pageViewCreateInfo);
		}catch (HugeError e) {
			// Errors go to publishProgress, so they reach only an onProgressUpdate override.
			// Without an override, nothing reacts to them.
			publishProgress(e);
		}
		return null;
	}
	
	public String getPageViewTypeCode() {
		return pageViewTypeCode;
	}

	/**
	 * doInBackground reads the fields when it runs, so change them before execute.
	 */
	public void setPageViewTypeCode(String pageViewTypeCode) {
		this.pageViewTypeCode = pageViewTypeCode;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}


}
