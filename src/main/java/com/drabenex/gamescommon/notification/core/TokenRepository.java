/*
 * Storage contract for one notification token: write it, check for it, read it as an Optional, and
 * delete it.
 */
package com.drabenex.gamescommon.notification.core;

import com.annimon.stream.Optional;

public interface TokenRepository {

	void put(String token);
	
	boolean isEmpty();
	
	Optional<String> getToken();

	void removeToken();
	
}
