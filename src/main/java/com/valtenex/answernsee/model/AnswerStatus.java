/*
 * Three answer states, each holding a private integer code 1 to 3.
 */
package com.valtenex.answernsee.model;

public enum AnswerStatus {
	TRUE(1), FALSE(2), NOT_ANSWERED(3);

	private final int code;

	private AnswerStatus(int code) {
		this.code = code;
	}
}
