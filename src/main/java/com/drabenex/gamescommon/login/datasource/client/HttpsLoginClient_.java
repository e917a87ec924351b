/*
 * Posts sign-up and login bodies to fixed paths under rootUrl through a Spring RestTemplate
 * limited to form and Gson JSON converters. No path holds a variable, so each call passes an empty
 * map. rootUrl must be set before use because it starts empty.
 */
package com.drabenex.gamescommon.login.datasource.client;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.util.HashMap;

/**
 * Sign-up and login calls. Each returns the whole response, so the caller can read the session
 * cookie from its headers.
 */
public final class HttpsLoginClient_ implements HttpsLoginClient {

    private RestTemplate restTemplate;
    private String rootUrl;

    public HttpsLoginClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        // Clearing first leaves exactly these two converters, so the UserDTO answer is read with
        // Gson.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        // A template set here replaces the constructor's one along with its converters; unlike the
        // cookie client there is no getter to read it back.
        this.restTemplate = restTemplate;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public ResponseEntity<UserDTO> socialUsers(SocialAccountDTO socialAccountDTO) {
        HttpEntity<SocialAccountDTO> data = new HttpEntity<SocialAccountDTO>(socialAccountDTO);
        // With the default error handling an error status throws instead of returning, so only
        // successful responses reach the caller.
        return restTemplate.exchange(rootUrl.concat("/social-users"), HttpMethod.POST, data, UserDTO.class, new HashMap<String, Object>());
    }

    @Override
    public ResponseEntity<UserDTO> socialLogin(SocialAccountDTO socialAccountDTO) {
        HttpEntity<SocialAccountDTO> data = new HttpEntity<SocialAccountDTO>(socialAccountDTO);
        // Same SocialAccountDTO body as socialUsers, sent to the login path instead.
        return restTemplate.exchange(rootUrl.concat("/social-login"), HttpMethod.POST, data, UserDTO.class, new HashMap<String, Object>());
    }

    @Override
    public ResponseEntity<UserDTO> createUser(UserInfo info) {
        HttpEntity<UserInfo> data = new HttpEntity<UserInfo>(info);
        return restTemplate.exchange(rootUrl.concat("/users"), HttpMethod.POST, data, UserDTO.class, new HashMap<String, Object>());
    }

    @Override
    public ResponseEntity<UserDTO> createGuestUser(UserInfo info) {
        HttpEntity<UserInfo> data = new HttpEntity<UserInfo>(info);
        // The guest and anonymous sign-ups differ from createUser only in path; the UserInfo body
        // is the same type.
        return restTemplate.exchange(rootUrl.concat("/users/guest"), HttpMethod.POST, data, UserDTO.class, new HashMap<String, Object>());
    }

    @Override
    public ResponseEntity<UserDTO> createAnonymousUser(UserInfo info) {
        HttpEntity<UserInfo> data = new HttpEntity<UserInfo>(info);
        return restTemplate.exchange(rootUrl.concat("/users/anonymous"), HttpMethod.POST, data, UserDTO.class, new HashMap<String, Object>());
    }

    @Override
    public ResponseEntity<UserDTO> login(UserInfo info) {
        HttpEntity<UserInfo> data = new HttpEntity<UserInfo>(info);
        // Credentials go in the JSON body, never in the URL, since the path is fixed.
        return restTemplate.exchange(rootUrl.concat("/login"), HttpMethod.POST, data, UserDTO.class, new HashMap<String, Object>());
    }
}
