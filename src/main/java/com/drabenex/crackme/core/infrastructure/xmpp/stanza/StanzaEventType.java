/*
 * Kinds of StanzaEvent; the enum is package-private, so only code in the stanza package names
 * these constants.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza;

enum StanzaEventType {
    NORMAL,
    MESSAGE,
    SYNC_OK,
    HISTORY_OK
}
