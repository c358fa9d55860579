/*
 * Three privacy levels, each holding a private integer code 1 to 3.
 */
package com.valtenex.answernsee.model;

public enum PrivacyLevel {
	PUBLIC(1), ONLY_FRIENDS(2), PRIVATE(3);

	private final int code;

	private PrivacyLevel(int code) {
		this.code = code;
	}
}
