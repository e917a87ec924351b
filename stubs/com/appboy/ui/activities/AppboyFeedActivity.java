/*
 * Stand-in for the Appboy (Braze) SDK's news feed screen (com.appboy.ui.activities.AppboyFeedActivity,
 * not served by any registry): a plain list of the feed's cards (title and text), or a line saying
 * there are none. The cards shown count as seen.
 */
package com.appboy.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appboy.Appboy;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;

public class AppboyFeedActivity extends Activity implements IEventSubscriber<FeedUpdatedEvent> {

    private ArrayAdapter<String> cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("No news");
        list.setEmptyView(empty);
        cards = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(cards);
        setContentView(list);
        addContentView(empty, new android.view.ViewGroup.LayoutParams(-2, -2));
        Appboy.getInstance(this).subscribeToFeedUpdates(this);
        Appboy.getInstance(this).requestFeedRefresh();
    }

    @Override
    public void trigger(FeedUpdatedEvent event) {
        cards.clear();
        for (Card card : event.getFeedCards()) {
            cards.add(card.getTitle() + "\n" + card.getDescription());
            card.setViewed(true);
        }
    }

    @Override
    protected void onDestroy() {
        Appboy.getInstance(this).removeSingleSubscription(this, FeedUpdatedEvent.class);
        super.onDestroy();
    }
}
