/*
 * Holds one user's data as read from the server and exposes it through IUserAvatarInfo. Most
 * getters return a field unchanged, and a few fields have two getters under different names. The
 * shown name comes from getVisibleUsername, which getName and getNameUnformatted build on.
 * Identity rests on id alone, through equals and hashCode.
 */
package com.drabenex.gamescommon.login.datasource.dto;

import com.drabenex.gamescommon.IUserAvatarInfo;
import com.drabenex.tools.nationality.Nationality;

import java.util.Date;

/**
 * A user as the server sends it (JSON field names). The name shown for a user is the Facebook name
 * when the user lets it be shown, else the username.
 */
public class UserDTO implements IUserAvatarInfo {

    private static final long serialVersionUID = 1L;

    public enum Gender {
        MALE, FEMALE
    }

    public enum Status {
        ONLINE, OFFLINE
    }

    /**
     * Stored only in the transient invitationStatus field below.
     */
    public enum InvitationStatus {
        NOT_INVITED, INVITING, INVITED
    }

    protected Long id;
    protected String username;
    protected String email;
    protected String photo_url;
    protected String facebook_id;
    protected String facebook_name;
    /**
     * The fb_show flags default to false, so a user read without them shows the username rather
     * than the Facebook name.
     */
    protected boolean fb_show_name;
    protected boolean fb_show_picture;
    protected boolean has_pass;
    protected boolean is_app_user;
    protected boolean is_favorite;
    protected Gender gender;
    protected Date birthdate;
    /**
     * The field is named country here but is read and written as nationality through the getters.
     */
    protected Nationality country;
    protected Integer age;
    protected Integer distance;
    protected Integer amountOfFriendsInCommon;
    protected Status online_status;
    protected Date last_active_date;
    protected ProfileFrame profile_frame;
    /**
     * Transient, so Java serialization and Gson's default settings skip it. It starts null on any
     * object read from data and is set only by setInvitationStatus.
     */
    protected transient InvitationStatus invitationStatus;

    public UserDTO() {
    }

    public UserDTO(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Changing id changes equals and hashCode, so it must not change while the object sits in a
     * hash-based set or map.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getPhotoUrl() {
        return photo_url;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photo_url = photoUrl;
    }

    @Override
    public String getFacebookId() {
        return facebook_id;
    }

    /**
     * Returns the same field as getFacebookId.
     */
    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebookId) {
        this.facebook_id = facebookId;
    }

    public String getFacebook_name() {
        return facebook_name;
    }

    public void setFacebook_name(String facebookName) {
        this.facebook_name = facebookName;
    }

    public boolean getFb_show_name() {
        return fb_show_name;
    }

    public void setFb_show_name(boolean fbShowName) {
        this.fb_show_name = fbShowName;
    }

    public boolean getFb_show_picture() {
        return fb_show_picture;
    }

    public void setFb_show_picture(boolean fbShowPicture) {
        this.fb_show_picture = fbShowPicture;
    }

    @Override
    public boolean isFbShowPicture() {
        return fb_show_picture;
    }

    public boolean getHas_pass() {
        return has_pass;
    }

    public void setHas_pass(boolean hasPass) {
        this.has_pass = hasPass;
    }

    public boolean getIs_app_user() {
        return is_app_user;
    }

    public void setIs_app_user(boolean isAppUser) {
        this.is_app_user = isAppUser;
    }

    @Override
    public boolean getIsAppUser() {
        return is_app_user;
    }

    public boolean isFavorite() {
        return is_favorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.is_favorite = isFavorite;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    @Override
    public Nationality getNationality() {
        return country;
    }

    public void setNationality(Nationality nationality) {
        this.country = nationality;
    }

    @Override
    public Integer getAge() {
        return age;
    }

    @Override
    public Integer getDistance() {
        return distance;
    }

    @Override
    public Integer getFriendsInCommon() {
        return amountOfFriendsInCommon;
    }

    @Override
    public Status getOnlineStatus() {
        return online_status;
    }

    public Date getLastActiveDate() {
        return last_active_date;
    }

    public ProfileFrame getProfileFrame() {
        return profile_frame;
    }

    @Override
    public InvitationStatus getInvitationStatus() {
        return invitationStatus;
    }

    @Override
    public void setInvitationStatus(InvitationStatus invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    /**
     * The Facebook name when the user shows it, else the username.
     */
    public String getVisibleUsername() {
        // Example: with fb_show_name true and facebook_name empty or null, the username is
        // returned; only a non-empty Facebook name with the flag set wins. The result is null when
        // username is null and the Facebook name is not used.
        if (fb_show_name && facebook_name != null && facebook_name.length() > 0) {
            return facebook_name;
        }
        return username;
    }

    @Override
    public String getName() {
        return getVisibleUsername();
    }

    /**
     * The name used to sort users: the shown name without case.
     */
    public String getNameUnformatted() {
        String name = getVisibleUsername();
        // A null name gives an empty string, so sorting never meets null. toLowerCase uses the
        // default locale.
        return name != null ? name.toLowerCase() : "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets a subclass instance equal a UserDTO with the same id; null fails the
        // check and returns false.
        if (!(o instanceof UserDTO)) {
            return false;
        }
        // Two distinct objects with null ids are never equal, even if every other field matches.
        return id != null && id.equals(((UserDTO) o).id);
    }

    @Override
    public int hashCode() {
        // Zero for a null id keeps hashCode consistent with equals, under which such objects only
        // equal themselves.
        return id != null ? id.hashCode() : 0;
    }
}
