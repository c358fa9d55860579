/*
 * Two public static regex slots shared by any code in the process.
 */
package com.valtenex.answernsee.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternHolder {
	public static Matcher matcher;
	public static Pattern pattern;
}
