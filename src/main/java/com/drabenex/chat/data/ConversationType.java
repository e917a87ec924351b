/*
 * Lists the conversation kinds, each paired with the string that getStringValue returns; SINGLE
 * maps to a string that differs from its constant name.
 */
package com.drabenex.chat.data;

public enum ConversationType {

    SINGLE("SINGLE_INTERLOCUTOR"),
    GROUP("GROUP"),
    BROADCAST("BROADCAST"),
    UNDEFINED("UNDEFINED");

    private String stringValue;

    ConversationType(String stringName) {
        this.stringValue = stringName;
    }

    public String getStringValue() {
        return stringValue;
    }

}
