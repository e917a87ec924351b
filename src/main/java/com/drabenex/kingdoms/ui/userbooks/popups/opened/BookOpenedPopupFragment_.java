/*
 * Concrete opened-book popup that binds the layout to the inherited view fields through the
 * AndroidAnnotations view-notification API. The builder stores the book in the argument bundle,
 * wrapped with Parceler. onCreate reads the book back, creates a fresh module for the activity and
 * builds the presenter, while registering this fragment on its own notifier. onCreateView inflates
 * book_opened_popup unless the base class supplies a view. onViewCreated fires the notifier, and
 * onViewChanged then looks up the views, attaches the click listeners and only afterwards tells
 * the presenter the view exists. onDestroyView drops every view reference.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.opened;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.views.ChannelAvatarView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class BookOpenedPopupFragment_
    extends BookOpenedPopupFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder and readArguments. Both must use the same key for the book
     * to round-trip.
     */
    public final static String CHANNEL_BOOK_DTO_ARG = "channelBookDto";

    /**
     * Root of the current view hierarchy. It is null before onCreateView and after onDestroyView,
     * and lookups made then return null.
     */
    private View rootView_;

    /**
     * Owned by this fragment. It collects the listener registered during onCreate and is fired
     * from onViewCreated.
     */
    private final OnViewChangedNotifier callbackHelper = new OnViewChangedNotifier();


    public static BookOpenedPopupFragment_.FragmentBuilder_ builder() {
        return new BookOpenedPopupFragment_.FragmentBuilder_();
    }

    /**
     * With no arguments, or no book key, channelBookDto keeps whatever value it already held. For
     * example, a fragment made without the builder is left with no book set here.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(CHANNEL_BOOK_DTO_ARG)) {
                channelBookDto = (ChannelBookDto) Parcels.unwrap(args_.getParcelable(CHANNEL_BOOK_DTO_ARG));
            }
        }
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        View view = this.rootView_;
        if (view == null) {
            return null;
        } else {
            return ((T) view.findViewById(id));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views found later are reported through this fragment's own notifier
        OnViewChangedNotifier previousCallbackHelper = OnViewChangedNotifier.replaceNotifier(callbackHelper);
        // The registration inside initFromBundle lands on callbackHelper because that notifier was
        // swapped in on the line above.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so registrations made later by other
        // classes are not collected here.
        OnViewChangedNotifier.replaceNotifier(previousCallbackHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class gets the first chance to supply a view. The default layout is inflated
        // only when the base returns null, with attachToRoot false because the fragment manager
        // attaches the view itself.
        rootView_ =super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.book_opened_popup, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These fields are cleared after the base teardown, so a fragment that outlives its view,
        // for example on the back stack, does not keep the old hierarchy alive.
        this.rootView_ = null;
        pointsRewardText = null;
        coinsRewardText = null;
        channelNameText = null;
        channelAvatarView = null;
        bookNameText = null;
        bookImageView = null;
        coinsPlusView = null;
    }

    @Override
    public void onViewChanged(HasViews view) {
        // A view id that is absent from the layout yields null, and the field simply stays null.
        pointsRewardText = ((TextView) view.internalFindViewById(R.id.reward_xp));
        coinsRewardText = ((TextView) view.internalFindViewById(R.id.reward_coins));
        channelNameText = ((TextView) view.internalFindViewById(R.id.text_channel_name));
        channelAvatarView = ((ChannelAvatarView) view.internalFindViewById(R.id.avatar_view));
        bookNameText = ((TextView) view.internalFindViewById(R.id.text_book_name));
        bookImageView = ((ImageView) view.internalFindViewById(R.id.book_image));
        coinsPlusView = ((TextView) view.internalFindViewById(R.id.coins_plus));
        View view_close = view.internalFindViewById(R.id.button_close);
        View view_action = view.internalFindViewById(R.id.button_action);
        // A button missing from the layout gets no listener, and no error is raised.
        if (view_close!= null) {
            view_close.setOnClickListener(new BookOpenedCloseListener(this));
        }
        if (view_action!= null) {
            view_action.setOnClickListener(new BookOpenedActionListener(this));
        }
        // Kept last so every field above is bound before the presenter writes to the views.
        notifyPresenterViewCreated();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on the registered listener, after the base onViewCreated has run.
        callbackHelper.notifyViewChanged(((HasViews) this));
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // This must happen before onViewCreated fires callbackHelper, and the swap in onCreate
        // makes it land on that notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        readArguments();
        // A new module is made on each creation and bound to the current activity.
        module = BookOpenedPopupModule_.getInstance_(getActivity());
        // Needs both the book read above and the module just assigned, which is why it comes last.
        initPresenter();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder< FragmentBuilder_ , BookOpenedPopupFragment >
    {


        @Override
        public BookOpenedPopupFragment build() {
            BookOpenedPopupFragment_ fragment_ = new BookOpenedPopupFragment_();
            // The builder's bundle becomes the fragment arguments, so the book is available again
            // when the fragment is re-created.
            fragment_.setArguments(args);
            return fragment_;
        }

        public BookOpenedPopupFragment_.FragmentBuilder_ channelBookDto(ChannelBookDto channelBookDto) {
            // Wrapped with Parceler so the DTO can be stored in a Bundle; readArguments unwraps it
            // with the same key.
            args.putParcelable(CHANNEL_BOOK_DTO_ARG, Parcels.wrap(channelBookDto));
            return this;
        }

    }

}
