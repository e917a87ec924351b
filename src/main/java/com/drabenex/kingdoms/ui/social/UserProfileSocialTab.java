/*
 * Builds the social tab's grid once, in onCreateView, from the profile stored as a Parceler
 * argument by newFragment. It decides whether the profile is the signed-in user's own by comparing
 * ids with the credentials manager. That choice selects the friend list, the count, the title and
 * what "view all" opens. Friend taps go straight to the host's callbacks, through the user items.
 */
package com.drabenex.kingdoms.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;
import com.drabenex.gamescommon.profile.social.adapter.SocialProfileSectionItem;
import com.drabenex.gamescommon.profile.social.adapter.SocialProfileUserItem;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.KingdomsUserDto;
import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.kingdoms.ui.social.adapter.UserProfileAdapter;
import com.drabenex.tools.navigation.NavigationFragment;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Social tab of a profile, on the same four-column grid as the other tabs: the user's own friends
 * on the own profile, the friends both users share on another's, up to four of them, with a
 * "view all" that opens the whole list.
 */
public class UserProfileSocialTab extends NavigationFragment<UserProfileSocialTab.Callbacks> {

    private static final String PROFILE_ARG = "mProfile";
    /**
     * The cap on friends shown, equal to the four grid columns, so the friends fill one row.
     */
    private static final int SHOWN_FRIENDS = 4;

    protected ProfileDto profile;

    protected CredentialsManager credentialsManager;

    public interface Callbacks extends SocialProfileUserItem.Callbacks {
        void onProfileShowMutualFriends(KingdomsUserDto user);

        void onProfileShowMyFriends();
    }

    public static Fragment newFragment(ProfileDto profile) {
        UserProfileSocialTab fragment = new UserProfileSocialTab();
        Bundle args = new Bundle();
        args.putParcelable(PROFILE_ARG, Parcels.wrap(profile));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        // getArguments must be non-null, as newFragment ensures; the profile is unwrapped again on
        // each view creation.
        profile = Parcels.unwrap(getArguments().getParcelable(PROFILE_ARG));
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.user_profile_tab_fragment, container, false);
        UserProfileAdapter adapter = new UserProfileAdapter();
        adapter.setItems(buildItems());
        // A four-column grid; the section item spans all 4 columns and each user item spans 1.
        recyclerView.setLayoutManager(adapter.getLayoutManager(recyclerView.getContext(), 4));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private List<ISocialProfileItem> buildItems() {
        List<ISocialProfileItem> items = new ArrayList<>();
        // The null check comes first, so a profile without an id counts as another user's.
        boolean ownProfile = profile.getId() != null && credentialsManager.getUserId() == profile.getId();
        List<KingdomsUserDto> friends = ownProfile ? profile.getOwnFriends() : profile.getMutualFriends();
        // The count comes from the profile, not from the list size, so it can exceed the number of
        // friends actually sent.
        int friendsCount = ownProfile ? profile.getOwnFriendsCount() : profile.getMutualFriendsCount();
        String title = getString(ownProfile ? R.string.friend_plural : R.string.mutual_friends);
        // "View all" appears only when more friends exist than fit: a count of 6 adds it, while a
        // count of 4 gives a plain title.
        if (friendsCount > SHOWN_FRIENDS) {
            items.add(new SocialProfileSectionItem(title, getString(R.string.view_all), new ShowAllFriendsListener(this, ownProfile), 4));
        } else {
            items.add(new SocialProfileSectionItem(title, 4));
        }
        if (friends != null) {
            // Stops at the list's end or at four, so a list of 10 friends shows the first 4 and a
            // list of 2 shows both.
            for (int i = 0; i < friends.size() && i < SHOWN_FRIENDS; i++) {
                items.add(new SocialProfileUserItem(friends.get(i), callbacks, 1));
            }
        }
        return items;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // A new object is returned on each call; its methods drop every request.
        return new SocialTabDummyCallbacks();
    }
}
