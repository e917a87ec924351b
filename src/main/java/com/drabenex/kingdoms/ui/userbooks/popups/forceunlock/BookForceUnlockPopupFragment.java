/*
 * Base popup for force-unlocking a book with crystals. Subclasses supply the layout and fill
 * popupModule and channelBookDto before initPresenter runs; onViewReady then starts the presenter.
 * The presenter calls back into this view to show the crystal cost, report a forced opening, or
 * hand off to the out-of-crystals popup.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.userbooks.ForceBookOpeningListener;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupFragment;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupModule;

import java.io.Serializable;
import java.util.Locale;

public abstract class BookForceUnlockPopupFragment extends BookPopupFragment implements BookForceUnlockPopupMVP.View {

    protected BookPopupModule popupModule;

    protected BookUnlockingPopupFragmentListener outOfCrystalsListener;

    protected TextView crystalsNeededText;

    private ForceBookOpeningListener bookOpeningListener;

    public abstract int getLayoutRes();

    /**
     * Both popupModule and channelBookDto must already be set, because the book is given to the
     * module before providePresenter builds the presenter for it.
     */
    protected void initPresenter() {
        popupModule.setChannelBookDto(channelBookDto);
        presenter = popupModule.providePresenter(this);
    }


    protected void onViewReady() {
        presenter.onViewCreated();
        // The text is filled from the book's own cost right away. The crystal lookup that
        // presenter.onViewCreated starts also writes this text when its callback runs.
        showCrystalsNeededToUnlock(channelBookDto.getBookDto().getNeededCrystalsToUnlock());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onForceBookOpened() {
        // A NullPointerException follows if setForceBookOpeningListener was never called.
        bookOpeningListener.onForceBookOpening();
    }

    @Override
    public void setForceBookOpeningListener(ForceBookOpeningListener listener) {
        bookOpeningListener =  listener;
    }

    @Override
    public void showCrystalsNeededToUnlock(int neededCrystalsToUnlock) {
        // With 25 crystals this gives "25 " followed by the resource string, and the default
        // locale decides how the digits appear.
        crystalsNeededText.setText(String.format(Locale.getDefault(), "%d %s",
                neededCrystalsToUnlock, getResources().getString(R.string.prize_chest_status_03)));
    }

    @Override
    public void showOutOfCrystalsPopup() {
        outOfCrystalsListener.onShowOutOfCrystalsPopup();
        dismiss();
    }

    public interface BookUnlockingPopupFragmentListener extends Serializable {
        void onShowOutOfCrystalsPopup();
    }
}
