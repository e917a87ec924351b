package com.drabenex.crackme.chat.view;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.crackme.core.domain.contact.Contact;

/**
 * What the host app does when the chat asks to show a contact's profile (CrackMe.navigateToProfile).
 */
public interface ContactAction {
    void run(FragmentActivity activity, Contact contact);
}
