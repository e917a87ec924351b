/*
 * Keeps one static list of observers for the whole process. register skips an observer already
 * present, judged by equals. Each notify calls every registered observer once.
 */
package com.drabenex.tools.social.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered screens when the user's Facebook account is linked or unlinked.
 */
public class FacebookObserver {

    public interface IFacebookObserver {
        void onFacebookLinked();

        void onFacebookUnlinked();
    }

    private static final List<IFacebookObserver> observers = new ArrayList<>();

    public static synchronized void register(IFacebookObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void unregister(IFacebookObserver observer) {
        observers.remove(observer);
    }

    public static synchronized void notifyFacebookLink() {
        // Looping over a copy lets an observer unregister itself, or register another, from inside
        // its callback without breaking the loop. The class lock is reentrant, so those calls from
        // the same thread do not block.
        for (IFacebookObserver observer : new ArrayList<>(observers)) {
            observer.onFacebookLinked();
        }
    }

    public static synchronized void notifyFacebookUnlink() {
        for (IFacebookObserver observer : new ArrayList<>(observers)) {
            observer.onFacebookUnlinked();
        }
    }
}
