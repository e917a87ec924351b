package com.drabenex.crackme.core.processor.contact;

import android.util.Log;

import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.contact.ContactRepository;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.e_2;
import h.b.o_2;

public class SaveContactWhenContactArrives implements Startable {

    private final ContactRepository contactRepository;
    private final o_2<Contact> contactEvents;

    public SaveContactWhenContactArrives(ContactRepository contactRepository, o_2<Contact> contactEvents) {
        this.contactRepository = contactRepository;
        this.contactEvents = contactEvents;
    }

    @Override
    public void start() {
        contactEvents
                .a((e_2<Contact>) contact -> Log.d("CON", "Persist contact on DB " + contact))
                .c(contactRepository::put)
                .c();
    }
}
