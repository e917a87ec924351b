/*
 * Wires a NewGameActivity subclass with its shared managers, intent extras and saved state, and
 * supplies a fluent builder for the Intent that launches it. onCreate installs this activity's
 * view notifier; injectServices then fetches each manager and data source, reads the extras,
 * restores game type and language from a saved bundle and calls initViews, all before the
 * superclass onCreate runs. Each setContentView variant then fires the notifier so view listeners
 * see the new layout. Callers build the Intent with IntentBuilder_, whose extra keys are the same
 * strings readIntentExtras looks up, so the two must change together.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.apprater.AppRaterManager_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.findfriend.FriendsManager_;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.domain.dependencyinjection.UserInteractorFactory_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager_;
import com.drabenex.kingdoms.utils.KingdomsShopManager_;
import com.drabenex.kingdoms.utils.MatchRewardManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class NewGameActivity_
    extends NewGameActivity
    implements HasViews
{

    /**
     * Extra keys for callers. The same literal strings are used in readIntentExtras and in the
     * builder setters, so renaming only one side would break the lookup.
     */
    public final static String M_INITIAL_CHANNEL_LANGUAGE_EXTRA = "mInitialChannelLanguage";
    public final static String SELECTED_CHANNEL_DTO_EXTRA = "selectedChannelDTO";
    public final static String SELECTED_USER_DTO_EXTRA = "selectedUserDTO";
    /**
     * Installed as the current notifier only while onCreate runs, so listeners that register in
     * that window are tied to this activity and are told when setContentView runs.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Order matters: managers are assigned first, then extras are read, then saved state is
     * applied. By the time initViews runs, every field set above is already in place.
     */
    private void injectServices(Bundle savedInstanceState) {
        friendsManager = FriendsManager_.getInstance_(this);
        soundManager = SoundManager_.getInstance_(this);
        facebookManager = FacebookManager_.getInstance_(this);
        gameDataSource = GameDataSource_.getInstance_(this);
        analyticsLogger = AnalyticsLogger_.getInstance_(this);
        appRaterManager = AppRaterManager_.getInstance_(this);
        commonDataSource = CommonDataSource_.getInstance_(this);
        shopManager = KingdomsShopManager_.getInstance_(this);
        tutorialManager = TutorialManager_.getInstance_(this);
        recentlyPlayedUsersManager = RecentlyPlayedUsersManager_.getInstance_(this);
        recentlyPlayedChannelsManager = RecentlyPlayedChannelsManager_.getInstance_(this);
        userInteractorFactory = UserInteractorFactory_.getInstance_(this);
        matchRewardManager = MatchRewardManager_.getInstance_(this);
        // Extras are read before restoreState, so a recreated activity gets its channel and user
        // from the Intent, while mode and language come from the saved bundle.
        readIntentExtras();
        restoreState(savedInstanceState);
        initViews();
    }

    /**
     * Returns early on a fresh start, when the bundle is null. Otherwise the keys "mModePlay" and
     * "language" must match the ones written in onSaveInstanceState.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        modePlay = (GameType) savedInstanceState.getSerializable("mModePlay");
        language = ((Language) savedInstanceState.getSerializable("language"));
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Each overload decides where a result is delivered: a builder made from a fragment routes
     * startForResult through that fragment.
     */
    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Only keys present in the extras are copied, so a field keeps its earlier value when its
     * extra is missing, and a null extras bundle leaves all three untouched. The channel arrives
     * wrapped with Parceler and is unwrapped here, while language and user are read as
     * Serializables.
     */
    private void readIntentExtras() {
        android.content.Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("selectedChannelDTO")) {
                selectedChannelDto = ((ChannelDto) Parcels.unwrap(extras_.getParcelable("selectedChannelDTO")));
            }
            if (extras_.containsKey("mInitialChannelLanguage")) {
                initialChannelLanguage = ((Language) extras_.getSerializable("mInitialChannelLanguage"));
            }
            if (extras_.containsKey("selectedUserDTO")) {
                selectedUser = ((UserDTO) extras_.getSerializable("selectedUserDTO"));
            }
        }
    }

    /**
     * Unchecked cast: the caller's expected type T decides the view type. A mismatch fails with
     * ClassCastException only where the result is used.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is put back after
        // super.onCreate, so later registrations elsewhere do not land on this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Injection runs before super.onCreate, so fields, extras and restored state are already
        // set when the base class's onCreate runs.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only mode and language are saved. Channel and user are read again from the Intent when
        // the activity is recreated.
        savedInstanceState.putSerializable("mModePlay", modePlay);
        savedInstanceState.putSerializable("language", language);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Once the layout is set, the notifier calls its registered listeners, which find views
        // through internalFindViewById.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement Intent refreshes channel, language and user. A field whose key is absent
        // from the new Intent keeps its old value.
        readIntentExtras();
    }

    /**
     * Fluent builder for the Intent that opens this activity, remembering an optional fragment so
     * that a result can be routed back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, NewGameActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the context. The fragment itself is kept so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), NewGameActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), NewGameActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context.
         * Any other context falls back to a plain startActivity, where no result comes back.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever branch started the activity, built on the builder's context.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ mInitialChannelLanguage(Language mInitialChannelLanguage) {
            return ((IntentBuilder_) super.extra("mInitialChannelLanguage", mInitialChannelLanguage));
        }

        public IntentBuilder_ selectedChannelDTO(ChannelDto selectedChannelDTO) {
            // Wrapped with Parcels.wrap because readIntentExtras unwraps this key with
            // Parcels.unwrap. Both sides must keep using Parceler.
            return ((IntentBuilder_) super.extra("selectedChannelDTO", Parcels.wrap(selectedChannelDTO)));
        }

        public IntentBuilder_ selectedUserDTO(UserDTO selectedUserDTO) {
            return ((IntentBuilder_) super.extra("selectedUserDTO", selectedUserDTO));
        }

    }

}
