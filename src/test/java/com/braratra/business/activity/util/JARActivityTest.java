/*
 * Opens the UnionPay host with tn and mode extras and checks that it starts PayActivity for a
 * result with those same extras. It then feeds back a cancel answer and reads the toast that the
 * host shows.
 */
package com.braratra.business.activity.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.braratra.business.AppTestCase;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** J35: the UnionPay host starts the payment plug-in with its tn and mode and shows the answer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JARActivityTest extends AppTestCase {

	@Test
	public void startsThePluginWithItsTransactionAndShowsTheAnswer() {
		JARActivity host = open(JARActivity.class,
				new Intent().putExtra("tn", "201507010000001").putExtra("mode", "01"));
		// The main looper is drained first, so any start the host posted has run before the next
		// started activity is read.
		shadowOf(Looper.getMainLooper()).idle();

		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(PayActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("201507010000001", started.intent.getStringExtra("tn"));
		assertEquals("01", started.intent.getStringExtra("mode"));

		// receiveResult delivers RESULT_OK with pay_result set to cancel, as if the plug-in had
		// returned, and the host turns that into the cancelled-payment toast.
		shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
		assertEquals("用户取消了支付", toast());
	}
}
