/*
 * Reads the stored notification token from the repository and returns the Optional unchanged.
 */
package com.drabenex.gamescommon.notification.core;

import com.annimon.stream.Optional;

public class GetLocalNotificationToken {
	
	private TokenRepository repository;

	public GetLocalNotificationToken(TokenRepository repository) {
		this.repository = repository;
	}

	public Optional<String> execute() {
		return this.repository.getToken();
	}

}
