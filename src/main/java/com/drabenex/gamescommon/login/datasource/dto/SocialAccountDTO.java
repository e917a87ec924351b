/*
 * Carries a social account's id, access token and name, optionally with user info and email.
 * Values are set only through the constructors, each of which chains to the shorter one and adds
 * one field.
 */
package com.drabenex.gamescommon.login.datasource.dto;

import java.io.Serializable;

/**
 * A social network account (id and access token) sent to log in, sign up or link with it.
 */
public class SocialAccountDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String access_token;
    private String name;
    private String email;
    /**
     * This is null unless one of the two longer constructors was used; email likewise needs the
     * five-argument one.
     */
    private UserInfo user_info;

    public SocialAccountDTO() {
    }

    public SocialAccountDTO(String id, String accessToken, String name) {
        this.id = id;
        this.access_token = accessToken;
        this.name = name;
    }

    public SocialAccountDTO(String id, String accessToken, String name, UserInfo userInfo) {
        // Delegates so that the three base fields are set in one place.
        this(id, accessToken, name);
        this.user_info = userInfo;
    }

    public SocialAccountDTO(String id, String accessToken, String name, UserInfo userInfo, String email) {
        this(id, accessToken, name, userInfo);
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public UserInfo getUser_info() {
        return user_info;
    }
}
