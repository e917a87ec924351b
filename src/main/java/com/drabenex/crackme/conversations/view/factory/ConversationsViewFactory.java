/*
 * Builds a ConversationsPresenter for a given view by pulling each dependency from the other
 * factories, and looks up two objects that must have been registered earlier: the new-conversation
 * Intent and the conversation events. Both lookups go through Factory.instance with a fallback
 * factory whose run calls one of the throw helpers here. A missing registration therefore surfaces
 * as a RuntimeException with a readable message instead of a null dependency.
 */
package com.drabenex.crackme.conversations.view.factory;

import android.content.Intent;

import com.drabenex.crackme.chat.actions.UIActionsFactory;
import com.drabenex.crackme.chat.view.factory.MenuFactory;
import com.drabenex.crackme.conversations.events.ConversationEvents;
import com.drabenex.crackme.conversations.presenter.ConversationsPresenter;
import com.drabenex.crackme.conversations.subscription.ConversationsSubscriptionHandler;
import com.drabenex.crackme.conversations.view.ConversationsView;
import com.drabenex.crackme.core.actions.factory.ActionsFactory;
import com.drabenex.crackme.core.actions.settings.SettingsFactory;
import com.drabenex.crackme.core.domain.contact.ContactFactory;
import com.drabenex.crackme.core.domain.conversation.factory.ConversationFactory;
import com.drabenex.crackme.core.infrastructure.android.factory.AndroidComponentsFactory;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.events.CrackMeEvents;

import com.annimon.stream.Optional;

public class ConversationsViewFactory {

    public static ConversationsPresenter getPresenter(ConversationsView conversationsView) {
        // A fresh subscription handler is built on every call, so presenters do not share one.
        // Optional.of requires a non-null menu configuration.
        return new ConversationsPresenter(conversationsView, createSubscriptionHandler(), provideConversationEvents(), UIActionsFactory.provideExecuteMenuItem(), Optional.of(MenuFactory.provideOptionsMenuConfiguration()), SettingsFactory.provideChatSettingsFactory(), AndroidComponentsFactory.providePermissionsService(), UIActionsFactory.provideNavigateToProfileAction(),ActionsFactory.provideUpdateCredentials(), ActionsFactory.provideIsConnected(), ActionsFactory.provideConnect());
    }

    public static Intent provideNewConversationIntent() {
        return Factory.instance(Intent.class, ConversationIntentUndefinedFactory.instance);
    }

    private static ConversationsSubscriptionHandler createSubscriptionHandler() {
        // The last two arguments pass the io scheduler and the Android main-thread scheduler, so
        // the handler does not pick its own threads.
        return new ConversationsSubscriptionHandler(ActionsFactory.provideGetAllConversations(), ActionsFactory.provideUpdateConversationFromMessage(), ActionsFactory.provideSubscribeToConversationUpdates(), ConversationFactory.provideUpdateConversationFromComposingState(), ConversationFactory.provideUpdateConversationFromPausedState(), ActionsFactory.provideGetConversationRemoved(), ContactFactory.provideContactObservable(), ConversationFactory.provideConversationObservable(), io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static ConversationEvents provideConversationEvents() {
        // The lookup key is CrackMeEvents.class, not ConversationEvents, so the events must be
        // registered under that class.
        return Factory.instance(CrackMeEvents.class, ConversationEventsNotFoundFactory.instance);
    }

    /**
     * Declared to return Object but always throws. The fallback factories call it and follow with
     * throw null only so that run still compiles with a return type.
     */
    static Object throwConversationEventsNotFound() {
        throw new RuntimeException("Conversation Events not found.");
    }

    static Object throwIntentNotDefined() {
        throw new RuntimeException("Intent for conversation mus be defined before init");
    }

}
