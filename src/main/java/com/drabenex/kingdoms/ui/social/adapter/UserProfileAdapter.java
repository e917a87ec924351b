/*
 * Builds the view holders for the user profile list. The base adapter asks for a holder per item
 * type, and this class inflates the matching layout and wraps it in one of five holder classes.
 * Each holder only caches child views looked up by id. The item classes in this package fill those
 * views in their populate methods, casting the holder they receive and leaving any other holder
 * class untouched.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.dashboard.tabs.BadgeView;
import com.drabenex.gamescommon.profile.social.adapter.SocialProfileAdapter;
import com.drabenex.gamescommon.profile.social.adapter.SocialProfileItemType;
import com.drabenex.gamescommon.view.PercentageProgressBar;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.widget.CustomFontTextView;

public class UserProfileAdapter extends SocialProfileAdapter<UserProfileItemType> {

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent,
                                                       SocialProfileItemType dashboardItemType) {
        // Types are matched by identity against the static instances in UserProfileItemType, so
        // another instance with the same value falls through. Each layout is inflated with
        // attachToRoot false because RecyclerView attaches the row itself.
        if (dashboardItemType == UserProfileItemType.CHANNEL_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_channel_view, parent, false);
            return new ChannelViewHolder(v);
        } else if (dashboardItemType == UserProfileItemType.QUESTIONS_ANSWERED_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_questions_view, parent, false);
            return new QuestionsAnsweredViewHolder(v);
        } else if (dashboardItemType == UserProfileItemType.GAMES_PLAYED_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_games_played_view, parent, false);
            return new GamesPlayedViewHolder(v);
        } else if (dashboardItemType == UserProfileItemType.SEPARATOR_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.separator_line, parent, false);
            return new SeparatorViewHolder(v);
        } else if (dashboardItemType == UserProfileItemType.MY_CHANNELS_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_my_channels_view, parent, false);
            return new MyChannelsViewHolder(v);
        }
        // Any type not listed above gets no holder here, and null is returned.
        return null;
    }

    /**
     * Holds the separator line with no cached children; UserProfileSeparatorItem only changes its
     * root view's visibility.
     */
    public class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public SeparatorViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Row for one channel. UserProfileCreateChannel binds the add-channel tile into this same
     * holder, since both report CHANNEL_ITEM.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        BadgeView badge;
        TextView channelName;
        CustomFontTextView ranking;
        ImageView icon;

        public ChannelViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            // The name and ranking views are cast to CustomFontTextView, so the layout must
            // declare those ids with that class or construction throws a ClassCastException.
            channelName = (CustomFontTextView) view.findViewById(R.id.channel_name);
            badge = (BadgeView) view.findViewById(R.id.badge);
            ranking = (CustomFontTextView) view.findViewById(R.id.ranking);
        }

    }

    /**
     * Caches the progress bar and the correct-answer count view that UserProfileQuestionsItem
     * animates and fills.
     */
    public class QuestionsAnsweredViewHolder extends RecyclerView.ViewHolder {

        PercentageProgressBar progressBar;
        TextView correctAnswerNumber;

        public QuestionsAnsweredViewHolder(View view) {
            super(view);

            progressBar = (PercentageProgressBar) view.findViewById(R.id.progress);
            correctAnswerNumber = (TextView) view.findViewById(R.id.correct_answer_number);
        }

    }

    public class GamesPlayedViewHolder extends RecyclerView.ViewHolder {

        TextView wonGamesNumber;
        TextView lostGamesNumber;
        TextView resignedGamesNumber;
        /**
         * resignedGames and resignedSeparator are shown or hidden as a pair by
         * UserProfileGamesPlayedItem, depending on whether a resigned count was given.
         */
        View resignedGames;

        View resignedSeparator;

        public GamesPlayedViewHolder(View view) {
            super(view);

            resignedGames = view.findViewById(R.id.resigned_games);
            wonGamesNumber = (TextView) view.findViewById(R.id.won_games_number);
            lostGamesNumber = (TextView) view.findViewById(R.id.lost_games_number);
            resignedGamesNumber = (TextView) view.findViewById(R.id.resigned_games_number);
            resignedSeparator = view.findViewById(R.id.resigned_games_separator);
        }

    }

    /**
     * The ViewSwitcher's children are addressed by position through
     * UserProfileMyChannelsItem.CREATE_VIEW_POS and EDIT_POS, so the child order in the layout
     * must match those constants.
     */
    public class MyChannelsViewHolder extends RecyclerView.ViewHolder {

        View createChannelButton;
        View editChannelsButton;
        ViewSwitcher switcher;

        public MyChannelsViewHolder(View view) {
            super(view);

            switcher = (ViewSwitcher) view.findViewById(R.id.button_selector);
            createChannelButton = view.findViewById(R.id.create_channel);
            editChannelsButton = view.findViewById(R.id.edit_channels);
        }

    }

}
