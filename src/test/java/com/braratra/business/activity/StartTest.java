/*
 * Drives the app's start through Robolectric. A splash with no saved login starts the guide, the
 * guide's start button starts the tab host on its home tab, and the home screen is moved into the
 * tab content and rendered to a PNG. A second splash, run with saved credentials, then goes
 * straight to the tabs and restores the session. The other test stops the stub server and checks
 * that the splash stays behind its error dialog until that dialog is confirmed.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.util.SharedPreferencesUtils;
import com.braratra.common.DES;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** J1, and the start: the launcher's splash, the first-start guide, then the tab host's home tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

	@Test
	public void firstStartShowsTheGuideThenTheHomeTab() throws Throwable {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The next started activity is read only after isFinishing turns true, because the splash
		// finishes itself once it has chosen where to go.
		waitUntil(splash::isFinishing);
		Intent guideIntent = shadowOf(splash).getNextStartedActivity();
		assertEquals(FirstStartHelpActivity.class.getName(), guideIntent.getComponent().getClassName());

		// The guide is built from the exact intent the splash sent, so any extras the splash put
		// in reach it.
		FirstStartHelpActivity guide = Robolectric.buildActivity(FirstStartHelpActivity.class, guideIntent).setup().get();
		guide.findViewById(R.id.startBtn).performClick();
		Intent tabsIntent = shadowOf(guide).getNextStartedActivity();
		// The tab host likewise gets the intent that the guide's button started, and its current
		// tag right after setup is the tab it selects first.
		HugeTabHost tabs = Robolectric.buildActivity(HugeTabHost.class, tabsIntent).setup().get();
		String tab = tabs.getTabHost().getCurrentTabTag();
		assertEquals("home", tab);

		// Robolectric's TabHost starts no tab content, so the test starts the home tab's activity
		// and puts its content in the tab host's content frame, as the real host would.
		Intent homeIntent = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tab)).getContentAsIntent();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
		TextView title = (TextView) home.findViewById(R.id.commonheadTitleText);
		System.out.println("Visible tab: " + tab + ", title: " + title.getText());
		assertEquals(tabs.getString(R.string.home_title), title.getText().toString());
		// The home layout is the first child of the activity's android.R.id.content frame. It has
		// to leave that parent before addView, which throws IllegalStateException for a view that
		// already has a parent.
		ViewGroup content = (ViewGroup) home.findViewById(android.R.id.content);
		View homeView = content.getChildAt(0);
		content.removeView(homeView);
		((ViewGroup) tabs.findViewById(android.R.id.tabcontent)).addView(homeView);
		// The decor view now holds the home content inside the tab frame, so the file shows the
		// whole start screen.
		writeScreen(tabs.getWindow().getDecorView(), new File("target/start.png"));

		// A later start logs in with the saved credentials, with the user's favourites, and goes
		// straight to the tabs.
		login("zhangsan", "123456");
		// The favourite is stored on the server while logged in. setUserInfo(null) then drops the
		// session, so the next splash has to log in by itself.
		BusinessService.getInstance().addFavourite("P003");
		HugeApplication.getInstance().setUserInfo(null);
		SharedPreferencesUtils.getInstance(tabs).set("usercode", "zhangsan");
		SharedPreferencesUtils.getInstance(tabs).set("password", DES.encrypt("123456")); // saved as the login dialog saves it
		// With usercode and password saved, the splash starts the tab host instead of the guide.
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitUntil(again::isFinishing);
		assertEquals(HugeTabHost.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// Favourites arrive after the splash has finished, so the test waits for exactly the one
		// added above.
		waitUntil(() -> HugeApplication.getInstance().getFavouriteInfos().size() == 1);
		assertEquals("zhangsan", HugeApplication.getInstance().getUserInfo().getCode());
	}

	/**
	 * The server is stopped before the splash opens, so its first request fails and the service
	 * error dialog appears.
	 */
	@Test
	public void serverDownShowsTheDialogAndGoesOnOnlyOnConfirm() {
		server.stop();
		SplashActivity splash = open(SplashActivity.class);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(splash.getString(R.string.serviceError), shadowOf(dialog).getTitle().toString());
		// once the splash's thread is idle, the dialog waits for the user
		boolean[] idle = new boolean[1];
		// A runnable posted to the dialog's view runs only after the messages queued before it.
		// When idle[0] turns true, the splash's earlier work has therefore been handled.
		dialog.getWindow().getDecorView().post(() -> idle[0] = true);
		waitUntil(() -> idle[0]);
		// Nothing has been started at this point, which shows that the splash does not move on by
		// itself.
		assertNull(next(splash));
		// Only the positive button lets it continue, and with no saved login it goes to the guide.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(splash::isFinishing);
		assertEquals(FirstStartHelpActivity.class.getName(), next(splash).getComponent().getClassName());
	}

	/**
	 * Renders a view to a PNG file. It measures the view with EXACTLY specs at its current size
	 * and lays it out at the origin, so children added since the last layout are drawn in place,
	 * and then draws it onto an ARGB_8888 bitmap.
	 */
	static void writeScreen(View view, File file) throws Exception {
		view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getWidth(), view.getHeight());
		// Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0, so the
		// view must already have been laid out with a size.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		// Creates the parent folder if it is missing, because FileOutputStream cannot create
		// folders.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect. compress returns false when it
			// fails, and the assertion turns that into a test failure.
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("Screen written to " + file.getAbsolutePath());
	}
}
