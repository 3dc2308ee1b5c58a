/*
 * Plain JUnit checks of the shared helper library: HQL and SQL builders with bound parameters,
 * time periods and the calendar adapter, CSV export, parameter parsing and static configuration,
 * DES text encryption, date formatting and parsing, and list paging. START and END bound a 36-hour
 * period that several tests reuse.
 */
package com.braratra.common;

import static org.junit.Assert.*;

import com.braratra.common.alipay.config.AlipayConfig;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.configuration.ConfigurationContent;
import com.braratra.common.constant.RemotingConfig;
import com.braratra.common.upop.QuickPayConf;
import com.braratra.roma.dto.boss.ProductInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.*;

import org.junit.Test;

/** J36: the com.braratra.common library, as plain JUnit (no Android needed). */
public class CommonLibraryTest {

	/**
	 * Months are zero-based in GregorianCalendar, so START is 2015-07-01 00:00:00 and END is 36
	 * hours later.
	 */
	private static final Calendar START = new GregorianCalendar(2015, Calendar.JULY, 1, 0, 0, 0);
	private static final Calendar END = new GregorianCalendar(2015, Calendar.JULY, 2, 12, 0, 0);

	@Test
	public void queryBuildersBindEveryValueAsAParameter() {
		TimePeriod period = new TimePeriod(START, END);
		// The empty status value is left out, the LIKE text is trimmed and wrapped in %, each kept
		// value takes the next Param_n name, and BETWEEN binds a _Start and an _End parameter.
		HqlBuilder hql = new HqlBuilder("from Product p where 1=1").appendEqual("p.code", "P001").appendEqual("p.status", "")
				.appendLike("p.name", " 宽带 ").appendIn("p.type", List.of("tv")).appendBetween("p.time", period);
		assertEquals("from Product p where 1=1 AND (p.code = :Param_0) AND (p.name LIKE :Param_1)"
				+ " AND (p.type IN (:Param_2)) AND (p.time BETWEEN :Param_3_Start AND :Param_3_End)", hql.toString());
		assertEquals(Map.of("Param_0", "P001", "Param_1", "%宽带%", "Param_2", List.of("tv"), "Param_3_Start", START,
				"Param_3_End", END), hql.getParameters());

		// appendLike splits "ab  cd" on whitespace into one OR'd LIKE per word,
		// appendMultiColumnLike with true gives a prefix match "80%" per column, and the period
		// becomes a range whose bound is END plus one second, 2015-07-02 12:00:01.
		SQLBuilder sql = new SQLBuilder().append("SELECT * FROM t WHERE 1 = 1").appendLike("name", "ab  cd")
				.appendEquals("code", "P001").appendEquals("status", "").appendIN("type", List.of("tv", "net"))
				.appendMultiColumnLike("80", true, "tv_no", "card_no")
				.appendTimePeriod("time", period);
		assertEquals(" SELECT * FROM t WHERE 1 = 1 AND ( name LIKE ?  OR name LIKE ? ) AND code = ?  AND type IN (? ,?)"
				+ " AND ( tv_no LIKE ?  OR card_no LIKE ?) AND (time >= ? AND time < ?)", sql.toString());
		assertEquals(Arrays.asList("%ab%", "%cd%", "P001", "tv", "net", "80%", "80%",
				new Timestamp(START.getTimeInMillis()), new Timestamp(END.getTimeInMillis() + 1000)), sql.getParameters());
	}

	@Test
	public void timePeriodsCountDaysAndCalendarAdapterKeepsTheDate() throws Exception {
		TimePeriod period = new TimePeriod(START, END);
		// Only whole days count: the 12 extra hours are dropped.
		assertEquals(1, period.calculateDays()); // 36 hours
		assertTrue(period.expired());
		assertFalse(new TimePeriod(START.getTime()).expired()); // open end
		CalendarAdapter adapter = new CalendarAdapter();
		assertEquals("2015-07-02", adapter.marshal(END));
		// unmarshal keeps only the date, dropping 10:10:10; month 6 is July because months are
		// zero-based.
		assertEquals(new GregorianCalendar(2013, 6, 31).getTime(), adapter.unmarshal("2013-07-31 10:10:10").getTime());
	}

	@Test
	public void csvExportWritesTheTitleAndOneRowEach() {
		ProductInfo product = new ProductInfo("CUST001", new TypeInfo("PO0001", "基本包"), new TypeInfo("P001", "全家乐包"),
				"8000100012345678", "STB01", "", "2015-01-01", "2015-12-31", new TypeInfo(), new TypeInfo("1", "正常"));
		StringWriter out = new StringWriter();
		// Only the writer's text is checked; each line, title included, ends with CRLF.
		Exporter.exportToCSV(List.of(product, product), product.title(), "products.CSV", new PrintWriter(out));
		// Each cell is prefixed with a tab; the row holds the first type's code and name, STB01,
		// both dates and the status name, but not the customer or card number.
		String row = "\tPO0001,\t基本包,\tSTB01,\t2015-01-01,\t2015-12-31,\t正常\r\n";
		assertEquals(product.title() + "\r\n" + row + row, out.toString());
	}

	@Test
	public void parametersPairsAndSettings() {
		// A repeated key keeps only its last value, and "name=" gives an empty string rather than
		// null.
		Map<String, String[]> params = ParameterParseUtil.toMap("code=P001&name=&code=P002", "&");
		assertArrayEquals(new String[] { "P002" }, params.get("code"));
		assertArrayEquals(new String[] { "" }, params.get("name"));
		assertEquals(new Pair<>("tv", 1), new Pair<>("tv", 1));
		assertNotEquals(new Pair<>("tv", 1), new Pair<>("tv", 2));
		assertFalse(new Pair<>("tv", 1).equals(null));

		// One call feeds static fields in other classes too: "7" becomes the int 7, the host
		// property splits on "|", and QuickPayConf and AlipayConfig read their values back below.
		ConfigurationContent.setConfigurations(Map.of("reconciliationPeroid", "7", "emailServerHostProperties", "smtp.example|25",
				"upop_merCode", "898000000000001", "alipay_account", "pay@example.com"));
		assertEquals(7, ConfigurationContent.getReconciliationPeroid());
		assertArrayEquals(new String[] { "smtp.example", "25" }, ConfigurationContent.getEmailServerHostProperties());
		assertEquals("898000000000001", QuickPayConf.merCode);
		assertEquals("pay@example.com", AlipayConfig.account);
		// Surrounding spaces and the trailing slash are both removed.
		RemotingConfig.setUrlPrefix(" http://res.example/app/ ");
		assertEquals("http://res.example/app", RemotingConfig.getUrlPrefixNotEndWithSeparator());
	}

	@Test
	public void desRoundTripsInFormSafeHex() {
		for (String plain : new String[] { "123456", "", "密码 Pass!" }) {
			String cipher = DES.encrypt(plain);
			// Lowercase hex in blocks of 16 characters, that is whole 8-byte DES blocks, with at
			// least one block even for empty input.
			assertTrue(cipher.matches("([0-9a-f]{16})+"));
			assertEquals(plain, DES.decrypt(cipher));
		}
		assertEquals(DES.encrypt("123456"), DES.encrypt("123456")); // the server compares stored text
	}

	@Test
	public void dateHelperFormatsParsesAndCountsHours() {
		Calendar c = new GregorianCalendar(2015, Calendar.JULY, 1, 8, 5, 9);
		assertEquals("2015-07-01 08:05:09", DateHelper.toDateTimeString(c));
		assertEquals("2015-07-01 08:05", DateHelper.toDateMinuteString(c));
		// A billing cycle is year and month with no separator.
		assertEquals("201507", DateHelper.toBillingCycleString(c));
		assertEquals("", DateHelper.toDateString(null));
		// toCalendar accepts both date-time and date-only text and gives null for text it cannot
		// parse.
		assertEquals(c.getTime(), DateHelper.toCalendar("2015-07-01 08:05:09").getTime());
		assertEquals(START.getTime(), DateHelper.toCalendar("2015-07-01").getTime());
		assertNull(DateHelper.toCalendar("--"));
		Calendar later = new GregorianCalendar(2015, Calendar.JULY, 1, 11, 59, 0);
		// From 08:05:09 to 11:59:00 is 3 h 53 m 51 s, truncated to 3; the reverse order gives -3.
		assertEquals(3, DateHelper.getHoursDifference(c, later)); // whole hours
		assertEquals(-3, DateHelper.getHoursDifference(later, c));
		// A null first argument gives false rather than an exception.
		assertTrue(DateHelper.isBefore(c, later) && !DateHelper.isBefore(later, c) && !DateHelper.isBefore(null, c));
	}

	@Test
	public void collectionUtilPagesIntoNewLists() {
		List<Integer> all = new ArrayList<>();
		for (int i = 0; i < 25; i++) {
			all.add(i);
		}
		// Indexes past the end are clipped: 20 to 30 over 25 items yields 20 to 24, and a start
		// past the end yields an empty list.
		List<Integer> lastPage = CollectionUtil.subList(all, 20, 30);
		assertEquals(List.of(20, 21, 22, 23, 24), lastPage);
		lastPage.add(99); // a new, mutable list
		assertEquals(25, all.size());
		assertTrue(CollectionUtil.subList(all, 30, 40).isEmpty());
		// diff keeps the items of the first list that are absent from the second and leaves both
		// lists as they were.
		assertEquals(List.of(20, 21, 22, 23, 24), CollectionUtil.diff(all, CollectionUtil.subList(all, 0, 20)));
		assertEquals(25, all.size());
	}
}
