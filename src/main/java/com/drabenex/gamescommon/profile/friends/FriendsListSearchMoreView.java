/*
 * Row that offers a search: the constructor inflates list_item_search_more and binds its text
 * view, and populateView sets the localized search label followed by the query.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;

public class FriendsListSearchMoreView extends LinearLayout {

    private TextView searchText;

    public FriendsListSearchMoreView(Context context) {
        super(context);
        bindViews();
    }

    private void bindViews() {
        LinearLayout.inflate(getContext(), R.layout.list_item_search_more, this);
        searchText = (TextView) findViewById(R.id.search_text_friends);
    }

    public void populateView(String searchTextString) {
        // For the query abc the text is the R.string.search text, then a space, then abc in double
        // quotes.
        searchText.setText(getContext().getString(R.string.search)+" \"" + searchTextString + "\"");
    }
}
