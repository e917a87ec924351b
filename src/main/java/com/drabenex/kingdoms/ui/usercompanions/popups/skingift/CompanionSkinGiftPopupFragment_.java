/*
 * Concrete skin gift fragment that supplies the lifecycle wiring. onCreate reads the skin from the
 * arguments and builds the presenter, and onCreateView inflates the popup layout. Once the view
 * exists, the title, reward and action views are bound and the presenter is told to fill them.
 * Instances come from FragmentBuilder_, which stores the skin as a Parceler-wrapped Parcelable
 * under the skinDto key. onDestroyView clears the view references, and internalFindViewById
 * returns null while no content view is held.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.skingift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class CompanionSkinGiftPopupFragment_ extends CompanionSkinGiftPopupFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String SKIN_DTO_ARG = "skinDto";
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
        readArguments_();
        // A new module is created for each fragment, and it must exist before initPresenter, which
        // writes the skin and callback into it.
        module = CompanionSkinGiftPopupModule_.getInstance_(getActivity());
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used as is, and the popup layout is inflated only
        // when the superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.companion_skin_gift_popup, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, which binds the views and starts the presenter. It
        // has to run after contentView_ is set, or every lookup returns null.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CompanionSkinGiftPopupFragment_.FragmentBuilder_ builder() {
        return new CompanionSkinGiftPopupFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = (TextView) hasViews.internalFindViewById(R.id.companion_popup_title);
        rewardText = (TextView) hasViews.internalFindViewById(R.id.companion_skin_unlocked_text);
        {
            View view = hasViews.internalFindViewById(R.id.button_action);
            if (view != null) {
                view.setOnClickListener(new SkinGiftActionClickListener(this));
            }
        }
        // Comes last so the presenter's setters find titleText and rewardText already bound.
        notifyViewCreated();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(SKIN_DTO_ARG)) {
                // If the arguments or this key are absent, skinDto stays null, and the model
                // constructor then passes that null to Preconditions.checkNotNull.
                skinDto = ((CompanionSkinDto) Parcels.unwrap(args.getParcelable(SKIN_DTO_ARG)));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        titleText = null;
        rewardText = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<CompanionSkinGiftPopupFragment_.FragmentBuilder_, CompanionSkinGiftPopupFragment> {

        public CompanionSkinGiftPopupFragment_.FragmentBuilder_ skinDto(CompanionSkinDto skinDto) {
            // Uses the same literal as SKIN_DTO_ARG, and readArguments_ reverses the wrapping with
            // Parcels.unwrap.
            args.putParcelable("skinDto", Parcels.wrap(skinDto));
            return this;
        }

        @Override
        public CompanionSkinGiftPopupFragment build() {
            // The arguments are attached before the fragment is returned, so readArguments_ finds
            // them in onCreate.
            CompanionSkinGiftPopupFragment_ fragment_ = new CompanionSkinGiftPopupFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
