/*
 * Hands a device notification token to LoginDataSource.registerDeviceNotificationToken and returns
 * that Completable as is. It neither stores nor checks the token.
 */
package com.drabenex.gamescommon.notification.core;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;

import io.reactivex.Completable;

public class RegisterUserNotificationToken  {
	private LoginDataSource loginDataSource;

	public RegisterUserNotificationToken(LoginDataSource loginDataSource) {
		super();
		this.loginDataSource = loginDataSource;
	}

	public Completable execute(String token) {
		return this.loginDataSource.registerDeviceNotificationToken(token);
	}
}
