/*
 * Pairs a contact with its role in one conversation; fromSingle gives a contact the default member
 * role.
 */
package com.drabenex.crackme.core.domain.conversation;

import com.drabenex.crackme.core.domain.contact.Contact;

public class Participant {

    public static final String ROLE_MEMBER = "member";

    private final Contact contact;
    private final String role;

    public Participant(Contact contact, String role) {
        this.contact = contact;
        this.role = role;
    }

    public static Participant fromSingle(Contact contact) {
        return new Participant(contact, ROLE_MEMBER);
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * Reads the id through the contact, so a participant built with a null contact throws a
     * NullPointerException here.
     */
    public String getContactId() {
        return contact.getId();
    }

    public String getRole() {
        return role;
    }
}
