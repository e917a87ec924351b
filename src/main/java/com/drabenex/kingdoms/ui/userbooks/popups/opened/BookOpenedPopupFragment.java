/*
 * Popup fragment for an opened book. newInstance builds the concrete subclass with the book stored
 * as an argument and attaches a dismiss listener. initPresenter hands the book to the module and
 * takes a presenter from it. onDestroy reports the end of the popup to the listener, and
 * setBookReward hides the coins plus sign after the base class has filled in the rewards.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.opened;

import android.view.View;
import android.widget.TextView;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupModule;

public class BookOpenedPopupFragment extends BookPopupFragment implements BookOpenedPopupMVP.View {

    protected BookPopupModule module;
    protected TextView coinsPlusView;
    private OpenedBookPopupDismissListener dismissListener;

    public static BookOpenedPopupFragment newInstance(ChannelBookDto channelBookDto, OpenedBookPopupDismissListener
            dialogDismissListener) {
        BookOpenedPopupFragment fragment = BookOpenedPopupFragment_.builder()
                .channelBookDto(channelBookDto)
                .build();

        // The listener lives only in this field, not in the argument bundle. A fragment re-created
        // by the system from its arguments therefore comes back with a null listener, and
        // onDestroy then skips the callback.
        fragment.dismissListener = dialogDismissListener;
        return fragment;
    }

    public BookOpenedPopupFragment() {
    }

    /**
     * The subclass calls this during onCreate, after it has read the arguments and assigned
     * module, so module must be non-null here. The book is set first so that it is already in
     * place when providePresenter runs.
     */
    protected void initPresenter() {
        module.setChannelBookDto(channelBookDto);
        presenter = module.providePresenter(this);
    }

    /**
     * Called only after the subclass has bound every view field, so the presenter can write into
     * them.
     */
    protected void notifyPresenterViewCreated() {
        presenter.onViewCreated();
    }

    @Override
    public void onDestroy() {
        // Fires whenever a fragment holding a listener is destroyed, however the popup went away.
        // It runs before the base teardown.
        if (dismissListener != null) {
            dismissListener.onPopupDismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setBookReward(int pointsReward, int coins) {
        super.setBookReward(pointsReward, coins);
        // Runs after the base fill, so the plus sign stays hidden whatever the base class did with
        // it. coinsPlusView must already be bound, or this throws a NullPointerException.
        coinsPlusView.setVisibility(View.GONE);
    }

    public interface OpenedBookPopupDismissListener {
        void onPopupDismiss();
    }
}
