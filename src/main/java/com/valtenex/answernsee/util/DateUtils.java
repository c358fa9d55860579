/*
 * Converts between server time strings and epoch milliseconds, creating a fresh SimpleDateFormat
 * on each call, both in the device's default time zone. Parsing expects dashes and formatting
 * writes slashes, so formatMillisToDate output does not parse back through parseDateToMillis.
 */
package com.valtenex.answernsee.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils {

	/**
	 * Returns 0 when the string does not match the pattern.
	 */
	public static long parseDateToMillis(String strDate) {
		long mills = 0l;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = format.parse(strDate);
			mills = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return mills;
	}

	public static String formatMillisToDate(long millis) {
		Date date = new Date(millis);
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		format.setTimeZone(TimeZone.getDefault());
		return format.format(date);
	}
}
