/*
 * Six message states, each holding a private integer code 1 to 6 in declaration order.
 */
package com.valtenex.answernsee.model;

public enum MessageStatus {

	NOT_SEEN(1), SEEN(2), DELETED(3), SENT(4), DELIVERED(5), IN_QUEQEQ(6);

	private final int code;

	private MessageStatus(int code) {
		this.code = code;
	}
}
