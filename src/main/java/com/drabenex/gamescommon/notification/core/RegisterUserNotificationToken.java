package com.drabenex.gamescommon.notification.core;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;

import h.b.b_2;

public class RegisterUserNotificationToken  {
	private LoginDataSource loginDataSource;

	public RegisterUserNotificationToken(LoginDataSource loginDataSource) {
		super();
		this.loginDataSource = loginDataSource;
	}

	/**
	 * This passes the token to the login data source. Nothing is stored locally here.
	 */
	public b_2 execute(String token) {
		return this.loginDataSource.registerDeviceNotificationToken(token);
	}
}
