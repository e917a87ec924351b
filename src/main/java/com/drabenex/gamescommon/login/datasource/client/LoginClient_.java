/*
 * Sends account requests through one shared RestTemplate. Each method fills a map of URI
 * variables, joins rootUrl with a path template and calls exchange, then returns the decoded body
 * or nothing. rootUrl starts empty, so setRootUrl has to run before any request; otherwise the
 * bare paths are used.
 */
package com.drabenex.gamescommon.login.datasource.client;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.util.HashMap;
import java.util.Map;

/**
 * Account calls that return plain values: social account check and unlink, user search, password
 * reset and logout.
 */
public final class LoginClient_ implements LoginClient {

    private RestTemplate restTemplate;
    private String rootUrl;

    public LoginClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        // The default converters are cleared so that only the form and Gson converters added below
        // read and write bodies.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        // The whole template is replaced, converters included, so the form and Gson setup from the
        // constructor no longer applies.
        this.restTemplate = restTemplate;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public UserDTO checkSocialAccount(Long id, SocialAccountDTO dto) {
        HttpEntity<SocialAccountDTO> data = new HttpEntity<SocialAccountDTO>(dto);
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", id);
        // With id 42 the path becomes /users/42/social-accounts after rootUrl. getBody() is null
        // when the reply has no body.
        return restTemplate.exchange(rootUrl.concat("/users/{userId}/social-accounts"), HttpMethod.POST, data, UserDTO.class, vars).getBody();
    }

    @Override
    public void socialUnlink(Long id, String name) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", id);
        vars.put("name", name);
        // With no request body and no response type, the reply is not read. With the default error
        // handler, an error status throws.
        restTemplate.exchange(rootUrl.concat("/users/{userId}/link/{name}"), HttpMethod.DELETE, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }

    @Override
    public UserListDTO search(String query) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("query", query);
        // The query fills the email parameter through URI variable expansion, not string joining.
        return restTemplate.exchange(rootUrl.concat("/users?email={query}"), HttpMethod.GET, null, UserListDTO.class, vars).getBody();
    }

    @Override
    public void resetPassword(UserInfo userInfo) {
        HttpEntity<UserInfo> data = new HttpEntity<UserInfo>(userInfo);
        // The variable map is empty because this path has no placeholders.
        restTemplate.exchange(rootUrl.concat("/password-recovery"), HttpMethod.POST, data, (Class<Object>) null, new HashMap<String, Object>());
    }

    @Override
    public void logout(Long registerID) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", registerID);
        restTemplate.exchange(rootUrl.concat("/users/{userId}/logout"), HttpMethod.POST, (HttpEntity<?>) null, (Class<Object>) null, vars);
    }
}
