/*
 * Adapts a list of UserSection groups to a list view and hands row count, items, view types and
 * row views to an IUserSectionPopulator, which holds the flattened rows. allSections keeps the
 * full unfiltered sections, displayedSections what is currently shown, and searchResults the extra
 * sections from a remote search, which are appended after the local matches. filter runs
 * BaseFilter over allSections, and refreshFriends replaces allSections and reruns the current
 * filter, merging any remote results back in. showRecentlySearched and clearSearch switch what is
 * shown without filtering.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;
import com.drabenex.gamescommon.user.adapter.UserSection;
import com.drabenex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class UserSectionAdapter
        extends BaseAdapter
        implements Filterable
{
    /**
     * Sections currently passed to the populator, before any search results are appended.
     */
    List<UserSection> displayedSections = new ArrayList<UserSection>();
    /**
     * Full unfiltered sections; filtering always starts from these.
     */
    List<UserSection> allSections = new ArrayList<UserSection>();
    private Context context;

    private Filter searchFilter;
    private String searchText = new String();
    /**
     * Set by refreshFriends so that the next publishResults appends searchResults again; without
     * it, a refresh during a search would drop them.
     */
    private boolean refreshPending = false;

    private IUserSectionPopulator populator;

    private boolean showingRecent = false;

    /**
     * Null when no remote search is active; reset by clearFilter.
     */
    List<UserSection> searchResults;

    public UserSectionAdapter(Context context, IUserSectionPopulator populator)
    {
        this(context, populator, false);
    }

    public UserSectionAdapter(Context context, IUserSectionPopulator populator,
        boolean availableOfflineFriends)
    {
        this.context = context;
        this.populator = populator;
        // The populator starts with the empty displayedSections until loadSection provides data.
        this.populator.loadSections(displayedSections);
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    public synchronized void addSearchResult(List<UserSection> searchResults)
    {
        // Results that arrive after the search text was cleared are dropped.
        if (!isSearching())
            return;

        removeDuplicateUsers(searchResults);
        this.searchResults = searchResults;

        // displayedSections itself is left unchanged; search results are appended only in the copy
        // given to the populator.
        List<UserSection> newSections = new ArrayList<UserSection>(displayedSections);
        newSections.addAll(this.searchResults);
        populator.loadSections(newSections);
        Logger.i(UserSectionAdapter.class.getName(), "addSearchResult " + newSections.isEmpty());
        // An empty combined list shows the populator's empty-state item instead of nothing.
        if (newSections.isEmpty())
        {
            populator.loadSectionEmptyItem();
        }

        notifyDataSetChanged();
    }

    public void clearFilter()
    {
        searchText = "";
        // Does not notify the list view; clearSearch does that after reloading.
        searchResults = null;
    }

    public void clearSearch()
    {
        clearFilter();
        showingRecent = false;
        // Copied so that later reassignments of displayedSections cannot alter allSections.
        displayedSections = new ArrayList<UserSection>(allSections);
        populator.loadSections(displayedSections);

        notifyDataSetChanged();
        Logger.i("BaseFriend", "clearSearch");
    }

    public void filter(String searchText)
    {
        Filter filter = getFilter();
        filter.filter(searchText);
    }

    @Override
    public int getCount()
    {
        // With no populator the list shows zero rows.
        return populator == null ? 0 : populator.getSize();
    }

    @Override
    public Filter getFilter()
    {
        if (searchFilter == null)
            searchFilter = new BaseFilter();
        return searchFilter;
    }

    @Override
    public Object getItem(int position)
    {
        return populator.getItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position serves as the id, so ids are not stable across reloads or filtering.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        return populator.getTypeSection(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return populator.populateView(context, convertView, this, position);
    }

    @Override
    public int getViewTypeCount()
    {
        // One view type per FriendsPanelItemType value, so getTypeSection must return an index in
        // that range.
        return FriendsPanelItemType.values().length;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return populator.isEnabled(position);
    }

    public boolean isSearching()
    {
        // Null or empty search text both mean that no search is active.
        return !TextUtils.isEmpty(this.searchText);
    }

    public boolean isShowRecent()
    {
        return showingRecent;
    }

    public void loadSection(List<UserSection> sections)
    {
        // Two separate copies: filtering replaces displayedSections without touching allSections,
        // while the populator gets the caller's list.
        this.displayedSections = new ArrayList<UserSection>(sections);
        this.allSections = new ArrayList<UserSection>(sections);
        populator.loadSections(sections);
        Logger.i("BaseFriend", "loadSection");

    }

    public void refreshFriends(List<UserSection> sections)
    {
        allSections = new ArrayList<UserSection>(sections);
        refreshPending = true;
        // Reruns the current text, so the refreshed sections are filtered the same way as before.
        getFilter().filter(searchText);
        Logger.i("BaseFriend", "refreshFriends");
    }

    public void showRecentlySearched(List<UserSection> sections)
    {
        showingRecent = true;
        // Stored without a copy, unlike loadSection.
        this.displayedSections = sections;
        populator.loadSections(sections);
        this.notifyDataSetChanged();
    }

    public class BaseFilter
            extends Filter
    {

        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // Android runs performFiltering on a worker thread, so searchText and
            // displayedSections are set in publishResults on the UI thread.
            List<UserSection> searchedSections = new ArrayList<UserSection>();
            for (UserSection section : allSections)
            {
                // A null result means that the section has no matches, and it is left out.
                UserSection filteredSection = section.filterSection(constraint);
                if (filteredSection != null)
                    searchedSections.add(filteredSection);
            }

            FilterResults result = new FilterResults();
            result.count = searchedSections.size();
            result.values = searchedSections;

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // searchText changes only here, so isSearching reflects the last published filter, not
            // one still running.
            searchText = constraint.toString();
            displayedSections = (List<UserSection>) results.values;

            showingRecent = false;

            // Remote results are merged back only after a refresh with an active remote search;
            // ordinary filtering shows local matches alone.
            if (refreshPending && searchResults != null)
            {
                refreshPending = false;
                List<UserSection> newSections = new ArrayList<UserSection>(displayedSections);
                removeDuplicateUsers(searchResults);
                newSections.addAll(searchResults);
                populator.loadSections(newSections);
                if (newSections.isEmpty())
                    populator.loadSectionEmptyItem();
            }
            else
            {
                refreshPending = false;
                populator.loadSections(displayedSections);
            }

            notifyDataSetChanged();
        }

    }

    private void removeDuplicateUsers(List<UserSection> searchResults)
    {
        // Only the first search section is deduplicated. Example: if a displayed section holds X
        // and the search section is [X, Y], it becomes [Y]; i-- makes the element that shifted
        // into slot i be checked next.
        if (searchResults != null && searchResults.size() > 0 &&
            searchResults.get(0).getUsers() != null)
        {
            UserSection searchSection = searchResults.get(0);
            for (UserSection section : displayedSections)
            {
                for (int i = 0; i < searchSection.getUsers().size(); i++)
                {
                    if (section.getUsers().contains(searchSection.getUsers().get(i)))
                    {
                        searchSection.getUsers().remove(i);
                        i--;
                    }
                }
            }
        }
    }

}
