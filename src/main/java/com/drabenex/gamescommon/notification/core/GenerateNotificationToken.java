/*
 * Gets a new notification token as a Maybe only when none is stored locally. If a token already
 * exists it completes empty. The new token is not saved here.
 */
package com.drabenex.gamescommon.notification.core;

import android.content.Context;

import com.drabenex.gamescommon.notification.INotificationRegister;

import io.reactivex.Maybe;

public class GenerateNotificationToken {

	private INotificationRegister notificationRegister;
	private TokenRepository tokenRepository;	
		
	public GenerateNotificationToken(INotificationRegister notificationRegister, TokenRepository tokenRepository) {
		this.notificationRegister = notificationRegister;
		this.tokenRepository = tokenRepository;		
	}
	
	public Maybe<String> execute(Context context) {
		// defer runs the repository check at subscription time, not when execute is called, so
		// each subscriber sees the current stored state.
		return Maybe.defer(() -> {
			try {
				// If getToken().isPresent() holds, Maybe.empty() is returned and register is not called.
				return this.tokenRepository.getToken().isPresent() ? Maybe.<String>empty() : this.notificationRegister.register(context).toMaybe();
			} catch (Exception e) {
				// A failure thrown by getToken or register becomes an error signal rather than
				// being thrown to the caller.
				return Maybe.error(e);
			}
		});
	}
	
}
