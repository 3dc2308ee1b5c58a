/*
 * Runs one DownloadJob as an AsyncTask. onPreExecute tells the job it started, and doInBackground
 * streams the remote URL into storePath/fileName, adding each chunk's length to the job's
 * downloaded size. onPostExecute tells the job it ended and broadcasts APK_DOWNLOAD_STATUS_ACTION
 * with true or false. An IOException is logged and becomes false.
 */
package com.braratra.business.util.download;

import android.content.Context;
import android.os.AsyncTask;

import com.braratra.business.AppConstantNames;
import com.braratra.business.broadcast.BootBroadcast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<Void, Integer, Boolean>
{

	private DownloadJob mJob;

	private Context mContext;

	public DownloadTask(DownloadJob job, Context context)
	{
		mJob = job;
		mContext = context;
	}

	@Override
	public void onPreExecute()
	{
		mJob.notifyDownloadStarted();
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		try
		{
			return downloadFile(mJob);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Reached only after an IOException; any other exception escapes doInBackground.
		return false;
	}

	@Override
	public void onPostExecute(Boolean result)
	{
		mJob.notifyDownloadEnded();
		if (result)
		{
			BootBroadcast.sendBroadcast(mContext, AppConstantNames.APK_DOWNLOAD_STATUS_ACTION,
					true);
		}
		else
		{
			BootBroadcast.sendBroadcast(mContext, AppConstantNames.APK_DOWNLOAD_STATUS_ACTION,
					false);
		}
		super.onPostExecute(result);
	}

	public Boolean downloadFile(DownloadJob job) throws IOException
	{
		// Read data from the connection and write it into the file
		DownloadInfo mDownloadInfo = job.getDownloadInfo();
		URL u = new URL(mDownloadInfo.getRemoteUrl());
		HttpURLConnection c = (HttpURLConnection) u.openConnection();
		c.setRequestMethod("GET");
		c.connect();
		// Taken from the response header, and -1 when the server sends no length.
		final int totalSize = c.getContentLength();
		job.setTotalSize(totalSize);
		String path = mDownloadInfo.getStorePath();
		String fileName = mDownloadInfo.getFileName();
		// Opened before the response body is read, so the target file is created or truncated even
		// if reading later fails.
		FileOutputStream f = new FileOutputStream(new File(path, fileName));
		InputStream in = null;
		try
		{
			in = c.getInputStream();
			if (in != null)
			{
				byte[] buffer = new byte[1024];// Set buffer type and length
				int lenght = 0;
				// read returns -1 at the end of the stream, and the loop stops on any count that
				// is not above zero.
				while ((lenght = in.read(buffer)) > 0)
				{
					// 通过流水的方式传递数据
					f.write(buffer, 0, lenght);
					// The running byte total lives on the job, which turns it into a percentage.
					int downloadedSize = job.getDownloadedSize();
					job.setDownloadedSize(downloadedSize + lenght);
				}
				// Closed here and again in finally; closing a FileOutputStream a second time has
				// no effect.
				f.close();
				return true;
			}
			return false;
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
			f.close();
			c.disconnect();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{

		super.onProgressUpdate(values);
	}
}
