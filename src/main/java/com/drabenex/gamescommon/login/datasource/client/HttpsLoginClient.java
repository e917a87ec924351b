package com.drabenex.gamescommon.login.datasource.client;

import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;

import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * No call takes a user id; the user is identified only through the DTO. Every call returns its
 * UserDTO wrapped in ResponseEntity.
 */
public interface HttpsLoginClient {
	void setRestTemplate(RestTemplate restTemplate);
	void setRootUrl(String rootUrl);
	ResponseEntity<UserDTO> socialUsers(SocialAccountDTO socialAccountDTO);
	ResponseEntity<UserDTO> socialLogin(SocialAccountDTO socialAccountDTO);
	ResponseEntity<UserDTO> createUser(UserInfo info);
	ResponseEntity<UserDTO> createGuestUser(UserInfo info);
	ResponseEntity<UserDTO> createAnonymousUser(UserInfo info);
	ResponseEntity<UserDTO> login(UserInfo info);
}
