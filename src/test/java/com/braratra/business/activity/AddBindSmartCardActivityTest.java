/*
 * Fills in identity number, mobile and card number on the add-binding screen and submits them. The
 * test then waits until the stub server links the user to a customer and the success toast
 * appears.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;

import org.junit.Test;

/** J24 add binding, started by intent: the binding (id no, mobile, card no) reaches the server, which answers. */
public class AddBindSmartCardActivityTest extends AppTestCase {

	@Test
	public void sendsIdNumberMobileAndCardNumber() throws Throwable {
		login("wangwu", "654321");
		AddBindSmartCardActivity a = open(AddBindSmartCardActivity.class);
		((EditText) a.findViewById(R.id.addbindsmartcardIdNumberEdt)).setText("110101199003074321");
		((EditText) a.findViewById(R.id.addbindsmartcardMobilePhoneEdt)).setText("13900139000");
		((EditText) a.findViewById(R.id.addbindsmartcardEdt)).setText("8000200011112222");
		a.findViewById(R.id.addbindsmartcardSubmitBtn).performClick();
		// Binding on the server finishes first, and the success toast follows it, so the test
		// waits for both in that order.
		waitUntil(() -> "CUST002".equals(server.customerOf("wangwu")));
		waitUntil(() -> a.getString(R.string.bindsmartcard_success_message).equals(toast()));
	}
}
