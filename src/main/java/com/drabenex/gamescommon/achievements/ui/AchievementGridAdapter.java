/*
 * Supplies a grid with one item view per achievement. It builds a new view when no recycled one is
 * offered and binds the achievement at that position to it. Only achievements whose status is
 * OBTAINED count as enabled. The list is held by reference; updateAchievements swaps it whole and
 * asks attached views to redraw.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

import java.util.List;

public class AchievementGridAdapter extends BaseAdapter {

    protected Context context;

    private List<AchievementDTO> achievements;

    public AchievementGridAdapter(Context context, List<AchievementDTO> achievements) {
        this.context = context;
        this.achievements = achievements;
    }

    @Override
    public int getCount() {
        return achievements.size();
    }

    @Override
    public long getItemId(final int i) {
        // The item id is the achievement's own id, not its position.
        return achievements.get(i).getId();
    }

    @Override
    public AchievementDTO getItem(int i) {
        return achievements.get(i);
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        AchievementGridItemView itemView;
        if (view == null) {
            itemView = AchievementGridItemView_.build(context);
        } else {
            itemView = (AchievementGridItemView) view;
        }

        itemView.bind(getItem(i));
        return itemView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the grid consult isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return achievements.get(i).getStatus() == AchievementDTO.Status.OBTAINED;
    }

    public void updateAchievements(List<AchievementDTO> achievements) {
        this.achievements = achievements;
        this.notifyDataSetChanged();
    }

}
