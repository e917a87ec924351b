/*
 * Concrete popup fragment that handles argument reading, view lookup and click wiring for the base
 * fragment. In onCreate it unwraps the skin DTO argument, creates a module and builds the
 * presenter. After the view exists, onViewCreated triggers onViewChanged, which looks up every
 * widget, attaches the two click listeners and then asks the presenter to fill the views. This
 * order means the presenter always exists before views are bound, and views are always bound
 * before the presenter writes to them. FragmentBuilder_ stores the DTO as a parcel in the
 * arguments bundle under SKIN_DTO_ARG.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class CompanionPurchaseSkinPopupFragment_
    extends CompanionPurchaseSkinPopupFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder, which writes the skin, and readSkinDtoArgument, which
     * reads it back.
     */
    public final static String SKIN_DTO_ARG = "skinDto";
    private View rootView_;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Registration goes to whichever notifier onCreate has installed, which is this fragment's
     * injectionHelper.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readSkinDtoArgument();
        // Each fragment instance gets its own new module, so skin and callback state is never
        // shared between popups.
        module = CompanionPurchaseSkinPopupModule_.getInstance_(getActivity());
        initPresenter();
    }

    public static CompanionPurchaseSkinPopupFragment_.FragmentBuilder_ builder() {
        return new CompanionPurchaseSkinPopupFragment_.FragmentBuilder_();
    }

    /**
     * With no arguments or no key, skinDto is left as it was (null for a fresh instance), and the
     * model constructor's null check then applies.
     */
    private void readSkinDtoArgument() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(SKIN_DTO_ARG)) {
                skinDto = ((CompanionSkinDto) Parcels.unwrap(args.getParcelable(SKIN_DTO_ARG)));
            }
        }
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why the button
        // lookups below are null-checked.
        if (rootView_ == null) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily installs injectionHelper so the registration in initialize targets it, then
        // restores the previous notifier so other components are unaffected.
        OnViewChangedNotifier previousRequester = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousRequester);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the popup layout only when the base class provides no view of
        // its own.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.companion_purchase_skin_popup, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Drops references to the destroyed view hierarchy; the next onViewCreated binds them
        // again through onViewChanged.
        super.onDestroyView();
        rootView_ = null;
        titleText = null;
        purchaseButtonText = null;
        skinImageView = null;
        coinsRewardText = null;
        livesRewardText = null;
        crystalsRewardText = null;
        rewardText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.companion_popup_title));
        purchaseButtonText = ((TextView) hasViews.internalFindViewById(R.id.purchase_skin_button_text));
        skinImageView = ((ImageView) hasViews.internalFindViewById(R.id.skin_image_view));
        coinsRewardText = ((TextView) hasViews.internalFindViewById(R.id.reward_coins));
        livesRewardText = ((TextView) hasViews.internalFindViewById(R.id.reward_lives));
        crystalsRewardText = ((TextView) hasViews.internalFindViewById(R.id.reward_crystals));
        rewardText = ((TextView) hasViews.internalFindViewById(R.id.reward_companion_text));
        View view_action = hasViews.internalFindViewById(R.id.button_action);
        View view_close = hasViews.internalFindViewById(R.id.button_close);
        // Listeners are attached only if the layout contains the buttons; a missing id leaves that
        // button without a handler.
        if (view_action!= null) {
            view_action.setOnClickListener(new ActionButtonClickListener(this));
        }
        if (view_close!= null) {
            view_close.setOnClickListener(new CloseButtonClickListener(this));
        }
        // Runs last, so every view field is assigned before the presenter starts calling the
        // setters.
        notifyViewCreated();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the lookup in onViewChanged once the view is in place and rootView_ can answer
        // internalFindViewById.
        injectionHelper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CompanionPurchaseSkinPopupFragment_.FragmentBuilder_, CompanionPurchaseSkinPopupFragment>
    {

        /**
         * Wraps the DTO with Parceler so it can be stored in a Bundle; Parcels.unwrap restores it
         * in readSkinDtoArgument.
         */
        public CompanionPurchaseSkinPopupFragment_.FragmentBuilder_ skinDto(CompanionSkinDto skinDto) {
            args.putParcelable(SKIN_DTO_ARG, Parcels.wrap(skinDto));
            return this;
        }

        @Override
        public CompanionPurchaseSkinPopupFragment build() {
            // Builds the concrete subclass, so the returned fragment carries the lookup and wiring
            // logic above.
            CompanionPurchaseSkinPopupFragment_ fragment_ = new CompanionPurchaseSkinPopupFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
