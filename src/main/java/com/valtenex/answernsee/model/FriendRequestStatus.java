/*
 * Three friend request states, each holding a private integer code 1 to 3.
 */
package com.valtenex.answernsee.model;

public enum FriendRequestStatus {
	WAITING(1), ACCEPTED(2), REJECTED(3);

	private final int code;

	private FriendRequestStatus(int code) {
		this.code = code;
	}
}
