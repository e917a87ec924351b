/*
 * CreateInstance that returns the stored ConversationAvatarService on every run, so all lookups
 * get the one implementation passed to the constructor.
 */
package com.drabenex.crackme;

import com.drabenex.crackme.core.infrastructure.common.Factory;

public final class ConversationAvatarServiceInstanceCreator implements Factory.CreateInstance {

    private final ConversationAvatarService service;

    public ConversationAvatarServiceInstanceCreator(ConversationAvatarService service) {
        this.service = service;
    }

    @Override
    public Object run() {
        return service;
    }
}
