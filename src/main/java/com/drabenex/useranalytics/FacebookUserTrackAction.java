/*
 * Captures a Facebook user's profile fields when it is created. When applied to a tracker, it
 * passes them all to trackCustomUserFacebook unchanged. Every field is final, so each tracker it
 * is applied to receives the same values.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import java.util.Collection;

import com.drabenex.useranalytics.tracker.Tracker;

final class FacebookUserTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;
    final String facebookId;
    final String name;
    final String email;
    final String firstName;
    final String lastName;
    final String gender;
    final String location;
    /**
     * Boxed so the age can be null, which an int could not hold.
     */
    final Integer age;
    /**
     * The constructor stores the given collection itself, so changes the caller makes to it later
     * are seen by trackers applied afterwards.
     */
    final Collection<String> friends;
    final String birthday;

    FacebookUserTrackAction(Context context, String facebookId, String name, String email, String firstName, String lastName, String gender, String location, Integer age, Collection<String> friends, String birthday) {
        this.context = context;
        this.facebookId = facebookId;
        this.name = name;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.location = location;
        this.age = age;
        this.friends = friends;
        this.birthday = birthday;
    }

    @Override
    public void apply(Tracker tracker) {
        // Reaches only trackers registered with useFacebook; the values go on in the order given.
        tracker.trackCustomUserFacebook(context, facebookId, name, email, firstName, lastName, gender, location, age, friends, birthday);
    }
}
