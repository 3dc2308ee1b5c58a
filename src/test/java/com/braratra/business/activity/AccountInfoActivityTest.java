/*
 * Checks the balances screen against the stub server's account books. A bound user sees three
 * books, formatted as name and "余额：...元" rows, and a footer pull adds nothing because all of them
 * are already shown. An unbound user gets the failure page and a toast. The ViewFlipper child
 * index tells the loaded page from the failed one.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.business.adapter.BalanceInfoAdapter;
import com.braratra.roma.dto.user.BalanceInfo;

import java.time.Duration;

import org.junit.Test;

/** J18 balances: the account books the server keeps for the bound customer. */
public class AccountInfoActivityTest extends AppTestCase {

	/**
	 * Index 1 is the loaded list and index 2 the failure page, as the two tests expect.
	 */
	private static int shownChild(AccountInfoActivity a) {
		return ((ViewFlipper) a.findViewById(R.id.accountViewFlipper)).getDisplayedChild();
	}

	@Test
	public void listsTheBooksAndPagingAddsNoRepeats() throws Throwable {
		login("zhangsan", "123456");
		AccountInfoActivity a = open(AccountInfoActivity.class);
		waitUntil(() -> shownChild(a) == 1);
		ListView list = (ListView) a.findViewById(R.id.accountListView);
		BalanceInfoAdapter adapter = (BalanceInfoAdapter) list.getAdapter();
		assertEquals(3, adapter.getCount());
		// Position 1 is book "002" with amount "120.50"; the row built below turns these into a
		// type name and a text in yuan.
		BalanceInfo common = adapter.getList().get(1);
		assertEquals("002", common.getBalanceType());
		assertEquals("120.50", common.getAmount());
		View row = adapter.getView(1, null, list);
		assertEquals("通用预存类型", ((TextView) row.findViewById(R.id.accountNameText)).getText().toString());
		assertEquals("余额：120.50元", ((TextView) row.findViewById(R.id.accountMoneyText)).getText().toString());

		// all three are on the first page: a footer pull adds nothing and says so
		a.onFooterRefresh(null);
		// Advances the main looper clock by one second so delayed posts from the pull run before
		// the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(3, adapter.getCount());
		assertEquals("已全部显示", toast());
	}

	@Test
	public void anUnboundUserGetsNoBooks() throws Throwable {
		login("wangwu", "654321");
		AccountInfoActivity a = open(AccountInfoActivity.class);
		// Each test starts from fresh server state, so wangwu has no customer and loading fails.
		waitUntil(() -> shownChild(a) == 2);
		assertEquals("加载失败", toast());
	}
}
