/*
 * Saves a token to the repository inside a deferred Completable. The write happens on each
 * subscription, and an exception thrown by put arrives as an error signal.
 */
package com.drabenex.gamescommon.notification.core;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.util.concurrent.Callable;

public class StoreNotificationToken {
	
	private TokenRepository repository;

	public StoreNotificationToken(TokenRepository repository) {
		this.repository = repository;
	}

	public Completable execute(String token) {
		return Completable.defer((Callable<CompletableSource>) () -> {
			try {
				this.repository.put(token);
				return Completable.complete();
			} catch (Exception e) {
				return Completable.error(e);
			}
		});
	}

}
