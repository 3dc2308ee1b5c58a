package com.braratra.business.activity.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.braratra.business.AppTestCase;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** J35: the UnionPay host starts the payment plug-in with the transaction number and mode. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JARActivityTest extends AppTestCase {

	@Test
	public void startsThePluginWhichAnswersNotPaid() {
		JARActivity host = open(JARActivity.class);
		host.doStartUnionPayPlugin(host, "201507010000001", "01");
		shadowOf(Looper.getMainLooper()).idle();

		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(PayActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(UPPayAssistEx.REQUEST_CODE, started.requestCode);
		assertEquals("201507010000001", started.intent.getStringExtra("tn"));
		assertEquals("01", started.intent.getStringExtra("mode"));

		PayActivity plugin = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(plugin).getResultCode());
		assertEquals("fail", shadowOf(plugin).getResultIntent().getStringExtra("pay_result"));
	}
}
