package com.drabenex.gamescommon.notification.core;

import android.content.Context;

import com.drabenex.gamescommon.notification.INotificationRegister;

import h.b.i_2;

public class GenerateNotificationToken {

	private INotificationRegister notificationRegister;
	private TokenRepository tokenRepository;	
		
	public GenerateNotificationToken(INotificationRegister notificationRegister, TokenRepository tokenRepository) {
		this.notificationRegister = notificationRegister;
		this.tokenRepository = tokenRepository;		
	}
	
	public i_2<String> execute(Context context) {
		return i_2.a(() -> {
			try {
				// If getToken().c() holds, i_2.b() is returned and register is not called.
				return this.tokenRepository.getToken().c() ? i_2.b() : this.notificationRegister.register(context).b();
			} catch (Exception e) {
				return i_2.a(e);
			}
		});
	}
	
}
