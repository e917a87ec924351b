/*
 * Base module that builds the popup model from the stored channel book. It resolves the book's
 * resources through the factory by the book's id and leaves presenter creation to subclasses.
 */
package com.drabenex.kingdoms.ui.userbooks.popups;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.books.BookIdToTypeMapping;
import com.drabenex.kingdoms.ui.userbooks.books.BookResourcesFactory;

public abstract class BookPopupModule<T extends BookPopupMVP.Presenter, S extends BookPopupMVP.View> implements BookPopupMVP.Module<T, S> {

    protected ChannelBookDto channelBookDto;
    protected final BookResourcesFactory bookResourcesFactory = new BookResourcesFactory(new BookIdToTypeMapping());

    @Override
    public BookPopupMVP.Model provideModel() {
        // If setChannelBookDto was not called first, channelBookDto is null and this line throws.
        // Unknown ids are clamped or rejected inside the factory.
        return new BookPopupModel(channelBookDto, bookResourcesFactory.getById(channelBookDto.getBookDto().getId()));
    }

    @Override
    public abstract T providePresenter(S bookPopupView);
}
