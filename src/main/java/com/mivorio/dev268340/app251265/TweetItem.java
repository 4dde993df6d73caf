/*
 * Wraps a twitter4j Status with a label, and its accessors always answer, even without a status.
 * They return -1 for the id and an empty string for the user name, screen name and text.
 */
package com.mivorio.dev268340.app251265;

import twitter4j.Status;
import twitter4j.User;

final public class TweetItem {
	Status status = null;
	final String label;
	
	public TweetItem( Status status, String label ) {
		this.status = status;
		this.label = label;
	}
	
	public boolean hasStatus() {
		return (status != null);
	}
	
	public long getId() {
		long id = -1;
		if ( status != null ) {
			id = status.getId();
		}
		return id;
	}

	public String getUserName() {
		String result = "";
		if ( status != null ) {
			User user = status.getUser();
			// A status without a user gives an empty name instead of failing.
			if ( user != null ) {
				result = user.getName();
			}
		}
		return result;
	}

	public String getScreenName() {
		String result = "";
		if ( status != null ) {
			User user = status.getUser();
			if ( user != null ) {
				result = user.getScreenName();
			}
		}
		return result;
	}
	
	public String getText() {
		String result = "";
		if ( status != null ) {
			result = status.getText();
		}
		return result;
	}
}
