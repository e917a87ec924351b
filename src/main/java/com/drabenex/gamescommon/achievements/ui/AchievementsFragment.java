/*
 * Shows all achievements in a list and a grid, with one ViewSwitcher choosing between them and a
 * second switcher changing the header to match. The subclass fills in the dependencies and
 * arguments, calls onViewCreated to look up the views, and then calls afterInject to load data. In
 * both views, clicking an obtained achievement passes it to the manager.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.List;

public class AchievementsFragment extends NavigationFragment<AchievementsFragment.Callbacks> implements AdapterView.OnItemClickListener {

    /**
     * Set by the subclass during onCreate, before any view exists.
     */
    AchievementsManager manager;

    CommonDataSource dataSource;

    protected ListView achievementsList;

    protected ViewSwitcher headerViewSwitcher;

    protected GridView achievementsGrid;

    protected ViewSwitcher viewSwitcher;

    protected View header;

    private AchievementListAdapter listAdapter = null;
    private AchievementGridAdapter gridAdapter = null;

    /**
     * Replaced by the showHeader argument when the fragment was built with one.
     */
    protected boolean showHeader = true;

    /**
     * These indices are used for both the content switcher and the header switcher, so the two
     * stay in step.
     */
    final int listIndex = 0;
    final int gridIndex = 1;

    public static Fragment getNewFragment() {
        return AchievementsFragment_.builder().build();
    }

    public static Fragment getNewFragment(boolean showHeader) {
        return AchievementsFragment_.builder().showHeader(showHeader).build();
    }

    /**
     * Runs after the views are looked up. A list the manager returns at once is shown immediately;
     * a null result leaves the views empty here, and the listener built around this fragment is
     * handed to the manager. The content switcher is reset to the list each time this runs.
     */
    void afterInject() {

        if (!showHeader) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);
        }

        List<AchievementDTO> achievements = manager.getAllAchievements(new AchievementsReceivedListener(this));
        if (achievements != null) {
            showAchievements(achievements);
        }

        viewSwitcher.setDisplayedChild(listIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AchievementDTO itemAtPosition = (AchievementDTO) parent.getItemAtPosition(position);
        // Mirrors the adapters' isEnabled rule: only OBTAINED achievements open the
        // new-achievement view.
        if (itemAtPosition.getStatus() == AchievementDTO.Status.OBTAINED) {
            manager.showNewAchievementView(itemAtPosition);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        achievementsList = (ListView) view.findViewById(R.id.achievements_list);
        headerViewSwitcher = (ViewSwitcher) view.findViewById(R.id.achievements_header_view_switcher);
        achievementsGrid = (GridView) view.findViewById(R.id.achievements_grid);
        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.achievements_view_switcher);
        header = view.findViewById(R.id.achievements_header);
        // A recreated view hierarchy has new list and grid widgets, so the adapters are dropped
        // and showAchievements attaches new ones.
        listAdapter = null;
        gridAdapter = null;
    }

    public void viewAcheivementListClicked() {
        viewSwitcher.setDisplayedChild(listIndex);
        headerViewSwitcher.setDisplayedChild(listIndex);
    }

    public void viewAcheivementGridClicked() {
        viewSwitcher.setDisplayedChild(gridIndex);
        headerViewSwitcher.setDisplayedChild(gridIndex);
    }

    /**
     * Creates each adapter on the first call for each view and refills it afterwards; both adapters share the
     * same list instance.
     */
    void showAchievements(List<AchievementDTO> achievements) {

        if (listAdapter == null) {
            listAdapter = new AchievementListAdapter(getActivity(), achievements);
            achievementsList.setAdapter(listAdapter);
            // This fragment handles clicks for both the list and the grid.
            achievementsList.setOnItemClickListener(this);
        } else {
            listAdapter.updateAchievements(achievements);
        }

        if (gridAdapter == null) {
            gridAdapter = new AchievementGridAdapter(getActivity(), achievements);
            achievementsGrid.setAdapter(gridAdapter);
            achievementsGrid.setOnItemClickListener(this);
        } else {
            gridAdapter.updateAchievements(achievements);
        }
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new AchievementsFragmentCallbacks(this);
    }

    public interface Callbacks {

    }
}
