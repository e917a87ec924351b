/*
 * Supplies a list with one row per achievement, building a new row when no recycled view is given
 * and binding the achievement at that position. Only OBTAINED achievements are enabled.
 * updateAchievements replaces the held list and tells attached views to redraw.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

import java.util.List;

public class AchievementListAdapter extends BaseAdapter {

    protected Context context;

    private List<AchievementDTO> achievements;

    public AchievementListAdapter(Context context, List<AchievementDTO> achievements) {
        this.context = context;
        this.achievements = achievements;
    }

    @Override
    public int getCount() {
        return achievements.size();
    }

    @Override
    public long getItemId(final int i) {
        // The item id comes from the achievement, not its position.
        return getItem(i).getId();
    }

    @Override
    public AchievementDTO getItem(int i) {
        return achievements.get(i);
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        AchievementItemView itemView;
        if (view == null) {
            itemView = AchievementItemView_.build(context);
        } else {
            // A recycled view is assumed to be a row this adapter built earlier.
            itemView = (AchievementItemView) view;
        }

        itemView.bind(getItem(i));
        return itemView;
    }

    @Override
    public boolean isEnabled(int i) {
        return achievements.get(i).getStatus() == AchievementDTO.Status.OBTAINED;
    }

    public void updateAchievements(List<AchievementDTO> achievements) {
        this.achievements = achievements;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled for each row.
        return false;
    }

}
