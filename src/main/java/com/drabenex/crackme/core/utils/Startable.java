package com.drabenex.crackme.core.utils;

/**
 * A component that begins listening to its event streams when start is called.
 */
public interface Startable {
    void start();
}
