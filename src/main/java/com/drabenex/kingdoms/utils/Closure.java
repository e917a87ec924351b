package com.drabenex.kingdoms.utils;

/**
 * A block of code to run later, with no arguments and no result.
 */
public interface Closure {

    void execute();
}
