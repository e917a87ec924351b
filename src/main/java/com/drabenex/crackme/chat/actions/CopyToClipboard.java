/*
 * Nothing is read or copied until the returned Completable is subscribed.
 */
package com.drabenex.crackme.chat.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.drabenex.crackme.chat.model.MessageViewModel;

import java.util.List;

import io.reactivex.Completable;

/**
 * Puts the texts of the selected messages on the clipboard, one message a line, in the order given.
 */
public class CopyToClipboard {

    private final Context context;

    public CopyToClipboard(Context context) {
        this.context = context;
    }

    public Completable execute(List<MessageViewModel> messages) {
        // The message list and the clipboard are touched only on subscription, on whichever thread
        // subscribes.
        return Completable.fromAction(() -> {
            // Bodies "hi" and "ok" become "hi\nok"; an empty list gives an empty string, which is
            // still copied.
            String text = Stream.of(messages).map(MessageViewModel::getBody).collect(Collectors.joining("\n"));
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The new clip replaces whatever was on the clipboard, and "chat" is its label.
            clipboard.setPrimaryClip(ClipData.newPlainText("chat", text));
        });
    }
}
