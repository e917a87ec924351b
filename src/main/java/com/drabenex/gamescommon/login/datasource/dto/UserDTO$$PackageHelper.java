/*
 * Reads and writes UserDTO's protected fields from code outside its package, through static
 * methods that take the target object. Each of the twenty stored fields has a pair: one method
 * returns the field, the other assigns the given value. Neither does any check, and neither goes
 * through UserDTO's own getters and setters. The transient invitationStatus has no pair. A value
 * written here is what UserDTO's getters then return.
 */
package com.drabenex.gamescommon.login.datasource.dto;

import com.drabenex.tools.nationality.Nationality;

import java.util.Date;

/**
 * Field access for the Parceler classes of UserDTO subclasses in other packages.
 */
public final class UserDTO$$PackageHelper {

    /**
     * The constructor is private so that this class, which has only static members, is never
     * instantiated.
     */
    private UserDTO$$PackageHelper() {
    }

    /**
     * A null target throws NullPointerException here and in every other method, since each one
     * dereferences it.
     */
    public static Long accessUserDTO$FG$id(UserDTO target) {
        return target.id;
    }

    public static void accessUserDTO$FS$id(UserDTO target, Long value) {
        // Writing id changes equals and hashCode, so a UserDTO already held in a hash-based set or
        // map can no longer be found by it.
        target.id = value;
    }

    public static String accessUserDTO$FG$username(UserDTO target) {
        return target.username;
    }

    public static void accessUserDTO$FS$username(UserDTO target, String value) {
        target.username = value;
    }

    public static String accessUserDTO$FG$email(UserDTO target) {
        return target.email;
    }

    public static void accessUserDTO$FS$email(UserDTO target, String value) {
        target.email = value;
    }

    public static String accessUserDTO$FG$photo_url(UserDTO target) {
        return target.photo_url;
    }

    /**
     * The field is assigned directly, as UserDTO.setPhotoUrl does.
     */
    public static void accessUserDTO$FS$photo_url(UserDTO target, String value) {
        target.photo_url = value;
    }

    public static String accessUserDTO$FG$facebook_id(UserDTO target) {
        return target.facebook_id;
    }

    public static void accessUserDTO$FS$facebook_id(UserDTO target, String value) {
        target.facebook_id = value;
    }

    public static String accessUserDTO$FG$facebook_name(UserDTO target) {
        return target.facebook_name;
    }

    public static void accessUserDTO$FS$facebook_name(UserDTO target, String value) {
        target.facebook_name = value;
    }

    /**
     * These are primitive booleans: the getters return false, never null, for a value that was
     * never set.
     */
    public static boolean accessUserDTO$FG$fb_show_name(UserDTO target) {
        return target.fb_show_name;
    }

    public static void accessUserDTO$FS$fb_show_name(UserDTO target, boolean value) {
        target.fb_show_name = value;
    }

    public static boolean accessUserDTO$FG$fb_show_picture(UserDTO target) {
        return target.fb_show_picture;
    }

    public static void accessUserDTO$FS$fb_show_picture(UserDTO target, boolean value) {
        target.fb_show_picture = value;
    }

    public static boolean accessUserDTO$FG$has_pass(UserDTO target) {
        return target.has_pass;
    }

    public static void accessUserDTO$FS$has_pass(UserDTO target, boolean value) {
        target.has_pass = value;
    }

    public static boolean accessUserDTO$FG$is_app_user(UserDTO target) {
        return target.is_app_user;
    }

    public static void accessUserDTO$FS$is_app_user(UserDTO target, boolean value) {
        target.is_app_user = value;
    }

    public static boolean accessUserDTO$FG$is_favorite(UserDTO target) {
        return target.is_favorite;
    }

    public static void accessUserDTO$FS$is_favorite(UserDTO target, boolean value) {
        target.is_favorite = value;
    }

    public static UserDTO.Gender accessUserDTO$FG$gender(UserDTO target) {
        return target.gender;
    }

    public static void accessUserDTO$FS$gender(UserDTO target, UserDTO.Gender value) {
        target.gender = value;
    }

    /**
     * Returns the stored Date object itself, so changing that object changes the user's birthdate
     * too.
     */
    public static Date accessUserDTO$FG$birthdate(UserDTO target) {
        return target.birthdate;
    }

    public static void accessUserDTO$FS$birthdate(UserDTO target, Date value) {
        target.birthdate = value;
    }

    public static Nationality accessUserDTO$FG$country(UserDTO target) {
        // The field is named country, and UserDTO exposes it as getNationality and setNationality.
        return target.country;
    }

    public static void accessUserDTO$FS$country(UserDTO target, Nationality value) {
        target.country = value;
    }

    /**
     * This is a boxed Integer and is null when never set, so callers that unbox it must check
     * first.
     */
    public static Integer accessUserDTO$FG$age(UserDTO target) {
        return target.age;
    }

    public static void accessUserDTO$FS$age(UserDTO target, Integer value) {
        target.age = value;
    }

    public static Integer accessUserDTO$FG$distance(UserDTO target) {
        return target.distance;
    }

    public static void accessUserDTO$FS$distance(UserDTO target, Integer value) {
        target.distance = value;
    }

    public static Integer accessUserDTO$FG$amountOfFriendsInCommon(UserDTO target) {
        return target.amountOfFriendsInCommon;
    }

    /**
     * UserDTO has no setter for this field; this method assigns it directly.
     */
    public static void accessUserDTO$FS$amountOfFriendsInCommon(UserDTO target, Integer value) {
        target.amountOfFriendsInCommon = value;
    }

    public static UserDTO.Status accessUserDTO$FG$online_status(UserDTO target) {
        return target.online_status;
    }

    public static void accessUserDTO$FS$online_status(UserDTO target, UserDTO.Status value) {
        target.online_status = value;
    }

    public static Date accessUserDTO$FG$last_active_date(UserDTO target) {
        return target.last_active_date;
    }

    public static void accessUserDTO$FS$last_active_date(UserDTO target, Date value) {
        target.last_active_date = value;
    }

    public static ProfileFrame accessUserDTO$FG$profile_frame(UserDTO target) {
        return target.profile_frame;
    }

    public static void accessUserDTO$FS$profile_frame(UserDTO target, ProfileFrame value) {
        // UserDTO has no setter for the frame, nor for age, distance, online status or last active
        // date; these methods assign them directly.
        target.profile_frame = value;
    }
}
