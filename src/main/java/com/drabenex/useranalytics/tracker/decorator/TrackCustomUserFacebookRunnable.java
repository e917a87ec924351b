/*
 * Freezes the arguments of one trackCustomUserFacebook call at construction so that run can replay
 * it later; run goes straight to the decorator's delegate field and so never re-enters the
 * decorator's own method, and nothing is checked or altered on the way.
 */
package com.drabenex.useranalytics.tracker.decorator;

import android.content.Context;

import java.util.Collection;

/**
 * Run by trackIfSampled after the "facebook_data" timestamp is stored; calls the delegate directly.
 */
class TrackCustomUserFacebookRunnable implements Runnable {
    final TimeSampledTrackerDecorator decorator;
    final Context context;
    final String facebookId;
    final String firstName;
    final String lastName;
    final String email;
    final String gender;
    final String birthday;
    final String locale;
    /**
     * Boxed Integer, so an unknown age can be passed as null and reaches the delegate as null.
     */
    final Integer age;
    /**
     * Stored by reference; changes made to the collection before run are seen by the delegate.
     */
    final Collection<String> friends;
    final String location;

    TrackCustomUserFacebookRunnable(TimeSampledTrackerDecorator decorator, Context context, String facebookId,
                                    String firstName, String lastName, String email, String gender, String birthday,
                                    String locale, Integer age, Collection<String> friends, String location) {
        this.decorator = decorator;
        this.context = context;
        this.facebookId = facebookId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.gender = gender;
        this.birthday = birthday;
        this.locale = locale;
        this.age = age;
        this.friends = friends;
        this.location = location;
    }

    @Override
    public void run() {
        this.decorator.delegate.trackCustomUserFacebook(this.context, this.facebookId, this.firstName, this.lastName,
                this.email, this.gender, this.birthday, this.locale, this.age, this.friends, this.location);
    }
}
