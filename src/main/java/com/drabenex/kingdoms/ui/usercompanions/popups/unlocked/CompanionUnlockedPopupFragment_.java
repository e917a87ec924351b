/*
 * Concrete unlocked popup fragment that supplies the lifecycle wiring. onCreate reads the
 * companion and callback from the arguments and builds the presenter, and onCreateView inflates
 * the popup layout. onViewCreated binds the image, the five texts and the action button before
 * asking the presenter to fill them. FragmentBuilder_ stores both values as Serializable under the
 * companion and callback keys. onDestroyView drops every view reference, and internalFindViewById
 * returns null after that.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.unlocked;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanionUnlockedPopupFragment_ extends CompanionUnlockedPopupFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String COMPANION_ARG = "companion";
    public static final String CALLBACK_ARG = "callback";
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ and super.onCreate run, so the
        // listener registered in init_ attaches to it. The earlier notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The arguments are read before initPresenter, so the module receives the companion and
        // callback instead of nulls.
        readArguments_();
        // A new module is created for each fragment, and it must exist before initPresenter writes
        // into it.
        module = CompanionUnlockedPopupModule_.getInstance_(getActivity());
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used as is; otherwise the popup layout is inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.companion_unlocked_popup, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after contentView_ exists, because every lookup there goes
        // through it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CompanionUnlockedPopupFragment_.FragmentBuilder_ builder() {
        return new CompanionUnlockedPopupFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        companionImage = (ImageView) hasViews.internalFindViewById(R.id.companion_image_view);
        unlockedText = (TextView) hasViews.internalFindViewById(R.id.companion_unlocked_text);
        coinsText = (TextView) hasViews.internalFindViewById(R.id.reward_coins);
        livesText = (TextView) hasViews.internalFindViewById(R.id.reward_lives);
        crystalsText = (TextView) hasViews.internalFindViewById(R.id.reward_crystals);
        rewardText = (TextView) hasViews.internalFindViewById(R.id.reward_companion_text);
        {
            View view = hasViews.internalFindViewById(R.id.button_action);
            if (view != null) {
                view.setOnClickListener(new UnlockedActionClickListener(this));
            }
        }
        // Runs after all the views are bound, because the presenter writes into them.
        notifyViewCreated();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(COMPANION_ARG)) {
                // If the arguments or a key are absent, companion or callback stays null, and the
                // model constructor later passes both to Preconditions.checkNotNull.
                companion = ((Companion) args.getSerializable(COMPANION_ARG));
            }
            if (args.containsKey(CALLBACK_ARG)) {
                callback = ((CompanionUnlockedPopupMVP.CompanionUnlockedCallback) args.getSerializable(CALLBACK_ARG));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        companionImage = null;
        unlockedText = null;
        coinsText = null;
        livesText = null;
        crystalsText = null;
        rewardText = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup made at those
        // times gives null.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<CompanionUnlockedPopupFragment_.FragmentBuilder_, CompanionUnlockedPopupFragment> {

        public CompanionUnlockedPopupFragment_.FragmentBuilder_ companion(Companion companion) {
            // Uses the same literal as COMPANION_ARG, which readArguments_ looks up.
            args.putSerializable("companion", companion);
            return this;
        }

        public CompanionUnlockedPopupFragment_.FragmentBuilder_ callback(CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback) {
            // Uses the same literal as CALLBACK_ARG. CompanionUnlockedCallback extends
            // Serializable, which is what lets it go into the Bundle.
            args.putSerializable("callback", callback);
            return this;
        }

        @Override
        public CompanionUnlockedPopupFragment build() {
            // The arguments are attached before the fragment is returned, so readArguments_ finds
            // them in onCreate.
            CompanionUnlockedPopupFragment_ fragment_ = new CompanionUnlockedPopupFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
