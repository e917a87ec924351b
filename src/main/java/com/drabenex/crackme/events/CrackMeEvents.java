package com.drabenex.crackme.events;

import com.drabenex.crackme.chat.events.ChatEvents;
import com.drabenex.crackme.core.events.CoreEvents;

/**
 * Tracking callbacks the host app receives from the chat (CrackMe.chatEvents): the core's and the
 * chat screen's.
 */
public interface CrackMeEvents extends CoreEvents, ChatEvents {
}
