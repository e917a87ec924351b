package com.drabenex.crackme.core.processor.contact;

import android.util.Log;

import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.contact.ContactRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class SaveContactWhenContactArrives implements Startable {

    private final ContactRepository contactRepository;
    private final Observable<Contact> contactEvents;

    public SaveContactWhenContactArrives(ContactRepository contactRepository, Observable<Contact> contactEvents) {
        this.contactRepository = contactRepository;
        this.contactEvents = contactEvents;
    }

    @Override
    public void start() {
        contactEvents
                .doOnNext((Consumer<Contact>) contact -> Log.d("CON", "Persist contact on DB " + contact))
                .flatMapCompletable(contactRepository::put)
                .subscribe();
    }
}
