package com.drabenex.gamescommon.notification.core;

import h.b.b_2;
import h.b.f_2;

import java.util.concurrent.Callable;

public class StoreNotificationToken {
	
	private TokenRepository repository;

	public StoreNotificationToken(TokenRepository repository) {
		this.repository = repository;
	}

	public b_2 execute(String token) {
		return b_2.a((Callable<f_2>) () -> {
			try {
				this.repository.put(token);
				return b_2.b();
			} catch (Exception e) {
				return b_2.a(e);
			}
		});
	}

}
