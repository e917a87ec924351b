/*
 * Carries the user fields that login, sign-up and password-reset requests send. Each constructor
 * fills a subset of the fields and leaves the rest null, and setters fill any other field before
 * sending. The device travels inside this object as user_device.
 */
package com.drabenex.gamescommon.login.datasource.dto;

import com.drabenex.tools.nationality.Nationality;

import java.io.Serializable;
import java.util.Date;

/**
 * What the login and sign-up requests send about the user (JSON field names).
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String username;
    private String email;
    private String password;
    private String new_password;
    private String language;
    /**
     * Boxed Booleans stay null when unset, so a flag that was never given stays distinct from
     * false.
     */
    private Boolean guest;
    private Boolean autogenerate_username;
    private Boolean validate_domain;
    private Date birthdate;
    private UserDTO.Gender gender;
    /**
     * The JSON field here is nationality, while UserDTO names the same kind of value country.
     */
    private Nationality nationality;
    /**
     * This is null unless a constructor taking a DeviceInfo, or setUser_device, set it.
     */
    private DeviceInfo user_device;

    public UserInfo() {
    }

    /**
     * Sets only the email; every other field stays null.
     */
    public UserInfo(String email) {
        this.email = email;
    }

    public UserInfo(String email, DeviceInfo deviceInfo) {
        this.email = email;
        this.user_device = deviceInfo;
    }

    /**
     * Sets email, password and device; username and language stay null.
     */
    public UserInfo(String email, String password, DeviceInfo deviceInfo) {
        this.email = email;
        this.password = password;
        this.user_device = deviceInfo;
    }

    /**
     * Sets username, email, device and language, with no password.
     */
    public UserInfo(String username, String email, DeviceInfo deviceInfo, String language) {
        this.username = username;
        this.email = email;
        this.user_device = deviceInfo;
        this.language = language;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The setters do no checks; an empty or null value is kept as given.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String newPassword) {
        this.new_password = newPassword;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Boolean getGuest() {
        return guest;
    }

    public void setGuest(Boolean guest) {
        this.guest = guest;
    }

    public Boolean getAutogenerate_username() {
        return autogenerate_username;
    }

    public void setAutogenerate_username(Boolean autogenerateUsername) {
        this.autogenerate_username = autogenerateUsername;
    }

    public Boolean getValidate_domain() {
        return validate_domain;
    }

    public void setValidate_domain(Boolean validateDomain) {
        this.validate_domain = validateDomain;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public UserDTO.Gender getGender() {
        return gender;
    }

    public void setGender(UserDTO.Gender gender) {
        this.gender = gender;
    }

    public Nationality getNationality() {
        return nationality;
    }

    public void setNationality(Nationality nationality) {
        this.nationality = nationality;
    }

    public DeviceInfo getUser_device() {
        return user_device;
    }

    public void setUser_device(DeviceInfo userDevice) {
        this.user_device = userDevice;
    }
}
