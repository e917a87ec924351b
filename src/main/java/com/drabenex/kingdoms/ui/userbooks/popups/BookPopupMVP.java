/*
 * Defines the contracts of the book popup. A module builds the model and, for a given view, the
 * presenter. The presenter reacts to view creation and the two buttons. The view offers setters
 * for book and channel data, plus dismiss and an attachment check.
 */
package com.drabenex.kingdoms.ui.userbooks.popups;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;

public interface BookPopupMVP {

    interface Model {

        BookResources getBookResources();

        ChannelBookDto getChannelBookDto();
    }

    interface Module<T extends BookPopupMVP.Presenter, S extends BookPopupMVP.View> {

        /**
         * setChannelBookDto must be called before this. The shown module builds the model from the
         * stored DTO.
         */
        Model provideModel();

        T providePresenter(S bookPopupView);

        void setChannelBookDto(ChannelBookDto channelBookDto);
    }

    interface Presenter {

        void onActionButtonPressed();

        void onCloseButtonPressed();

        void onViewCreated();
    }

    interface View {

        void dismiss();

        boolean isAttached();

        void setBookImageResourceId(int bookImageResourceId);

        void setBookNameResourceId(int bookNameResourceId);

        void setBookReward(int points, int baseCoins);

        void setChannelIcon(ChannelLocalizationDto channelLocalizationDto);

        void setChannelName(String channelName);
    }
}
