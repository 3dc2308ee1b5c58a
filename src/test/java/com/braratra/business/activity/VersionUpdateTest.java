/*
 * Follows an update from the version check to the install. With the server reporting a newer
 * version, confirming the update dialog fetches the APK address and starts the download service
 * with a DownloadInfo. Running that service downloads the file, broadcasts the result, posts a
 * notification and starts the package installer. The service also calls System.exit, which the
 * test catches with a SecurityManager so the JVM keeps running. The other tests cover a failed
 * address lookup and the same update started from the more screen.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.business.service.DownloadService;
import com.braratra.business.util.download.DownloadHelper;
import com.braratra.business.util.download.DownloadInfo;
import com.braratra.business.util.download.DownloadJob;

import java.io.File;
import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J2 update: a newer version on the server → update dialog → APK address → download service → install. */
public class VersionUpdateTest extends AppTestCase {

	/** Stands in for the process end the download service asks for once the APK is complete. */
	static class ExitCalled extends SecurityException {
		ExitCalled() {
			super("System.exit");
		}
	}

	@Test
	public void splashUpdateDownloadsTheApkAndInstallsIt() throws Exception {
		server.setNewestVersionNO(2);
		Application app = RuntimeEnvironment.getApplication();
		new File(DownloadHelper.getDownloadPath()).mkdirs(); // the device's download folder
		// Holds null until the download broadcast arrives and then its status extra, so the waits
		// can tell "not yet" apart from false.
		Boolean[] status = new Boolean[1];
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				status[0] = intent.getBooleanExtra("status", false);
			}
		}, new IntentFilter("com.braratra.broadcastreceiver.apk.download"));

		SplashActivity splash = open(SplashActivity.class);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(splash.getString(R.string.version_title), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Robolectric only records the service start and does not run the service, so the test
		// takes the intent and builds the service itself.
		waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
		Intent serviceIntent = shadowOf(app).getNextStartedService();
		// The DownloadInfo travels as a Serializable extra under the key download_info.
		DownloadInfo info = (DownloadInfo) serviceIntent.getSerializableExtra("download_info");
		assertEquals(server.baseAddress() + "/files/business.apk", info.getRemoteUrl());

		ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, serviceIntent).create();
		SecurityManager previous = System.getSecurityManager();
		// checkPermission allows everything, so this manager blocks nothing else. checkExit throws
		// ExitCalled, so System.exit unwinds back into this test instead of ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				throw new ExitCalled();
			}
		});
		boolean exited = false;
		try {
			// the download may end while startCommand idles the main looper
			controller.startCommand(0, 1);
			// This wait is inside the try because the exit can also happen while it runs.
			waitUntil(() -> status[0] != null);
		} catch (ExitCalled e) {
			exited = true; // at 100 % the service installs the APK and ends the process
		} finally {
			// The previous manager is restored even when another exception is thrown, so later
			// tests are not affected by this one.
			System.setSecurityManager(previous);
		}
		// The test waits again because the exit may have come before the broadcast was received.
		waitUntil(() -> status[0] != null);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by the id the service posts it under, and its content
		// intent must open the splash.
		PendingIntent tap = shadowOf(nm).getNotification(667668).contentIntent;
		assertTrue(shadowOf(tap).isActivityIntent()); // a tap on the notification returns to the app
		assertEquals(SplashActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
		assertTrue(exited);
		assertTrue(status[0]);
		// The complete file, 8192 bytes long, is stored as android.mobile.apk in the download
		// folder. The install intent points at that same path with the APK MIME type.
		assertEquals(8192, new File(DownloadHelper.getDownloadPath(), "android.mobile.apk").length());
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(new File(DownloadHelper.getDownloadPath(), "android.mobile.apk").getPath(), install.getData().getPath());
		controller.get().onDestroy();
		// the download path is on external storage, which the manifest asks to write
		assertTrue(List.of(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
				.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
		// an APK of 25 MB still reaches 100 %
		DownloadJob big = new DownloadJob(app, info);
		// 25 << 20 is 26,214,400 bytes, and 26,214,400 × 100 already exceeds Integer.MAX_VALUE
		// (2,147,483,647). Equal total and downloaded sizes of that value must still give exactly
		// 100.
		big.setTotalSize(25 << 20);
		big.setDownloadedSize(25 << 20);
		assertEquals(100, big.getProgress());
	}

	@Test
	public void aFailedApkAddressLookupGoesOnWithAMessage() {
		server.setNewestVersionNO(2);
		SplashActivity splash = open(SplashActivity.class);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server stops after the update dialog is up but before the confirm, so the APK
		// address lookup is the request that fails. The splash still finishes and shows a toast.
		server.stop();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(splash::isFinishing);
		assertEquals(splash.getString(R.string.version_newversion_address_error), toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no progress dialog left up
	}

	@Test
	public void moreCheckForUpdatesFetchesTheAddressAndDownloads() {
		server.setNewestVersionNO(2);
		MoreActivity more = open(MoreActivity.class);
		ListView list = (ListView) more.findViewById(R.id.more_list);
		// Item 0 of the more list starts the update check, and the row view is passed in from the
		// laid-out list.
		list.performItemClick(list.getChildAt(0), 0, 0);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Application app = RuntimeEnvironment.getApplication();
		waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
		DownloadInfo info = (DownloadInfo) shadowOf(app).getNextStartedService().getSerializableExtra("download_info");
		assertEquals(server.baseAddress() + "/files/business.apk", info.getRemoteUrl());
		// The store path is the same download folder that the splash's update uses.
		assertEquals(DownloadHelper.getDownloadPath(), info.getStorePath());
	}
}
