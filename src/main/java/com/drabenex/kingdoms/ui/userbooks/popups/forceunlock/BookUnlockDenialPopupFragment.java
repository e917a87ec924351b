/*
 * Force-unlock popup variant with its own layout and no countdown; it reuses the base class's
 * crystal display and presenter wiring.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.content.Context;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelBookDto;

public class BookUnlockDenialPopupFragment extends BookForceUnlockPopupFragment {

    /**
     * The book and listener travel as fragment arguments, so onCreate reads them back, including
     * when the system re-creates the fragment.
     */
    public static BookUnlockDenialPopupFragment newInstance(ChannelBookDto book, BookUnlockingPopupFragmentListener outOfCrystalsListener) {
        return BookUnlockDenialPopupFragment_.builder()
                .channelBookDto(book)
                .bookUnlockingPopupFragmentListener(outOfCrystalsListener)
                .build();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.book_unlock_denial_popup;
    }

    @Override
    public void setBookNameResourceId(int bookNameResourceId) {

    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

}
