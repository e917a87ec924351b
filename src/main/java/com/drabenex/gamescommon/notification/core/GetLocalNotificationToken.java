package com.drabenex.gamescommon.notification.core;

import e.c.a.p;

public class GetLocalNotificationToken {
	
	private TokenRepository repository;

	public GetLocalNotificationToken(TokenRepository repository) {
		this.repository = repository;
	}

	/**
	 * This reads the stored token only and never asks the register for one.
	 */
	public p<String> execute() {
		return this.repository.getToken();
	}

}
