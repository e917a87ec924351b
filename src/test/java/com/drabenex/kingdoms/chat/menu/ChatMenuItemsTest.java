/*
 * Checks the chat menu items as the application has registered them with Factory. It runs their
 * actions against a plain FragmentActivity and inspects the intent that activity started. The
 * profile item and ContactAction both open UserProfileActivity_ with the contact's id. The
 * new-game item opens NewGameActivity_ with a UserDTO for the contact and finishes the chat.
 * Contact "42" is a string id that the items carry as the number 42.
 */
package com.drabenex.kingdoms.chat.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.chat.menu.ChatOptionsMenuItem;
import com.drabenex.crackme.chat.view.ContactAction;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.menu.OptionsMenuConfiguration;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity_;
import com.drabenex.kingdoms.ui.social.UserProfileActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat's items of the game, as the application configures the chat: the options menu's
 * profile item and the chat's own "show profile" open the interlocutor's profile; the new-game
 * item offers them a game.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMenuItemsTest {

    @Test
    public void theProfileItemAndTheChatsProfileActionOpenTheInterlocutorsProfile() {
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Same contact for both paths, so both intents must carry id 42.
        Contact bob = new Contact("42");

        // Looks the item up by its menu id in the configuration the application registered.
        ChatOptionsMenuItem item = Factory.get(OptionsMenuConfiguration.class).find(R.id.chat_menu_profile).get();
        item.postAction().execute(chat, new ConversationInfo("conversation", bob), new Bundle());
        // getNextStartedActivity takes the intent, so the next check sees only ContactAction's
        // intent.
        assertOpensProfileOf42(shadowOf(chat).getNextStartedActivity());

        Factory.get(ContactAction.class).run(chat, bob);
        assertOpensProfileOf42(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void theNewGameItemOffersAGameToTheInterlocutorAndClosesTheChat() {
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ChatOptionsMenuItem item = Factory.get(OptionsMenuConfiguration.class).find(R.id.chat_menu_new_game).get();
        item.postAction().execute(chat, new ConversationInfo("conversation", new Contact("42")), new Bundle());

        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(NewGameActivity_.class.getName(), intent.getComponent().getClassName());
        // Long.valueOf is needed because getId returns a Long, and assertEquals compares objects
        // here.
        assertEquals(Long.valueOf(42), ((UserDTO) intent.getSerializableExtra(NewGameActivity_.SELECTED_USER_DTO_EXTRA)).getId());
        // The action finishes the chat after starting the new game.
        assertTrue(chat.isFinishing());
    }

    private static void assertOpensProfileOf42(Intent intent) {
        assertEquals(UserProfileActivity_.class.getName(), intent.getComponent().getClassName());
        // A default of 0 makes a missing extra fail instead of passing.
        assertEquals(42L, intent.getLongExtra(UserProfileActivity_.M_USER_ID_EXTRA, 0));
    }
}
