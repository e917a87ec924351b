/*
 * Base presenter that, when the view is created, reads the channel book from the model and pushes
 * the book's reward and the channel's name and icon to the view. Both buttons only dismiss the
 * view. Subclasses fix the view type and may override any of these steps.
 */
package com.drabenex.kingdoms.ui.userbooks.popups;

import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;

public abstract class BookPopupPresenter<T extends BookPopupMVP.View> implements BookPopupMVP.Presenter {

    protected T view;
    protected final BookPopupMVP.Model model;

    public BookPopupPresenter(T view, BookPopupMVP.Model model) {
        this.view = view;
        this.model = model;
    }

    protected void showBookReward(BookDto bookDto) {
        view.setBookReward(bookDto.getPointsReward(), bookDto.getBaseCoins());
    }

    @Override
    public void onActionButtonPressed() {
        view.dismiss();
    }

    @Override
    public void onCloseButtonPressed() {
        view.dismiss();
    }

    @Override
    public void onViewCreated() {
        final BookDto bookDto = model.getChannelBookDto().getBookDto();
        // Assumes the channel book holds a book and a channel with localization. If either is
        // missing, this line throws before anything is shown.
        final ChannelLocalizationDto channelLocalizationDto = model.getChannelBookDto().getChannelDto().getLocalization();
        showBookReward(bookDto);
        showChannelInfo(channelLocalizationDto);
    }

    private void showChannelInfo(ChannelLocalizationDto channelLocalizationDto) {
        // The name is set on its own, and the whole localization is passed again so the avatar
        // view can load the icon from it.
        view.setChannelName(channelLocalizationDto.getName());
        view.setChannelIcon(channelLocalizationDto);
    }
}
