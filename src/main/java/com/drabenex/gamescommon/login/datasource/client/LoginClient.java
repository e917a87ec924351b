/*
 * Declares a login client set up through its RestTemplate and root URL setters, covering
 * social-account check and unlink by id, user search by query, password reset and logout; unlike
 * the HTTPS clients, no result is wrapped in ResponseEntity.
 */
package com.drabenex.gamescommon.login.datasource.client;

import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;

import org.springframework.web.client.RestTemplate;

public interface LoginClient {

	void setRestTemplate(RestTemplate restTemplate);
	void setRootUrl(String rootUrl);
	UserDTO checkSocialAccount(Long id, SocialAccountDTO dto);
	void socialUnlink(Long id, String name);
	UserListDTO search(String query);
	void resetPassword(UserInfo userInfo);
    public void logout(Long registerID);
}
