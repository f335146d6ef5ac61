// GetJar SDK stand-in: string checks.
package com.getjar.sdk.utilities;

public class StringUtility {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
