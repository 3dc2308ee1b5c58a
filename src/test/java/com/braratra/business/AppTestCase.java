/*
 * Base for the Robolectric app tests. Before each test it resets app statics, starts the stub
 * BusinessServer and publishes its address in the business.server system property; after each test
 * it stops the server. Helpers open activities, tap views, read text and toasts, log in through
 * the real BusinessService and run the main looper until a condition holds. answerOnce briefly
 * points BusinessService at a one-shot socket to return a canned reply. Resets go through
 * reflection on private static fields by name, so renaming those fields breaks the tests only at
 * run time.
 */
package com.braratra.business;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braratra.business.api.BusinessService;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.util.system.ActivityUtils;
import com.braratra.roma.dto.user.UserInfo;
import com.braratra.stub.BusinessServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: each test gets the stub business server with fresh seed state on one
 * loopback port, which the app reaches through the business.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Starts at zero and then keeps the port of the previous server, which the next test passes
	 * back to start.
	 */
	private static int port;

	protected BusinessServer server;

	@Before
	public void startServer() throws Throwable {
		// ActivityUtils keeps the first context it is given; each test has a new application.
		setStatic(ActivityUtils.class, "activityUtils", null);
		// A tap in the new test must not be dropped because of a click time left over from the
		// previous test.
		allowTap();
		server = BusinessServer.start(port);
		// The port is read back from the running server's address, so the next test asks for the
		// same port.
		port = URI.create(server.baseAddress()).getPort();
		System.setProperty("business.server", server.baseAddress());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, letting threads and tasks work, until the condition holds. */
	protected static void waitUntil(BooleanSupplier condition) {
		// Gives up after 15 seconds so a hung screen fails the test instead of blocking it.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// idle runs the tasks posted to the main thread, and the short sleep gives background
			// threads time to post their results.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A final pass runs work that was posted just as the condition became true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Points the app at a loopback socket for one request, which the given step makes and which is
	 * answered 200 with the body; then runs until the condition holds.
	 */
	protected void answerOnce(String body, Runnable step, BooleanSupplier condition) throws Throwable {
		// Port 0 picks a free port, and the socket is bound to loopback with a backlog of one.
		try (ServerSocket once = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			// accept waits at most 15 seconds and then throws SocketTimeoutException, which fails
			// the test.
			once.setSoTimeout(15000);
			setStatic(BusinessService.class, "serverAddress", "http://127.0.0.1:" + once.getLocalPort());
			// step must start the request before accept is called; the connection waits in the
			// backlog until it is accepted.
			step.run();
			try (Socket s = once.accept()) {
				// Content-Length counts characters, and US_ASCII turns non-ASCII characters into
				// '?', so the body must be plain ASCII.
				s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes(StandardCharsets.US_ASCII));
				// The wait happens inside the socket block, so the connection stays open while the
				// app reads the reply.
				waitUntil(condition);
			}
		} finally {
			// The stub server's address is restored in finally, even when the step or the wait
			// fails.
			setStatic(BusinessService.class, "serverAddress", server.baseAddress());
		}
	}

	/** Logs in as the login task does: the session keeps the plain password. */
	protected static UserInfo login(String code, String password) throws Throwable {
		UserInfo user = BusinessService.getInstance().login(new UserInfo(code, password));
		// Replaces whatever password the login reply carries with the plain password.
		user.setPassword(password);
		HugeApplication.getInstance().setUserInfo(user);
		return user;
	}

	/** Creates, starts, resumes and shows the activity as the system would. */
	protected static <T extends Activity> T open(Class<T> type) {
		// setup() runs create, start, post-create, resume and makes the activity visible, in that
		// order.
		return Robolectric.buildActivity(type).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The next activity that the given one started, or null. */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The screens ignore a tap that comes within a second of the last; a test's taps come faster. */
	protected static void allowTap() throws Throwable {
		setStatic(DoubleClickUtil.class, "lastClickTime", 0L);
	}

	/** A user's tap, at least a second after the last one. */
	protected static void tap(View view) throws Throwable {
		allowTap();
		// performClick returns true only when a click listener ran, so this also asserts that the
		// view has one.
		assertTrue(view.performClick());
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Throwable {
		Field field = type.getDeclaredField(name);
		// setAccessible opens private fields, and the null target works because only static fields
		// are set here.
		field.setAccessible(true);
		field.set(null, value);
	}
}
