/*
 * Formats and parses dates with SimpleDateFormat and does day arithmetic on epoch milliseconds.
 * The formatting overloads all funnel into getDateTime(String, Date), which accepts the shortcuts
 * "date", "time" and "datetime" or any pattern. The parsing overloads funnel into
 * parseDateTime(String, String, Date), which returns a fallback instead of throwing. The string
 * overloads of addDay and dayDiff parse yyyy-MM-dd before doing the math.
 */
package com.qualevel.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	
	public static String getDateTime(String pattern, Date d) {
		SimpleDateFormat sdf = new SimpleDateFormat();
		// Shortcut names match case-insensitively; any other value is applied as a
		// SimpleDateFormat pattern.
		if (pattern.toLowerCase().equals("date"))
			sdf.applyPattern("yyyy-MM-dd");
		else if (pattern.toLowerCase().equals("time"))
			sdf.applyPattern("HH:mm:ss");
		else if (pattern.toLowerCase().equals("datetime"))
			sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
		else
			sdf.applyPattern(pattern);
		return sdf.format(d);
	}

	public static String getDateTime(String pattern, long ms) {
		return getDateTime(pattern, new Date(ms));
	}

	public static String getDateTime(String pattern) {
		return getDateTime(pattern, new Date());
	}
	public static String getDateTime() {
		return getDateTime("datetime");
	}

	public static long addDay(Date date, long days) {
		// Returns milliseconds, not a Date; days is scaled by 86,400,000, so 3 adds 259,200,000
		// ms.
		return (date.getTime() + days * (24L * 60L * 60L * 1000L));
	}
	public static long addDay(String date, long days) {
		Date d = parseDateTime(date, "yyyy-MM-dd");
		// An unparseable string gives 0 rather than an exception.
		if (d == null)
			return 0;
			return addDay(d, days);
	}
	public static long addDay(long days) {
		return addDay(new Date(), days);
	}
	public static int dayDiff(String date1, String date2) {
		Date d1 = parseDateTime(date1, "yyyy-MM-dd");
		Date d2 = parseDateTime(date2, "yyyy-MM-dd");
		if (d1 == null || d2 == null)
			return 0;
		return dayDiff(d1, d2);
	}
	public static int dayDiff(Date date1, Date date2) {
		if (date1 == null || date2 == null)
			return 0;
		// the long overload works in seconds
		return dayDiff(date1.getTime() / 1000, date2.getTime() / 1000);
	}
	public static int dayDiff(long date1, long date2) {
		// Arguments are seconds, and the integer division truncates toward zero, so a gap of
		// 82,800 s counts as 0 days and 172,800 s as 2.
		return (int)((date1 - date2) / (24 * 60 * 60));
	}

	public static Date parseDateTime(String s, String pattern, Date dv) {
		try {
			SimpleDateFormat df = new SimpleDateFormat();
			// With no pattern, the formatter keeps its default pattern for the default locale.
			if (pattern != null && pattern.length() > 0)
				df.applyPattern(pattern);
			return df.parse(s);
		} catch (Exception e) {}
		return dv;
	}
	public static Date parseDateTime(String s, String pattern) {
		return parseDateTime(s, pattern, null);
	}
	public static Date parseDateTime(String s, Date dv) {
		return parseDateTime(s, null, dv);
	}
	public static Date parseDateTime(String s) {
		return parseDateTime(s, null, null);
	}
	
	public static void test() throws Exception {
		System.out.println("Testing DateTime ...");

    	System.out.println(getDateTime("yyyyMMddHHmmss"));

    	// Round-trips a time three days ahead through format and parse.
    	String s = getDateTime("datetime", addDay(new Date(), 3));
    	System.out.println(getDateTime("datetime", parseDateTime(s, "yyyy-MM-dd HH:mm:ss")));
	}
}
