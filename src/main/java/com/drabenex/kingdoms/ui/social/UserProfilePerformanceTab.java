/*
 * Tab that lists a profile's performance in one RecyclerView: questions answered, games, then one
 * row per achievement. onCreateView inflates the list, builds every item from profileDto and
 * attaches the adapter, so profileDto and credentialsManager must be set before the view is
 * created. Whether the profile belongs to the signed-in user changes the games section title, adds
 * resigned games, and is passed to each achievement row.
 */
package com.drabenex.kingdoms.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;
import com.drabenex.gamescommon.profile.social.adapter.SocialProfileAchievementItem;
import com.drabenex.gamescommon.profile.social.adapter.SocialProfileSectionItem;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.kingdoms.ui.social.adapter.UserProfileAdapter;
import com.drabenex.kingdoms.ui.social.adapter.UserProfileGamesPlayedItem;
import com.drabenex.kingdoms.ui.social.adapter.UserProfileQuestionsItem;
import com.drabenex.kingdoms.ui.social.adapter.UserProfileSeparatorItem;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

public class UserProfilePerformanceTab  extends NavigationFragment<UserProfilePerformanceTab.Callbacks> {
    protected ProfileDto profileDto;

    protected CredentialsManager credentialsManager;

    private UserProfileAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Instances come from the builder, which passes the profile as an argument.
     */
    public static Fragment newFragment(ProfileDto profileDto) {
        return UserProfilePerformanceTab_.builder().mProfile(profileDto).build();
    }
    
    private void setupItems(){
        adapter = new UserProfileAdapter();
        List<ISocialProfileItem> items = new ArrayList<>();

        // Only counted as the user's own profile when the id is not null and equals the signed-in
        // id; a null id counts as someone else's.
        final boolean isOwnProfile = profileDto.getId() != null && credentialsManager.getUserId() == profileDto.getId();

        // Section, stat and separator rows pass 4 while achievement rows pass 1; setupRecyclerView
        // passes the same 4 to the adapter's layout manager.
        items.add(new SocialProfileSectionItem(getString(R.string.questions_answered), 4));
        items.add(new UserProfileQuestionsItem(profileDto.getCorrectQuestions(), profileDto.getTotalQuestions(), 4));
        items.add(new UserProfileSeparatorItem(4));
        // The own profile shows won, lost and resigned games under the games title; any other
        // profile shows only won and lost under the historical title.
        if (isOwnProfile) {
            items.add(new SocialProfileSectionItem(getString(R.string.games), 4));
            items.add(new UserProfileGamesPlayedItem(getNormalizedMatch(profileDto.getWonGames()), getNormalizedMatch(profileDto.getLostGames()), getNormalizedMatch(profileDto.getResignedGames()), 4));
        } else {
            items.add(new SocialProfileSectionItem(getString(R.string.player_historical), 4));
            items.add(new UserProfileGamesPlayedItem(getNormalizedMatch(profileDto.getWonGames()), getNormalizedMatch(profileDto.getLostGames()), 4));
        }
        items.add(new UserProfileSeparatorItem(4));
        items.add(new SocialProfileSectionItem(getString(R.string.player_achievements), 4));
        items.add(new UserProfileSeparatorItem(4 , false));

        // One row per achievement in list order, each given this fragment's callbacks and the
        // own-profile flag.
        for (AchievementDTO achievementDTO: profileDto.getAchievements()) {
            items.add(new SocialProfileAchievementItem(achievementDTO, this.callbacks, 1, isOwnProfile));
        }

        // Items are set before setupRecyclerView attaches the adapter, so the list is complete on
        // first bind.
        adapter.setItems(items);
    }

    public String getNormalizedMatch(int matches) {
        // Formatting of match counts is left to KingdomsUtils.getNormalizedNumber.
        return KingdomsUtils.getNormalizedNumber(matches);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(this.adapter.getLayoutManager(recyclerView.getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is cast to RecyclerView, so user_profile_tab_fragment must have a
        // RecyclerView as its root.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.user_profile_tab_fragment, container,false);
        setupItems();
        setupRecyclerView();
        return recyclerView;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new PerformanceTabDummyCallbacks(this);
    }

    /**
     * Adds nothing to the achievement row callbacks; the host that implements them handles
     * achievement row events.
     */
    public interface Callbacks extends SocialProfileAchievementItem.Callbacks{ }
}
