/*
 * Tests DateTime's formatting, parsing, day arithmetic and day differences against one fixed
 * instant, 2024-02-28 13:14:15, so adding days crosses a leap-year February. One test also
 * redirects System.out to check what DateTime.test prints.
 */
package com.qualevel.common;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.junit.Test;

public class DateTimeTest {

	/**
	 * JUnit builds a new instance for each test method, so this field is parsed again for every
	 * test.
	 */
	Date d = DateTime.parseDateTime("2024-02-28 13:14:15", "yyyy-MM-dd HH:mm:ss");

	@Test
	public void formatsByKeywordOrPattern() {
		assertEquals("2024-02-28", DateTime.getDateTime("date", d));
		assertEquals("13:14:15", DateTime.getDateTime("TIME", d));
		assertEquals("2024-02-28 13:14:15", DateTime.getDateTime("DateTime", d.getTime()));
		assertEquals("20240228", DateTime.getDateTime("yyyyMMdd", d));
	}

	@Test
	public void parseGivesTheFallbackOnBadText() {
		Date dv = new Date(0);
		assertSame(dv, DateTime.parseDateTime("not a date", "yyyy-MM-dd", dv));
		assertNull(DateTime.parseDateTime("2024/02/28", "yyyy-MM-dd"));
	}

	@Test
	public void testPrintsNowAndThreeDaysOn() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			DateTime.test();
		} finally {
			System.setOut(out);
		}
		// The split accepts both LF and CRLF endings, so the count of three lines holds on any
		// platform.
		String[] lines = buf.toString().split("\\r?\\n");
		assertEquals(3, lines.length);
		assertTrue(lines[1].matches("\\d{14}"));
		// Only the first ten characters are compared, so a time of day that moves between the two
		// calls cannot fail the check.
		assertEquals(DateTime.getDateTime("date", DateTime.addDay(3)), lines[2].substring(0, 10));
	}

	@Test
	public void addsDays() {
		// Adding 2 days to 2024-02-28 gives 03-01, not 03-02, because 2024 has a 29 February.
		assertEquals("2024-03-01 13:14:15", DateTime.getDateTime("datetime", DateTime.addDay(d, 2)));
		assertEquals("2024-02-27", DateTime.getDateTime("date", DateTime.addDay("2024-02-28", -1)));
		// Text not in yyyy-MM-dd form yields 0.
		assertEquals(0, DateTime.addDay("28.02.2024", 1));
		long now = System.currentTimeMillis();
		long r = DateTime.addDay(1) - now;
		// addDay(1) should be now plus 86400000 ms; the 5 s margin covers the time between the two
		// clock reads.
		assertTrue(r >= 86400000L && r < 86400000L + 5000);
	}

	@Test
	public void dayDiffCountsWholeDays() {
		// The result is the first date minus the second: 28 February to 2 March is 3 days,
		// counting 29 February.
		assertEquals(3, DateTime.dayDiff("2024-03-02", "2024-02-28"));
		assertEquals(-3, DateTime.dayDiff("2024-02-28", "2024-03-02"));
		assertEquals(0, DateTime.dayDiff("bad", "2024-02-28"));
		assertEquals(0, DateTime.dayDiff(null, d));
		// the Date overload works through seconds: a day and a half is one day
		assertEquals(1, DateTime.dayDiff(d, new Date(d.getTime() - 36 * 3600 * 1000L)));
		// 2 × 86400 + 5 seconds is 2 days, with the extra 5 seconds truncated.
		assertEquals(2, DateTime.dayDiff(2 * 86400L + 5, 0L));
	}
}
