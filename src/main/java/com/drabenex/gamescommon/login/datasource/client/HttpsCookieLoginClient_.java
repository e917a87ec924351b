/*
 * Sends account calls for one user id as REST requests through a Spring RestTemplate, with Gson
 * JSON bodies, paths made by appending to rootUrl and {userId} filled from a map. setRootUrl must
 * be called first, since rootUrl starts empty and the path alone is not a full address.
 * setRestTemplate swaps in another template with whatever configuration it carries.
 */
package com.drabenex.gamescommon.login.datasource.client;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.dto.DeviceInfo;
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
import java.util.Map;

/**
 * Calls on the signed-in user's account; the session cookie goes with each request.
 */
public final class HttpsCookieLoginClient_ implements HttpsCookieLoginClient {

    private RestTemplate restTemplate;
    private String rootUrl;

    public HttpsCookieLoginClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        // The default converters are dropped, so only form data and Gson-written JSON can be sent
        // or read.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        // Replacing the template also drops the converters set in the constructor unless the new
        // one has its own.
        this.restTemplate = restTemplate;
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public void registerDevice(Long userId, DeviceInfo dto) {
        HttpEntity<DeviceInfo> data = new HttpEntity<DeviceInfo>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        // A null response type means no body is read back; with the default error handling, an
        // error status from the server surfaces as an exception from exchange, as in every call
        // here.
        restTemplate.exchange(rootUrl.concat("/users/{userId}/devices"), HttpMethod.POST, data, (Class<Object>) null, vars);
    }

    @Override
    public void updateProfile(Long userId, UserInfo info) {
        HttpEntity<UserInfo> data = new HttpEntity<UserInfo>(info);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/profile"), HttpMethod.PUT, data, (Class<Object>) null, vars);
    }

    @Override
    public UserDTO socialLinkKeep(Long userId, SocialAccountDTO socialAccountDTO) {
        HttpEntity<SocialAccountDTO> data = new HttpEntity<SocialAccountDTO>(socialAccountDTO);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        // Same call as socialLink with keep=true added to the query; only the body, the returned
        // user, goes back to the caller.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/link?keep=true"), HttpMethod.POST, data, UserDTO.class, vars).getBody();
    }

    @Override
    public UserDTO socialLink(Long userId, SocialAccountDTO socialAccountDTO) {
        HttpEntity<SocialAccountDTO> data = new HttpEntity<SocialAccountDTO>(socialAccountDTO);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/link"), HttpMethod.POST, data, UserDTO.class, vars).getBody();
    }

    @Override
    public ResponseEntity<UserDTO> linkGuestAccount(Long newServerId, UserInfo info) {
        HttpEntity<UserInfo> data = new HttpEntity<UserInfo>(info);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", newServerId);
        // The guest account's new server id fills {userId}; the whole response comes back, headers
        // included, rather than only the body.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/guest-link"), HttpMethod.POST, data, UserDTO.class, vars);
    }
}
