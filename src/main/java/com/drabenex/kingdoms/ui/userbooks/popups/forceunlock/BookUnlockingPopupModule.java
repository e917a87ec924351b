/*
 * Supplies the force-unlock presenter. The book is stored first, then providePresenter combines
 * the view, the base model and interactorFactory, which must already be set.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import com.drabenex.kingdoms.domain.dependencyinjection.BookInteractorFactory;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupModule;

public class BookUnlockingPopupModule  extends BookPopupModule<BookForceUnlockPopupMVP.Presenter, BookForceUnlockPopupMVP.View> {

    /**
     * Assigned by the subclass's init_ before any presenter is provided.
     */
    protected BookInteractorFactory interactorFactory;

    @Override
    public void setChannelBookDto(ChannelBookDto channelBookDto) {
        this.channelBookDto = channelBookDto;
    }

    @Override
    public BookForceUnlockPopupMVP.Presenter providePresenter(BookForceUnlockPopupMVP.View view) {
        return new BookUnlockingPopupPresenter(view, provideModel(), interactorFactory);
    }
}
