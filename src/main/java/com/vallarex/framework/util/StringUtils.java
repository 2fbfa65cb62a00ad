/*
 * Emptiness checks where null and "" both count as empty.
 */
package com.vallarex.framework.util;

public class StringUtils {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
