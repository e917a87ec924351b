/*
 * Supplies the opened-book presenter. The fragment stores the book on the module first, then asks
 * for a presenter built around the view and the module's model.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.opened;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupModule;

public class BookOpenedPopupModule extends BookPopupModule<BookOpenedPopupMVP.Presenter, BookOpenedPopupMVP.View> {

    @Override
    public void setChannelBookDto(ChannelBookDto channelBookDto) {
        this.channelBookDto = channelBookDto;
    }

    @Override
    public BookOpenedPopupMVP.Presenter providePresenter(BookOpenedPopupMVP.View view) {
        // The model comes from the inherited provideModel, called only after setChannelBookDto has
        // run.
        return new BookOpenedPopupPresenter(view, provideModel());
    }

}
