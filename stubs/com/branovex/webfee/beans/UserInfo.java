// Stand-in for the SMS billing SDK's user record (UserInfo): the user id and phone number that
// PreferenceUtil keeps.
package com.branovex.webfee.beans;

public class UserInfo {
	private final int userID;
	private final String phoneNumber;

	public UserInfo(int userID, String phoneNumber) {
		this.userID = userID;
		this.phoneNumber = phoneNumber;
	}

	public int getUserID() {
		return userID;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
}
