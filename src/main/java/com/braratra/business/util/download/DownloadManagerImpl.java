/*
 * Hands download requests to DownloadService. download() packs the DownloadInfo into an intent
 * with the add-to-download action, starts the service with the stored context and returns without
 * waiting for the download.
 */
package com.braratra.business.util.download;

import android.content.Context;
import android.content.Intent;

import com.braratra.business.service.DownloadService;

public class DownloadManagerImpl implements DownloadManager
{
	private Context mContext;

	public DownloadManagerImpl(Context context)
	{
		mContext = context;
	}

	@Override
	public void download(DownloadInfo downloadInfo)
	{
		Intent intent = new Intent(mContext, DownloadService.class);
		intent.setAction(DownloadService.ACTION_ADD_TO_DOWNLOAD);
		intent.putExtra(DownloadService.EXTRA_DOWNLOADINFO, downloadInfo);
		mContext.startService(intent);
	}
}
