/*
 * Supplies the unlock presenter. The book is stored on the module before the fragment asks for a
 * presenter built from the view and the module's model.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.unlock;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupModule;

public class BookUnlockPopupModule extends BookPopupModule<BookUnlockPopupMVP.Presenter, BookUnlockPopupMVP.View> {

    @Override
    public void setChannelBookDto(ChannelBookDto channelBookDto) {
        this.channelBookDto = channelBookDto;
    }

    @Override
    public BookUnlockPopupMVP.Presenter providePresenter(BookUnlockPopupMVP.View view) {
        // The inherited provideModel is called here, after the fragment has already passed in the
        // book.
        return new BookUnlockPopupPresenter(view, provideModel());
    }

}
