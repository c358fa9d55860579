/*
 * Upper-cases the first character of a string, returning an empty string for null or empty input.
 */
package com.valtenex.answernsee.util;

public final class StringUtils {
	public static final String TAG = StringUtils.class.getSimpleName();

	private static StringUtils instance = null;

	private StringUtils() {
	}

	public static StringUtils getInstance() {
		if (instance == null) {
			instance = new StringUtils();
		}
		return instance;
	}

	public static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		// A string already starting upper case is returned as the same object; hello becomes
		// Hello.
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}
}
