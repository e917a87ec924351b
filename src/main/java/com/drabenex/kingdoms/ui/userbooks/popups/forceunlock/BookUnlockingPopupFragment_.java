/*
 * Concrete unlocking popup. onCreate reads the book and listener arguments and builds the
 * presenter, and onCreateView keeps the inflated root. onViewCreated fires the notifier, whose
 * onViewChanged binds the fields (including the countdown text) and wires the buttons. It then
 * calls onViewReady, which starts the timer. onDestroyView clears every bound field.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelBookDto;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class BookUnlockingPopupFragment_
        extends BookUnlockingPopupFragment
        implements HasViews, OnViewChangedListener {

    public static final String CHANNEL_BOOK_DTO_ARG = "channelBookDto";

    /**
     * Both keys must equal the literals written by FragmentBuilder_, because readArguments_
     * searches for these constants.
     */
    public static final String BOOK_UNLOCKING_POPUP_FRAGMENT_LISTENER_ARG = "bookUnlockingPopupFragmentListener";
    /**
     * Holds this fragment as its listener once init_ has run during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration inside init_ attaches to it. Restoring
        // the returned previous notifier afterwards leaves the shared slot unchanged.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing references, countdownText included, lets the old view tree be released when the
        // fragment outlives its view.
        contentView_ = null;
        pointsRewardText = null;
        coinsRewardText = null;
        channelNameText = null;
        channelAvatarView = null;
        bookNameText = null;
        bookImageView = null;
        crystalsNeededText = null;
        countdownText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pointsRewardText = hasViews.internalFindViewById(R.id.reward_xp);
        coinsRewardText = hasViews.internalFindViewById(R.id.reward_coins);
        channelNameText = hasViews.internalFindViewById(R.id.text_channel_name);
        channelAvatarView = hasViews.internalFindViewById(R.id.avatar_view);
        bookNameText = hasViews.internalFindViewById(R.id.text_book_name);
        bookImageView = hasViews.internalFindViewById(R.id.book_image);
        crystalsNeededText = hasViews.internalFindViewById(R.id.crystals_needed_text);
        // Must be bound before onViewReady starts the timer, since each tick writes to this field.
        countdownText = hasViews.internalFindViewById(R.id.text_countdown_timer);
        View button_close = hasViews.internalFindViewById(R.id.button_close);
        View button_action = hasViews.internalFindViewById(R.id.button_action);

        // A layout without one of these buttons simply gets no handler for it.
        if (button_close != null) {
            button_close.setOnClickListener(new UnlockingCloseClickListener(this));
        }
        if (button_action != null) {
            button_action.setOnClickListener(new UnlockingActionClickListener(this));
        }
        onViewReady();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base class is done with the new view, so onViewChanged sees a fully
        // inflated root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read first because initPresenter hands channelBookDto to the module.
        // getActivity works here because the fragment is attached before onCreate.
        readArguments_();
        popupModule = BookUnlockingPopupModule_.getInstance_(getActivity());
        initPresenter();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys leave the fields as they were, which is null on a fresh instance.
            if (args.containsKey(CHANNEL_BOOK_DTO_ARG)) {
                channelBookDto = ((ChannelBookDto) Parcels.unwrap(args.getParcelable(CHANNEL_BOOK_DTO_ARG)));
            }
            if (args.containsKey(BOOK_UNLOCKING_POPUP_FRAGMENT_LISTENER_ARG)) {
                outOfCrystalsListener = ((BookUnlockingPopupFragmentListener) args.getSerializable(BOOK_UNLOCKING_POPUP_FRAGMENT_LISTENER_ARG));
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BookUnlockingPopupFragment> {

        public FragmentBuilder_ bookUnlockingPopupFragmentListener(BookUnlockingPopupFragmentListener bookUnlockingPopupFragmentListener) {
            // Stored as a Serializable under the same key that readArguments_ reads.
            args.putSerializable("bookUnlockingPopupFragmentListener", bookUnlockingPopupFragmentListener);
            return this;
        }

        public FragmentBuilder_ channelBookDto(ChannelBookDto channelBookDto) {
            args.putParcelable("channelBookDto", Parcels.wrap(channelBookDto));
            return this;
        }

        @Override
        public BookUnlockingPopupFragment build() {
            // Only arguments are set here; newInstance attaches the countdown timer to the
            // returned object afterwards.
            BookUnlockingPopupFragment_ fragment_ = new BookUnlockingPopupFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
