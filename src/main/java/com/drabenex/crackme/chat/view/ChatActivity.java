/*
 * Hosts the chat screen. The nested builder assembles a launch Intent carrying a conversation or
 * contact, the origin, and an optional unread-separator flag. onCreate reads those extras back and
 * places a ChatFragment in the container under the tag "ChatFragment". onBackPressed uses the same
 * tag to find and notify that fragment before normal back handling. On a restored start no new
 * fragment is added, which leaves the one the fragment manager restores.
 */
package com.drabenex.crackme.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drabenex.crackme.R;
import com.drabenex.crackme.conversations.model.ConversationViewModel;
import com.drabenex.crackme.core.domain.contact.Contact;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;

public class ChatActivity extends AppCompatActivity {

    public static final String CHAT_LIST = "chat_list";
    public static final String NEW_CHAT = "new_chat";

    public static final String OPEN_FROM_KEY = "from";
    public static final String CONVERSATION_EXTRA_KEY = "conversation";
    public static final String USER_CONTACT_EXTRA_KEY = "user_contact";
    public static final String SHOW_UNREAD_SEPARATOR_FOR_NEW_MESSAGES = "force_unread_separator";
    public static final String CONTEXT_MUST_BE_PROVIDED_ERROR = "ERROR: context must be provided to build ChatActivity Intent";
    public static final String CONVERSATION_OR_CONTACT_MUST_BE_PROVIDED_ERROR = "ERROR: conversation or contact must be provided to build ChatActivity Intent";
    public static final String FROM_MUST_BE_PROVIDED_ERROR = "ERROR: from must be provided to build ChatActivity Intent";

    /**
     * Collects launch parameters. build throws a RuntimeException unless context, origin and at
     * least one of conversation or contact are set. Setting both conversation and contact is
     * allowed and puts both in the Intent.
     */
    public static class ChatActivityIntentBuilder {
        private Context context;
        private ConversationViewModel conversation;
        private Contact contact;
        private String from;
        private boolean showUnreadSeparator;

        public ChatActivityIntentBuilder(Context context) {
            this.context = context;
        }

        private void validateContext() {
            if (context == null) throw new RuntimeException(CONTEXT_MUST_BE_PROVIDED_ERROR);
        }

        private void validateContactOrConversation() {
            if (conversation == null && contact == null)
                throw new RuntimeException(CONVERSATION_OR_CONTACT_MUST_BE_PROVIDED_ERROR);
        }

        private void validateFrom() {
            if (from == null) throw new RuntimeException(FROM_MUST_BE_PROVIDED_ERROR);
        }

        public Intent build() {
            // Checks run in a fixed order: contact-or-conversation, then origin, then context.
            // When several values are missing, the first failing check decides the message.
            validateContactOrConversation();
            validateFrom();
            validateContext();

            Intent intent = new Intent(context, ChatActivity.class);
            // Both extras are written even when one is null. getChatArguments later requires at
            // least one of them to be non-null.
            intent.putExtra(CONVERSATION_EXTRA_KEY, conversation);
            intent.putExtra(USER_CONTACT_EXTRA_KEY, contact);
            intent.putExtra(OPEN_FROM_KEY, from);
            // The flag extra is added only when requested, so readers must treat its absence as
            // false.
            if (showUnreadSeparator) intent.putExtra(SHOW_UNREAD_SEPARATOR_FOR_NEW_MESSAGES, true);

            return intent;
        }

        public ChatActivityIntentBuilder contact(Contact contact) {
            this.contact = contact;
            return this;
        }

        public ChatActivityIntentBuilder conversation(ConversationViewModel conversation) {
            this.conversation = conversation;
            return this;
        }

        public ChatActivityIntentBuilder from(String from) {
            this.from = from;
            return this;
        }

        public ChatActivityIntentBuilder showUnreadSeparatorForNewMessages() {
            this.showUnreadSeparator = true;
            return this;
        }
    }

    private void openChatFromArguments() {
        openChat(getChatArguments());
    }

    private void failMissingTarget() {
        throw new IllegalArgumentException("Chat Fragments needs a Contact or Conversation");
    }

    private Bundle getChatArguments() {
        // Missing extras and extras with neither target both end in failMissingTarget, which
        // throws. So arguments.get() is reached only with a non-empty bundle.
        Optional<Bundle> arguments = Optional.ofNullable(getIntent().getExtras());
        arguments.ifPresentOrElse((Consumer<Bundle>) args -> {
            if (args.getSerializable(CONVERSATION_EXTRA_KEY) == null && args.getSerializable(USER_CONTACT_EXTRA_KEY) == null) {
                failMissingTarget();
            }
        }, this::failMissingTarget);
        return arguments.get();
    }

    @Override
    public void onBackPressed() {

        // The cast assumes whatever holds this tag is a ChatFragment, which is how replaceFragment
        // adds it. The fragment is notified first, then the default back behaviour runs.
        Optional.ofNullable(getSupportFragmentManager().findFragmentByTag("ChatFragment"))
                .map((Function<Fragment, ChatFragment>) fragment1 -> (ChatFragment) fragment1)
                .ifPresent(ChatFragment::onBackPressed);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Only add the fragment on a fresh start, not when restoring state
        Optional.ofNullable(savedInstanceState).executeIfAbsent(this::openChatFromArguments);

    }

    private void openChat(Bundle arguments) {
        replaceFragment(ChatFragment.newFragmentWithArguments(arguments));
    }

    private void replaceFragment(Fragment fragment) {
        // replace removes any fragment already in the container before adding the new one. Because
        // commit is asynchronous, the fragment is attached after onCreate returns.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, "ChatFragment")
                .commit();
    }

}
