/*
 * Tests three More screens. About shows its title and reports that no update is available after an
 * asynchronous check. Help shows its text and header. Feedback rejects empty text with a toast and
 * stays open, while real text is posted to the stub server before the screen closes.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.common.basetype.TypeInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J30 about (More row 1), help and feedback (both started by intent). */
public class AboutHelpFeedbackTest extends AppTestCase {

	@Test
	public void aboutShowsTheVersionAndChecksForUpdates() {
		AboutUsActivity about = open(AboutUsActivity.class);
		assertEquals("About HeNanApp v1.0", text(about, R.id.more_aboutus_title));
		about.findViewById(R.id.more_about_btn).performClick();
		// The update check runs asynchronously, so the test waits for the no-update toast instead
		// of reading it right after the click.
		waitUntil(() -> about.getString(R.string.more_checkupdates_noupdate).equals(toast()));
	}

	@Test
	public void helpShowsItsText() {
		HelpsActivity helps = open(HelpsActivity.class, new Intent(RuntimeEnvironment.getApplication(), HelpsActivity.class));
		assertEquals("Helps Contents", text(helps, R.id.more_helps));
		assertEquals(helps.getString(R.string.more_helps), text(helps, R.id.commonheadTitleText));
	}

	@Test
	public void feedbackReachesTheServer() throws Throwable {
		login("zhangsan", "123456");
		FeedBackActivity feedback = open(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
		// With the text empty, the not-null toast appears at once and the activity does not close,
		// so no wait is needed.
		feedback.findViewById(R.id.more_feedback_btn).performClick();
		assertEquals(feedback.getString(R.string.more_feedback_notnull), toast());
		assertFalse(feedback.isFinishing());

		((EditText) feedback.findViewById(R.id.more_feedback)).setText("节目单请再详细些");
		feedback.findViewById(R.id.more_feedback_btn).performClick();
		// Finishing marks the send as done. Only then are the success toast and the server's
		// record checked.
		waitUntil(feedback::isFinishing);
		assertEquals(feedback.getString(R.string.more_feedback_success), toast());
		List<TypeInfo> sent = server.feedback();
		assertEquals(1, sent.size());
		// The server records each feedback with the user's code in getCode and the text in
		// getName.
		assertEquals("zhangsan", sent.get(0).getCode());
		assertEquals("节目单请再详细些", sent.get(0).getName());
		assertTrue(feedback.isFinishing());
	}
}
