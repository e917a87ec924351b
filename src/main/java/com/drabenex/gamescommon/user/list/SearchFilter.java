/*
 * Matching runs in performFiltering, off the main thread, against a copy of the full followed
 * list. publishResults then rebuilds the followed section and empties the server results. It also
 * schedules one delayed server search through the fragment's handler and its shared
 * pendingRunnable.
 */
package com.drabenex.gamescommon.user.list;

import android.text.TextUtils;
import android.widget.Filter;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters the followed users by the search text at once, and searches the server for the others
 * once the text has stayed the same for a moment. An empty text shows all followed users and the
 * recent searches.
 */
class SearchFilter extends Filter {

    static final long SEARCH_DELAY_MILLIS = 500;

    final BaseUserListFragment fragment;

    SearchFilter(BaseUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<UserDTO> found = new ArrayList<UserDTO>();
        // Trimmed and lower-cased, so "  Ann " matches a user named "Joanna"; a null constraint
        // counts as empty.
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
        // Iterates a copy because the main thread may replace fragment.users while this runs;
        // users with a null name only pass on empty text.
        for (UserDTO user : new ArrayList<UserDTO>(fragment.users)) {
            if (text.isEmpty() || (user.getName() != null && user.getName().toLowerCase(Locale.getDefault()).contains(text))) {
                found.add(user);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(final CharSequence constraint, FilterResults results) {
        fragment.populateSection((List<UserDTO>) results.values, fragment.followedItems, UserListItemSection.Section.FOLLOWED);
        fragment.otherItems.clear();
        fragment.setDisplayRecentSearches(TextUtils.isEmpty(constraint));
        fragment.adapter.notifyDataSetChanged();

        // Each new text cancels the previous pending search, so typing "a", "an", "ann" with under
        // 500 ms between keys sends one request, for "ann"; empty text sends none. The untrimmed
        // text is what gets searched.
        fragment.handler.removeCallbacks(fragment.pendingRunnable);
        fragment.pendingRunnable = null;
        if (!TextUtils.isEmpty(constraint)) {
            fragment.pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    fragment.search(constraint.toString());
                }
            };
            fragment.handler.postDelayed(fragment.pendingRunnable, SEARCH_DELAY_MILLIS);
        }
    }
}
