/*
 * Stores and reads the session cookie, the user's id and profile fields, and an installation id,
 * all in one private preferences file. storeCredentials writes a whole sign-in at once, the
 * single-field store methods update pieces later, and cleanCredentials wipes all but the
 * installation id. Every read and write goes through preferences(), so context must be set before
 * any call.
 */
package com.drabenex.gamescommon.login.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.nationality.Nationality;

import java.util.Date;
import java.util.UUID;

/**
 * Keeps the signed-in user's session (cookie) and profile fields in the app's private
 * preferences. A stored cookie means a session.
 */
public class CredentialsManager {

    private static final String PREFERENCES_FILE = "credentials";

    /**
     * Keys inside the preferences file; renaming one hides the values stored under the old name
     * from every read.
     */
    private static final String COOKIE = "cookie";
    private static final String USER_ID = "user_id";
    private static final String EMAIL = "email";
    private static final String USERNAME = "username";
    private static final String HAS_PASS = "has_pass";
    private static final String PHOTO_URL = "photo_url";
    private static final String FACEBOOK_ID = "facebook_id";
    private static final String FACEBOOK_NAME = "facebook_name";
    private static final String FB_SHOW_NAME = "fb_show_name";
    private static final String FB_SHOW_PICTURE = "fb_show_picture";
    private static final String GENDER = "gender";
    private static final String BIRTHDATE = "birthdate";
    private static final String NATIONALITY = "nationality";
    private static final String INSTALLATION_ID = "installation_id";

    /**
     * Must be set before any other call, since preferences() dereferences it.
     */
    protected Context context;

    /**
     * Looks the file up on each call instead of keeping a reference.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public void storeCredentials(String cookie, long userId, String email, String username, boolean hasPass,
                                 String photoUrl, String facebookId, String facebookName, boolean fbShowName,
                                 boolean fbShowPicture, UserDTO.Gender gender, Date birthDate, Nationality nationality) {
        // All fields go into one edit that is applied together, so the in-memory values never mix
        // two sign-ins. A null gender or nationality is put as a null string, which removes the
        // key; a null birth date is stored as 0.
        preferences().edit()
                .putString(COOKIE, cookie)
                .putLong(USER_ID, userId)
                .putString(EMAIL, email)
                .putString(USERNAME, username)
                .putBoolean(HAS_PASS, hasPass)
                .putString(PHOTO_URL, photoUrl)
                .putString(FACEBOOK_ID, facebookId)
                .putString(FACEBOOK_NAME, facebookName)
                .putBoolean(FB_SHOW_NAME, fbShowName)
                .putBoolean(FB_SHOW_PICTURE, fbShowPicture)
                .putString(GENDER, gender != null ? gender.name() : null)
                .putLong(BIRTHDATE, birthDate != null ? birthDate.getTime() : 0)
                .putString(NATIONALITY, nationality != null ? nationality.name() : null)
                .apply();
    }

    /**
     * Forgets the session and the user; the installation id stays.
     */
    public void cleanCredentials() {
        // The installation id is read first because clear() wipes it; within one editor the clear
        // is done before the puts, so putting it back survives.
        String installationId = preferences().getString(INSTALLATION_ID, null);
        preferences().edit().clear().putString(INSTALLATION_ID, installationId).apply();
    }

    public boolean isUserSignedIn() {
        // Needs both a cookie and a non-zero id: a stored cookie with id 0, the default when no id
        // is stored, counts as signed out.
        return getCookie() != null && getUserId() != 0;
    }

    public String getCookie() {
        return preferences().getString(COOKIE, null);
    }

    public long getUserId() {
        // 0 stands for no stored id.
        return preferences().getLong(USER_ID, 0);
    }

    public String getEmail() {
        return preferences().getString(EMAIL, null);
    }

    public void storeEmail(String email) {
        preferences().edit().putString(EMAIL, email).apply();
    }

    public String getUsername() {
        return preferences().getString(USERNAME, null);
    }

    public void storeUsername(String username) {
        preferences().edit().putString(USERNAME, username).apply();
    }

    public boolean getHasPass() {
        return preferences().getBoolean(HAS_PASS, false);
    }

    public void storeHasPass(boolean hasPass) {
        preferences().edit().putBoolean(HAS_PASS, hasPass).apply();
    }

    public String getPhotoUrl() {
        return preferences().getString(PHOTO_URL, null);
    }

    public void storePhotoUrl(String photoUrl) {
        preferences().edit().putString(PHOTO_URL, photoUrl).apply();
    }

    public String getFacebookId() {
        return preferences().getString(FACEBOOK_ID, null);
    }

    public void storeFacebookId(String facebookId) {
        preferences().edit().putString(FACEBOOK_ID, facebookId).apply();
    }

    public String getFacebookName() {
        return preferences().getString(FACEBOOK_NAME, null);
    }

    public void storeFacebookName(String facebookName) {
        preferences().edit().putString(FACEBOOK_NAME, facebookName).apply();
    }

    public boolean getFbShowName() {
        return preferences().getBoolean(FB_SHOW_NAME, false);
    }

    public void storeFbShowName(boolean fbShowName) {
        preferences().edit().putBoolean(FB_SHOW_NAME, fbShowName).apply();
    }

    public boolean getFbShowPicture() {
        return preferences().getBoolean(FB_SHOW_PICTURE, false);
    }

    public void storeFbShowPicture(boolean fbShowPicture) {
        preferences().edit().putBoolean(FB_SHOW_PICTURE, fbShowPicture).apply();
    }

    public UserDTO.Gender getGender() {
        String gender = preferences().getString(GENDER, null);
        // Read back with valueOf, so a stored name with no Gender constant throws
        // IllegalArgumentException.
        return gender != null ? UserDTO.Gender.valueOf(gender) : null;
    }

    public Date getBirthDate() {
        long birthDate = preferences().getLong(BIRTHDATE, 0);
        // 0 means none: a null birth date was stored as 0, and a real birth date of 1970-01-01
        // 00:00 UTC, whose time is also 0, reads back as null too.
        return birthDate != 0 ? new Date(birthDate) : null;
    }

    public Nationality getNationality() {
        String nationality = preferences().getString(NATIONALITY, null);
        // As with gender, a stored name with no Nationality constant throws
        // IllegalArgumentException.
        return nationality != null ? Nationality.valueOf(nationality) : null;
    }

    public void storeNationality(Nationality nationality) {
        // A null nationality removes the stored value, so getNationality returns null afterwards.
        preferences().edit().putString(NATIONALITY, nationality != null ? nationality.name() : null).apply();
    }

    /**
     * The id of this installation; when none is stored and create is true, a new random one is
     * stored and returned.
     */
    public String getInstallationId(boolean create) {
        String installationId = preferences().getString(INSTALLATION_ID, null);
        // With create false the result may be null; with create true the first call stores a
        // random UUID string, and later calls return that same value until it is overwritten or
        // removed.
        if (installationId == null && create) {
            installationId = UUID.randomUUID().toString();
            storeInstallationId(installationId);
        }
        return installationId;
    }

    public void storeInstallationId(String installationId) {
        // Overwrites any existing id; passing null removes it.
        preferences().edit().putString(INSTALLATION_ID, installationId).apply();
    }
}
