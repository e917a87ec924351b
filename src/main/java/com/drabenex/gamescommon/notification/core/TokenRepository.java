package com.drabenex.gamescommon.notification.core;

import e.c.a.p;

/**
 * put, getToken and removeToken back the Store, Get/Generate and Clear use cases.
 */
public interface TokenRepository {

	void put(String token);
	
	boolean isEmpty();
	
	p<String> getToken();

	void removeToken();
	
}
