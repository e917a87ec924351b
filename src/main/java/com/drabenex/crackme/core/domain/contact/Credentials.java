package com.drabenex.crackme.core.domain.contact;

/**
 * Supplied by the host app (CrackMe.contactProvider): who is signed in and the secrets the chat
 * signs in and uploads with.
 */
public interface Credentials {

    boolean hasCredentials();

    String userId();

    String cookie();

    String attachmentPassword();

    Contact me();
}
