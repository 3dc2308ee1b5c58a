/*
 * Tracks one download. start() creates and runs a DownloadTask, and that task reports back through
 * notifyDownloadStarted, setTotalSize, setDownloadedSize and notifyDownloadEnded. Progress is
 * worked out from the downloaded and total sizes, and a progress broadcast goes out whenever the
 * percentage is a multiple of 20. An optional listener hears about the start and the end.
 */
package com.braratra.business.util.download;

import android.content.Context;

import com.braratra.business.AppConstantNames;
import com.braratra.business.broadcast.BootBroadcast;

public class DownloadJob
{

	private DownloadInfo mDownloadInfo;

	private int mProgress;

	private Context mContext;

	private DownloadJobListener mListener;

	private DownloadTask mDownloadTask;

	private int mTotalSize;

	private int mDownloadedSize;

	public DownloadJob(Context context, DownloadInfo downloadInfo)
	{
		mDownloadInfo = downloadInfo;
		mProgress = 0;
		mContext = context;
	}

	public void start()
	{
		// A new task is made on each call because an AsyncTask instance can be executed only once.
		mDownloadTask = new DownloadTask(this, mContext);
		mDownloadTask.execute();
	}

	public void cancel()
	{
		// Needs start() to have run first, since mDownloadTask stays null until then.
		mDownloadTask.cancel(true);
	}

	public void notifyDownloadStarted()
	{
		if (mListener != null)
		{
			mListener.downloadStarted(this);
		}
		mProgress = 0;
	}

	public void notifyDownloadEnded()
	{
		// When the task was cancelled, the listener is not called and progress is left at its last
		// value.
		if (!mDownloadTask.isCancelled())
		{
			if (mListener != null)
			{
				mListener.downloadEnded(this);
			}
			mProgress = 100;
		}
	}

	public void setDownloadedSize(int size)
	{
		mDownloadedSize = size;
		// Called for its side effect: it recomputes progress and may broadcast it.
		getProgress();	
	}

	public void setListener(DownloadJobListener listener)
	{
		mListener = listener;
	}

	public int getProgress()
	{
		if(mDownloadedSize>0){
			// Widened to long so that size times 100 cannot overflow an int; for example, 512 of
			// 2048 bytes gives 25.
			mProgress = (int) ((long) mDownloadedSize * 100 / mTotalSize);
			
			// Fires at 0, 20, 40, 60, 80 and 100. This runs on every chunk, so the same percentage
			// can be broadcast more than once.
			if(mProgress % 20 ==0){
				
				BootBroadcast.sendBroadcast(mContext, AppConstantNames.DOWNLOAD_PROGRESS_UPDATE_ACTION,
						String.valueOf(mProgress));
			}
		}
		return mProgress;
	}

	public void setProgress(int progress)
	{
		mProgress = progress;
	}

	public void setTotalSize(int totalSize)
	{
		mTotalSize = totalSize;
	}

	public int getTotalSize()
	{
		return mTotalSize;
	}

	public int getDownloadedSize()
	{
		return mDownloadedSize;
	}

	public DownloadInfo getDownloadInfo()
	{
		return mDownloadInfo;
	}
	public void setDownloadInfo(DownloadInfo downloadInfo){
		this.mDownloadInfo = downloadInfo;
	}
}
