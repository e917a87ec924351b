package com.drabenex.gamescommon.login.datasource.client;

import com.drabenex.gamescommon.login.datasource.dto.DeviceInfo;
import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;

import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * Calls act on an existing user given by userId. linkGuestAccount instead takes the new server id,
 * and it alone wraps its result in ResponseEntity.
 */
public interface HttpsCookieLoginClient {
	void setRestTemplate(RestTemplate restTemplate);
	void setRootUrl(String rootUrl);
	void registerDevice(Long userId, DeviceInfo dto);
	void updateProfile(Long userId, UserInfo info);
	UserDTO socialLinkKeep(Long userId, SocialAccountDTO socialAccountDTO);
	UserDTO socialLink(Long userId, SocialAccountDTO socialAccountDTO);
	ResponseEntity<UserDTO> linkGuestAccount(Long newServerId, UserInfo info);
	RestTemplate getRestTemplate();
}
