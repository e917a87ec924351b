package com.drabenex.crackme.core.actions.connection;

import com.drabenex.crackme.core.utils.Startable;

import com.annimon.stream.Stream;

/**
 * Starts each Startable given to the constructor, in argument order, on the caller's thread; with
 * no arguments, execute does nothing.
 */
public class Start {
    private final Startable[] startables;

    public Start(Startable... startables) {
        this.startables = startables;
    }

    public void execute() {
        Stream.of(startables).forEach(Startable::start);
    }
}
