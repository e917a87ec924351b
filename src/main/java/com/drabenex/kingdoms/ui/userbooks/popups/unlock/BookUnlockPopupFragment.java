/*
 * Popup fragment for a book still to be unlocked. newInstance builds the concrete subclass with
 * the book stored as an argument. initPresenter takes a presenter from the module once the book
 * has been set on it. setUnlockTime puts the text formatted by the presenter into its own view.
 * Unlike the opened popup, it takes no dismiss listener.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.unlock;

import android.widget.TextView;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupModule;

public class BookUnlockPopupFragment extends BookPopupFragment implements BookUnlockPopupMVP.View {

    protected BookPopupModule module;

    protected TextView rewardTextView;
    protected TextView unlockTimeView;

    public static BookUnlockPopupFragment newInstance(ChannelBookDto channelBookDto) {
        return BookUnlockPopupFragment_.builder()
                .channelBookDto(channelBookDto)
                .build();
    }

    public BookUnlockPopupFragment() {
    }

    /**
     * The subclass calls this in onCreate once the arguments are read and module is assigned. The
     * book must reach the module before providePresenter runs.
     */
    protected void initPresenter() {
        module.setChannelBookDto(channelBookDto);
        presenter = module.providePresenter(this);
    }

    protected void notifyPresenterViewCreated() {
        presenter.onViewCreated();
    }

    @Override
    public void setUnlockTime(String unlockTime) {
        // The presenter calls this from onViewCreated, which runs only after the views are bound.
        // unlockTimeView must therefore be non-null here, or this throws.
        unlockTimeView.setText(unlockTime);
    }

}
