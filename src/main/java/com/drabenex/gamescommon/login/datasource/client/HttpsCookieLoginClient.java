package com.drabenex.gamescommon.login.datasource.client;

import com.drabenex.gamescommon.login.datasource.dto.DeviceInfo;
import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;

import n.f.c.o_2;
import n.f.e.a.n_2;

/**
 * Calls act on an existing user given by userId. linkGuestAccount instead takes the new server id,
 * and it alone wraps its result in o_2.
 */
public interface HttpsCookieLoginClient {
	void setRestTemplate(n_2 restTemplate);
	void setRootUrl(String rootUrl);
	void registerDevice(Long userId, DeviceInfo dto);
	void updateProfile(Long userId, UserInfo info);
	UserDTO socialLinkKeep(Long userId, SocialAccountDTO socialAccountDTO);
	UserDTO socialLink(Long userId, SocialAccountDTO socialAccountDTO);
	o_2<UserDTO> linkGuestAccount(Long newServerId, UserInfo info);
	n_2 getRestTemplate();
}
