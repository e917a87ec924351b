package com.drabenex.crackme.events;

import com.drabenex.crackme.core.events.CoreEvents;

/**
 * Tracking callbacks the host app receives from the chat (CrackMe.chatEvents).
 */
public interface CrackMeEvents extends CoreEvents {
}
