/*
 * Factory.CreateInstance that returns the ContactAction given to its constructor on every run
 * call, so each request yields that same object.
 */
package com.drabenex.crackme;

import com.drabenex.crackme.chat.view.ContactAction;
import com.drabenex.crackme.core.infrastructure.common.Factory;

public final class ContactActionInstanceCreator implements Factory.CreateInstance {

    private final ContactAction contactAction;

    public ContactActionInstanceCreator(ContactAction contactAction) {
        this.contactAction = contactAction;
    }

    @Override
    public Object run() {
        // Returns the stored reference itself, with no copy, and null if null was given.
        return contactAction;
    }
}
