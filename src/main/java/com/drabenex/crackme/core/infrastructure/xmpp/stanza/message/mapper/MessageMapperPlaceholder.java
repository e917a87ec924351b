/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.mapper;

class MessageMapperPlaceholder {

}
