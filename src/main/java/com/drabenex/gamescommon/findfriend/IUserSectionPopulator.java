package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.user.adapter.UserSection;

import java.util.List;

/**
 * Turns user sections into the rows of a UserSectionAdapter and builds each row's view.
 */
public interface IUserSectionPopulator {

    void loadSections(List<UserSection> sections);

    /**
     * Adds the row shown when there is nothing to list.
     */
    void loadSectionEmptyItem();

    int getSize();

    Object getItem(int position);

    int getTypeSection(int position);

    boolean isEnabled(int position);

    View populateView(Context context, View itemView, BaseAdapter adapter, int position);
}
