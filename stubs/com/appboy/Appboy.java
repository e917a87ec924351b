/*
 * Stand-in for the Appboy (Braze) SDK's Appboy facade (not served by any registry): a plain
 * in-process one with the members the project calls. Sessions are only counted; the news feed has
 * no server behind it: it holds the cards handed to addFeedCard (the campaigns a server would send),
 * and a refresh reports them to the subscribers.
 */
package com.appboy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;

import java.util.ArrayList;
import java.util.List;

public class Appboy {

    private static final String TAG = Constants.APPBOY_LOG_TAG_PREFIX;
    private static Appboy instance;

    private final List<IEventSubscriber<FeedUpdatedEvent>> feedSubscribers = new ArrayList<>();
    private final List<Card> feedCards = new ArrayList<>();
    private int openSessions;

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public boolean openSession(Activity activity) {
        openSessions++;
        Log.d(TAG, "openSession " + activity.getClass().getSimpleName());
        return openSessions == 1;
    }

    public boolean closeSession(Activity activity) {
        if (openSessions > 0) {
            openSessions--;
        }
        Log.d(TAG, "closeSession " + activity.getClass().getSimpleName());
        return openSessions == 0;
    }

    public void subscribeToFeedUpdates(IEventSubscriber<FeedUpdatedEvent> subscriber) {
        if (!feedSubscribers.contains(subscriber)) {
            feedSubscribers.add(subscriber);
        }
    }

    public void removeSingleSubscription(IEventSubscriber<FeedUpdatedEvent> subscriber, Class<FeedUpdatedEvent> eventClass) {
        feedSubscribers.remove(subscriber);
    }

    public void addFeedCard(Card card) {
        feedCards.add(card);
    }

    public void requestFeedRefresh() {
        FeedUpdatedEvent event = new FeedUpdatedEvent(feedCards);
        for (IEventSubscriber<FeedUpdatedEvent> subscriber : new ArrayList<>(feedSubscribers)) {
            subscriber.trigger(event);
        }
    }
}
