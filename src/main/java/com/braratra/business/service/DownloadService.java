/*
 * Runs downloads in the background and shows their progress in a single status-bar notification. A
 * start intent with ACTION_ADD_TO_DOWNLOAD carries a DownloadInfo; addToDownloadQueue starts a
 * DownloadJob, and the job's started callback builds the notification. The broadcast receiver
 * registered in onCreate then rewrites that same notification each time a progress broadcast
 * arrives. It depends on displayNotifcation having run first, because it reuses the stored
 * notification field. When progress reaches "100" it asks ActivityUtils to install the APK and
 * ends the process.
 */
package com.braratra.business.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.download.DownloadInfo;
import com.braratra.business.util.download.DownloadJob;
import com.braratra.business.util.download.DownloadJobListener;
import com.braratra.business.util.system.ActivityUtils;
import com.braratra.common.StringUtil;

public class DownloadService extends Service {

	/**
	 * onStart treats an intent as a download request only when its action equals this value, and
	 * then reads the DownloadInfo under EXTRA_DOWNLOADINFO as a Serializable.
	 */
	public static final String ACTION_ADD_TO_DOWNLOAD = "add_to_download";
	public static final String EXTRA_DOWNLOADINFO = "download_info";

	/**
	 * One ID is used for the first notify and for every progress update, so each update replaces
	 * the same notification instead of stacking new ones.
	 */
	private static final int DOWNLOAD_NOTIFY_ID = 667668;
	private NotificationManager mNotificationManager = null;
	/**
	 * Set by displayNotifcation and then changed in place by the receiver, whose updates write
	 * into its contentView.
	 */
	private Notification notification = null;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is driven only through start
		// intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		/**
		 * 用来和下载的那个UI交互，显示进度条
		 */
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The filter holds only the progress action, and BootBroadcast.PERMISSION limits delivery
		// to senders holding that permission; onDestroy unregisters this same receiver.
		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic
				.addAction(AppConstantNames.DOWNLOAD_PROGRESS_UPDATE_ACTION);
		this.registerReceiver(broadcastReceiver, filter_dynamic, BootBroadcast.PERMISSION, null);

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// A null intent is ignored, and so is any intent with a different action.
		if (intent != null && intent.getAction().equals(ACTION_ADD_TO_DOWNLOAD)) {
			// 此处用来处理具体的事情了
			DownloadInfo info = (DownloadInfo) intent
					.getSerializableExtra(EXTRA_DOWNLOADINFO);
			addToDownloadQueue(info);
		}
	}

	/**
	 * Each call starts its own DownloadJob right away; no queue is kept here. An info whose store
	 * path is nil is dropped without any feedback.
	 */
	public void addToDownloadQueue(DownloadInfo info) {

		String downloadPath = info.getStorePath();
		// 判读下载路径
		if (StringUtil.isNotNil(downloadPath)) {
			DownloadJob downloadJob = new DownloadJob(this, info);
			downloadJob.setListener(mDownloadJobListener);
			downloadJob.start();
		}
	}

	/**
	 * Shared by every job; only the start event acts, while completion is handled by the receiver
	 * when progress reaches "100".
	 */
	private DownloadJobListener mDownloadJobListener = new DownloadJobListener() {

		public void downloadEnded(DownloadJob job) {
		}

		public void downloadStarted(DownloadJob job) {

			// 在Notification上显示下载进度

			displayNotifcation(job);

		}

	};

	/**
	 * The file name becomes the ticker text, and the custom layout starts with its bar at 0 of
	 * 100. Tapping opens the app's launch activity, and FLAG_AUTO_CANCEL removes the notification
	 * on tap.
	 */
	@SuppressWarnings("deprecation")
	private void displayNotifcation(DownloadJob job) {

		String notificationMessage = job.getDownloadInfo().getFileName();

		notification = new Notification(
				android.R.drawable.stat_sys_download_done,
				notificationMessage, System.currentTimeMillis());

		notification.contentView = new RemoteViews(getPackageName(),
				R.layout.download_status);
		notification.contentView.setProgressBar(R.id.downLoadProgress, 100, 0,
				false);
		notification.contentView.setTextViewText(
				R.id.downLoadStatusText, "准备下载");

		Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// 这句话是告诉应用程序，我这个notification点击之后是要回到这个程序中去（下载器）
		PendingIntent contentIntent = PendingIntent.getActivity(
				DownloadService.this, 0, notificationIntent, 0);
		notification.contentIntent = contentIntent;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		mNotificationManager.notify(DOWNLOAD_NOTIFY_ID, notification);

	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent
					.getAction()
					.equals(AppConstantNames.DOWNLOAD_PROGRESS_UPDATE_ACTION)) {

				// params is a percentage held as a string and parsed with Integer.parseInt; for
				// example "42" sets the bar to 42 of 100 and the status text to "已下载42".
				String params = intent.getStringExtra("params");

				if (StringUtil.isNotNil(params)) {

					notification.contentView.setProgressBar(
							R.id.downLoadProgress, 100,
							Integer.parseInt(params), false);
					notification.contentView.setTextViewText(
							R.id.downLoadStatusText, "已下载" + params);
					mNotificationManager.notify(DOWNLOAD_NOTIFY_ID,
							notification);
					// Only the exact string "100" counts as finished.
					if ("100".equals(params)) {
						// 当下载完成的时候，安装APK并退出进程
						ActivityUtils.getActivityUtils(context)
								.installApk();
						System.exit(0);
					}

				}

			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(broadcastReceiver);
	}
}
