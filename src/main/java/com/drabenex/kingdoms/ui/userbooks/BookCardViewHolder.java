/*
 * Base RecyclerView holder for a book card. The constructor looks up the shared card views once,
 * and bind fills in the channel name and avatar and wires the two shared click targets. A press on
 * the book image goes to the subclass's onBookPressed, with the adapter passed in as its
 * BookPressListener. A press on the top area goes to the adapter's header handler. Subclasses call
 * this bind and then set their own image and button.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;
import com.drabenex.kingdoms.views.ChannelAvatarView;

abstract class BookCardViewHolder extends RecyclerView.ViewHolder {

    protected TextView nameText;
    protected ChannelAvatarView avatar;
    protected Button actionButton;
    protected ImageView bookImage;
    protected ViewGroup topLayout;

    BookCardViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.channel_name);
        avatar = (ChannelAvatarView) itemView.findViewById(R.id.channel_avatar);
        actionButton = (Button) itemView.findViewById(R.id.action_btn);
        bookImage = (ImageView) itemView.findViewById(R.id.book_image);
        topLayout = (ViewGroup) itemView.findViewById(R.id.book_card_top);
    }

    void bind(BooksAdapter adapter, final ChannelBookDto channelBookDto, BookResources bookResources) {
        ChannelLocalizationDto channelLocalization = channelBookDto.getChannelDto().getLocalization();
        nameText.setText(channelLocalization.getName());
        avatar.loadImageAvatar(channelLocalization);
        avatar.setEditable(false);
        // Listeners are reassigned on every bind because holders are recycled, and each lambda
        // captures this bind's book so a reused card never acts on the previous item.
        bookImage.setOnClickListener(view -> onBookPressed(channelBookDto, adapter));
        topLayout.setOnClickListener(view -> adapter.onHeaderPressed(channelBookDto));
    }

    /**
     * Defaults to no countdown; UnlockingBookViewHolder overrides it to return true.
     */
    public boolean hasCountdownTime() {
        return false;
    }

    abstract void onBookPressed(ChannelBookDto channelBookDto, BookPressListener adapter);

    /**
     * Actions a card can trigger; BooksAdapter is passed where this type is expected, so it must
     * implement it.
     */
    interface BookPressListener {
        void openBook(ChannelBookDto book);

        void onClosedBookPressed(ChannelBookDto book);

        void unlockBook(ChannelBookDto book);

        void onUnlockingBookPressed(ChannelBookDto book);
    }
}
