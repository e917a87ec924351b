/*
 * Maps a user JSON object onto a record with getters only. Plain string fields come straight from
 * their keys and stay null when a key is missing. The nested age range, location and cover objects
 * are passed to their own parsers. fromJson returns null only when its input is null.
 */
package com.drabenex.tools.social.facebook.graph;

import org.json.JSONObject;

public class FacebookUser {
    private FacebookAgeRange ageRange;
    private String id;
    private String birthday;
    private String email;
    private String firstName;
    private String gender;
    private Boolean installed;
    private String lastName;
    private FacebookLocation location;
    private String middleName;
    private String name;
    private FacebookCover cover;

    private FacebookUser() {
    }

    public static FacebookUser fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        FacebookUser user = new FacebookUser();
        // The age range is never null here, even when the JSON has no "age_range"; in that case
        // both of its bounds are null.
        user.ageRange = FacebookAgeRange.createWithJSONObject(jsonObject);
        user.id = jsonObject.optString("id", null);
        user.birthday = jsonObject.optString("birthday", null);
        user.email = jsonObject.optString("email", null);
        user.firstName = jsonObject.optString("first_name", null);
        user.gender = jsonObject.optString("gender", null);
        // installed is set only when the key exists, so null means the key was absent and false
        // means it was present; a present value that is not a boolean also becomes false.
        if (jsonObject.has("installed")) {
            user.installed = jsonObject.optBoolean("installed");
        }
        user.lastName = jsonObject.optString("last_name", null);
        // optJSONObject returns null when "location" is absent or is not an object, and
        // FacebookLocation.fromJson passes that null through, so getLocation and likewise getCover
        // may return null.
        user.location = FacebookLocation.fromJson(jsonObject.optJSONObject("location"));
        user.middleName = jsonObject.optString("middle_name", null);
        user.name = jsonObject.optString("name", null);
        user.cover = FacebookCover.fromJson(jsonObject.optJSONObject("cover"));

        return user;
    }

    public FacebookAgeRange getAgeRange() {
        return ageRange;
    }

    public String getBirthday() {
        return birthday;
    }

    public FacebookCover getCover() {
        return cover;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public Boolean getInstalled() {
        return installed;
    }

    public String getLast_name() {
        return lastName;
    }

    public FacebookLocation getLocation() {
        return location;
    }

    public String getMiddle_name() {
        return middleName;
    }

    public String getName() {
        return name;
    }
}
