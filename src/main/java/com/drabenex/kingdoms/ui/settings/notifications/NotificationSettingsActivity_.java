/*
 * Connects the settings activity to its layout and dependencies. onCreate injects the module and
 * presenter before inflating the layout. Inflation then triggers onViewChanged, which binds the
 * toolbar, attaches one forwarding listener to each toggle it finds, and calls afterViews so the
 * presenter loads the saved values. Listeners are attached before that load, so any box the load
 * changes also fires its listener, and the same value is saved again. IntentBuilder_ builds
 * intents that open this activity from a context or from either kind of fragment.
 */
package com.drabenex.kingdoms.ui.settings.notifications;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationSettingsActivity_ extends com.drabenex.kingdoms.ui.settings.notifications.NotificationSettingsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance. Each setContentView overload fires it, so onViewChanged runs
     * after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current static one while dependencies are injected, so the
        // registration in injectDependencies attaches to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so listeners registered later do not
        // attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation builds the check boxes, which register with this activity when it is their
        // context, and then notifies onViewChanged.
        setContentView(R.layout.notifications_configurations_layout);
    }

    /**
     * Must run before the layout is set, because afterViews later calls the presenter that
     * initModule creates.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // module is a static field, so each new instance of this activity replaces the module that
        // all instances see.
        module = NotificationSettingsModule_.getInstance_(this);
        initModule();
    }

    /**
     * Each lookup returns null when the layout lacks that id, and a view of a different type fails
     * the CompoundButton cast.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        CompoundButton matchStartedToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_match_started));
        CompoundButton newTurnToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_new_turn));
        CompoundButton opponentResignedToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_opponent_resigned));
        CompoundButton opponentRejectedToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_opponent_rejected));
        CompoundButton matchWonToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_match_won));
        CompoundButton matchLostToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_match_lost));
        CompoundButton matchAboutToExpiredToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_match_about_to_expire));
        CompoundButton matchExpiredToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_match_expired));
        CompoundButton newMessageToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_new_message));
        CompoundButton newContentToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_new_content));
        CompoundButton newCrownsToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_new_crowns));
        CompoundButton questionsStateToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_questions_state));
        CompoundButton newCommunityRoleToggle = ((CompoundButton) hasViews.internalFindViewById(R.id.notifications_toggle_new_community_role));

        // Toggles missing from the layout are skipped. Each listener only forwards to
        // onNotificationToggled.
        if (matchStartedToggle!= null) {
            matchStartedToggle.setOnCheckedChangeListener(new MatchStartedToggleListener(this));
        }
        if (newTurnToggle!= null) {
            newTurnToggle.setOnCheckedChangeListener(new NewTurnToggleListener(this));
        }
        if (opponentResignedToggle!= null) {
            opponentResignedToggle.setOnCheckedChangeListener(new OpponentResignedToggleListener(this));
        }
        if (opponentRejectedToggle!= null) {
            opponentRejectedToggle.setOnCheckedChangeListener(new OpponentRejectedToggleListener(this));
        }
        if (matchWonToggle!= null) {
            matchWonToggle.setOnCheckedChangeListener(new MatchWonToggleListener(this));
        }
        if (matchLostToggle!= null) {
            matchLostToggle.setOnCheckedChangeListener(new MatchLostToggleListener(this));
        }
        if (matchAboutToExpiredToggle!= null) {
            matchAboutToExpiredToggle.setOnCheckedChangeListener(new MatchAboutToExpireToggleListener(this));
        }
        if (matchExpiredToggle!= null) {
            matchExpiredToggle.setOnCheckedChangeListener(new MatchExpiredToggleListener(this));
        }
        if (newMessageToggle!= null) {
            newMessageToggle.setOnCheckedChangeListener(new NewMessageToggleListener(this));
        }
        if (newContentToggle!= null) {
            newContentToggle.setOnCheckedChangeListener(new NewContentToggleListener(this));
        }
        if (newCrownsToggle!= null) {
            newCrownsToggle.setOnCheckedChangeListener(new NewCrownsToggleListener(this));
        }
        if (questionsStateToggle!= null) {
            questionsStateToggle.setOnCheckedChangeListener(new QuestionsStateToggleListener(this));
        }
        if (newCommunityRoleToggle!= null) {
            newCommunityRoleToggle.setOnCheckedChangeListener(new NewCommunityRoleToggleListener(this));
        }
        // Called after the listeners are attached, so the presenter's initial setChecked calls
        // reach boxes that are already wired.
        afterViews();
    }

    /**
     * Entry points for starting this screen. Passing a fragment lets startForResult deliver the
     * result to that fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Each overload notifies after the content is set, so a later call runs onViewChanged again,
     * including afterViews and presenter.init.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The cast is unchecked, so T is set by the caller. A view of the wrong type fails only where
     * the caller uses or casts the result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Builds the intent for NotificationSettingsActivity_. The fragment fields record which
     * fragment asked, so startForResult can send the result back there.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, NotificationSettingsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NotificationSettingsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), NotificationSettingsActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context.
         * Any other context starts the activity with no result, so requestCode is ignored in that
         * case. The support-fragment path passes no launch options.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(this.intent, requestCode, lastOptions);
                } else {
                    if ((context)instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), this.intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(this.intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
