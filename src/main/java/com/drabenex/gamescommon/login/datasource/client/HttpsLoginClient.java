package com.drabenex.gamescommon.login.datasource.client;

import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;

import n.f.c.o_2;
import n.f.e.a.n_2;

/**
 * No call takes a user id; the user is identified only through the DTO. Every call returns its
 * UserDTO wrapped in o_2.
 */
public interface HttpsLoginClient {
	void setRestTemplate(n_2 restTemplate);
	void setRootUrl(String rootUrl);
	o_2<UserDTO> socialUsers(SocialAccountDTO socialAccountDTO);
	o_2<UserDTO> socialLogin(SocialAccountDTO socialAccountDTO);
	o_2<UserDTO> createUser(UserInfo info);
	o_2<UserDTO> createGuestUser(UserInfo info);
	o_2<UserDTO> createAnonymousUser(UserInfo info);
	o_2<UserDTO> login(UserInfo info);
}
