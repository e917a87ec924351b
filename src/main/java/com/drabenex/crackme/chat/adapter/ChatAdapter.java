/*
 * Keeps the chat's rows in one list sorted by createdAt and binds each row to a message or
 * separator layout. An insert scans for the first row that does not sort before the new one, and a
 * lookup by id scans the whole list, so each add, update and removal is linear. Two pieces of side
 * state, the transfer progress per message id and the id of the audio message playing, feed both
 * the row labels and the action a tap chooses. Each change notifies only the rows it touches, and
 * an id that is not listed notifies nothing.
 */
package com.drabenex.crackme.chat.adapter;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.drabenex.crackme.R;
import com.drabenex.crackme.chat.model.MessageViewModel;
import com.drabenex.crackme.chat.view.AttachmentView;
import com.drabenex.crackme.core.domain.media.AudioServiceEvent;
import com.drabenex.crackme.core.domain.message.CrackMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat's rows, kept in time order (a day separator before the day's messages, the unread
 * separator before the first unread one). A tap on a media message goes to onMediaItemClick, on any
 * other message to onNormalItemClick; a long press to onLongPress. Outside selection, a tap on a
 * failed own media message retries its upload, on one being sent or fetched cancels the transfer,
 * on a received one not yet downloaded downloads it, on a downloaded video plays it.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.RowHolder> {

    private static final int TYPE_SEPARATOR = 0;
    private static final int TYPE_MESSAGE = 1;

    /**
     * Sorted ascending by createdAt, with separators ahead of messages of the same millisecond;
     * change it only through the methods here, which notify the RecyclerView of each change.
     */
    private final List<ChatItem> items = new ArrayList<>();
    /**
     * Maps a message id to the value updateMedia last put. A present key means a transfer is
     * running, which onClick reads to offer a cancel, and bindMessage shows the value as a
     * percentage until the attachment has a local file.
     */
    private final Map<String, String> mediaProgress = new HashMap<>();
    private final Consumer<String> onDownloadCancel;
    private final Consumer<String> onUploadCancel;
    private final Consumer<ChatItem> onMediaItemClick;
    private final Consumer<ChatItem> onNormalItemClick;
    private final Consumer<ChatItem> onLongPress;
    private final Consumer<ChatItem> onRetryUpload;
    private final Consumer<ChatItem> onRetryDownload;
    private final Consumer<String> onPlayVideo;
    /**
     * Null when nothing plays; mediaLabel adds a play sign to the row with this id.
     */
    private String playingAudioMessageId;

    public ChatAdapter(Consumer<String> onDownloadCancel, Consumer<String> onUploadCancel, Consumer<ChatItem> onMediaItemClick,
                       Consumer<ChatItem> onNormalItemClick, Consumer<ChatItem> onLongPress, Consumer<ChatItem> onRetryUpload,
                       Consumer<ChatItem> onRetryDownload, Consumer<String> onPlayVideo) {
        this.onDownloadCancel = onDownloadCancel;
        this.onUploadCancel = onUploadCancel;
        this.onMediaItemClick = onMediaItemClick;
        this.onNormalItemClick = onNormalItemClick;
        this.onLongPress = onLongPress;
        this.onRetryUpload = onRetryUpload;
        this.onRetryDownload = onRetryDownload;
        this.onPlayVideo = onPlayVideo;
    }

    /**
     * An item whose id is already listed replaces it.
     */
    public void add(ChatItem item) {
        // A replacement keeps the old position and is not re-sorted, even if its createdAt
        // differs.
        int existing = indexOf(item.getItemId());
        if (existing >= 0) {
            items.set(existing, item);
            notifyItemChanged(existing);
            return;
        }
        int position = 0;
        // Walks past every row that sorts before the new one. Example: with rows at 100 and 200, a
        // new message at 150 passes 100 but not 200, so it lands at position 1.
        while (position < items.size() && sortsBefore(items.get(position), item)) {
            position++;
        }
        items.add(position, item);
        notifyItemInserted(position);
    }

    private boolean sortsBefore(ChatItem listed, ChatItem item) {
        if (listed.getCreatedAt() != item.getCreatedAt()) {
            return listed.getCreatedAt() < item.getCreatedAt();
        }
        // On equal times a listed separator stays ahead of anything new, a new message goes after
        // listed messages, and a new separator goes before a listed message. So an unread
        // separator made with its message's createdAt still precedes it, and messages of one
        // millisecond keep their arrival order.
        return !listed.isMessage() || item.isMessage();
    }

    public void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                items.get(i).unselected();
                notifyItemChanged(i);
            }
        }
    }

    public Optional<ChatItem> findChatItemById(String itemId) {
        int index = indexOf(itemId);
        return index >= 0 ? Optional.of(items.get(index)) : Optional.empty();
    }

    /**
     * The oldest message listed, from which the next (older) page is asked.
     */
    public Optional<ChatItem> getFirstMessageItem() {
        return Stream.of(items).filter(ChatItem::isMessage).findFirst();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getItemPosition(ChatItem chatItem) {
        return indexOf(chatItem.getItemId());
    }

    public boolean hasMessagesOnDate(Long epoch) {
        // Only messages count, so a day separator alone on that date gives false;
        // MessagesPresenter relies on this to add or remove day separators.
        return Stream.of(items).anyMatch(item -> item.isMessage() && sameDay(item.getCreatedAt(), epoch));
    }

    public boolean hasMessagesSentByCurrentUser() {
        return Stream.of(items).anyMatch(item -> item instanceof MessageViewModel && ((MessageViewModel) item).isMine());
    }

    public boolean isFirstItemOfDay(ChatItem currentChatItem) {
        // Only messages strictly earlier on the same calendar day count, so a message sharing the
        // first one's millisecond is also reported as first; the item need not be listed.
        return Stream.of(items).noneMatch(item -> item.isMessage() && item.getCreatedAt() < currentChatItem.getCreatedAt()
                && sameDay(item.getCreatedAt(), currentChatItem.getCreatedAt()));
    }

    public boolean isMessageNewerThanLastMessage(ChatItem item) {
        return Stream.of(items).filter(ChatItem::isMessage).noneMatch(listed -> listed.getCreatedAt() > item.getCreatedAt());
    }

    /**
     * Toggles the item's selection.
     */
    public void onItemSelected(ChatItem chatItem) {
        // Toggles the instance given, not a looked-up one, so it must be the listed object for the
        // row to change; on a separator both calls do nothing.
        if (chatItem.isSelected()) {
            chatItem.unselected();
        } else {
            chatItem.selected();
        }
        notifyPosition(chatItem.getItemId());
    }

    public void removeItemById(String itemId) {
        int index = indexOf(itemId);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void selectMessages(List<ChatItem> selected) {
        Stream.of(selected).forEach(item -> findChatItemById(item.getItemId()).ifPresent(listed -> {
            listed.selected();
            notifyPosition(listed.getItemId());
        }));
    }

    public void updateAudioItem(AudioServiceEvent audioEvent) {
        // Both the row losing and the row gaining the play sign are rebound; when playback stops
        // the new id is null and only the previous row is refreshed.
        String previous = playingAudioMessageId;
        playingAudioMessageId = audioEvent.isAudioPlaying() ? audioEvent.getMessageId() : null;
        notifyPosition(previous);
        notifyPosition(playingAudioMessageId);
    }

    /**
     * The item listed under itemId (a local id, before the server gave the message its own) is
     * replaced by the given one, and its transfer progress goes: a media item comes anew once its
     * transfer has ended (done, cancelled or failed).
     */
    public void updateItem(String itemId, ChatItem item) {
        // Progress is dropped under the old id before the swap. The new item takes the old row's
        // position and selection; if itemId is not listed, the new item is not added at all.
        mediaProgress.remove(itemId);
        int index = indexOf(itemId);
        if (index >= 0) {
            if (items.get(index).isSelected()) {
                item.selected();
            }
            items.set(index, item);
            notifyItemChanged(index);
        }
    }

    public void updateMedia(String messageId, String mediaPath) {
        mediaProgress.put(messageId, mediaPath);
        notifyPosition(messageId);
    }

    private void notifyPosition(String itemId) {
        int index = itemId == null ? -1 : indexOf(itemId);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    private int indexOf(String itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId().equals(itemId)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean sameDay(long first, long second) {
        // Compares year and day of year in the default time zone. Example: 23:59 and 00:01 the
        // next morning differ in day of year, so they are different days.
        Calendar one = Calendar.getInstance();
        one.setTimeInMillis(first);
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(second);
        return one.get(Calendar.YEAR) == other.get(Calendar.YEAR) && one.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isMessage() ? TYPE_MESSAGE : TYPE_SEPARATOR;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_MESSAGE ? R.layout.chat_message_item : R.layout.chat_separator_item;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ChatItem item = items.get(position);
        if (item.isMessage()) {
            // The cast requires every item that reports isMessage to be a MessageViewModel.
            bindMessage(holder, (MessageViewModel) item);
        } else if (SeparatorItem.UNREAD.equals(item.getType())) {
            holder.text.setText(R.string.unread_messages);
        } else {
            holder.text.setText(DateFormat.getDateFormat(holder.itemView.getContext()).format(item.getCreatedAt()));
        }
    }

    private void bindMessage(RowHolder holder, MessageViewModel message) {
        ((LinearLayout) holder.itemView).setGravity(message.isMine() ? Gravity.END : Gravity.START);
        holder.bubble.setBackgroundResource(message.isMine() ? R.color.chat_message_out : R.color.chat_message_in);
        holder.itemView.setActivated(message.isSelected());
        holder.text.setText(message.isMediaType() ? mediaLabel(holder, message) : message.getBody());
        // Reset first because holders are recycled: a text row reusing an image row's holder would
        // otherwise keep showing the old attachment.
        holder.attachment.setVisibility(View.GONE);
        if (message.isMediaType() && ("image".equals(message.getType()) || "video".equals(message.getType()))) {
            holder.attachment.setVisibility(View.VISIBLE);
            holder.attachment.populate(message.getAttachment());
        }
        // Time of day in the device's format, with " !" appended for a message in error status.
        holder.status.setText(DateFormat.getTimeFormat(holder.itemView.getContext()).format(message.getCreatedAt())
                + (message.getStatus() == CrackMessage.STATUS_ERROR ? " !" : ""));
        holder.itemView.setOnClickListener(view -> onClick(message));
        holder.itemView.setOnLongClickListener(view -> {
            onLongPress.accept(message);
            return true;
        });
    }

    private String mediaLabel(RowHolder holder, MessageViewModel message) {
        // Builds the type, then a play sign for the playing audio row, then the progress while no
        // local file exists. Example: type "video" with progress "40" and no local path gives
        // "video 40%"; once the file is local it is just "video".
        String label = message.getType();
        if (message.getItemId().equals(playingAudioMessageId)) {
            label = label + " ▶";
        }
        String progress = mediaProgress.get(message.getItemId());
        return progress != null && !message.getAttachment().hasLocalPath() ? label + " " + progress + "%" : label;
    }

    /**
     * While messages are being selected every tap goes to the presenter (which toggles the
     * selection).
     */
    private void onClick(MessageViewModel message) {
        boolean selecting = Stream.of(items).anyMatch(ChatItem::isSelected);
        boolean transferring = mediaProgress.containsKey(message.getItemId());
        // In selection mode, or for a message without an attachment, the tap goes straight to a
        // listener chosen by kind and no transfer action runs.
        if (selecting || !message.isMediaType()) {
            if (message.isMediaType()) {
                onMediaItemClick.accept(message);
            } else {
                onNormalItemClick.accept(message);
            }
        } else if (message.isMine() && message.getStatus() == CrackMessage.STATUS_ERROR) {
            // An own message in error status retries its upload, whatever the progress map holds.
            onRetryUpload.accept(message);
        } else if (message.isMine() && message.getStatus() == CrackMessage.STATUS_PENDING && transferring) {
            // An own pending message cancels only while progress is known; without it the tap
            // falls through to the later branches.
            onUploadCancel.accept(message.getItemId());
        } else if (!message.isMine() && !message.getAttachment().hasLocalPath()) {
            if (transferring) {
                onDownloadCancel.accept(message.getItemId());
            } else {
                onRetryDownload.accept(message);
            }
        } else if ("video".equals(message.getType())) {
            // Reached only for a received message with a local file or an own one not matched
            // above; the video plays from its local path.
            onPlayVideo.accept(message.getAttachment().getLocalPath());
        } else {
            onMediaItemClick.accept(message);
        }
    }

    /**
     * Looks up the row's views once per inflated layout so binding does no searches; a field is
     * null when the layout has no view with that id.
     */
    static class RowHolder extends RecyclerView.ViewHolder {

        final TextView text;
        final View bubble;
        final AttachmentView attachment;
        final TextView status;

        RowHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.chat_item_text);
            bubble = itemView.findViewById(R.id.chat_item_bubble);
            attachment = itemView.findViewById(R.id.chat_item_attachment);
            status = itemView.findViewById(R.id.chat_item_status);
        }
    }
}
