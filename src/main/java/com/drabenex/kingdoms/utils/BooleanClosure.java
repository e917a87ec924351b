package com.drabenex.kingdoms.utils;

/**
 * Runs one block when a condition holds and, optionally, another when it does not.
 */
public final class BooleanClosure {

    private BooleanClosure() {
    }

    public static void execute(boolean condition, Closure onTrue) {
        if (condition) {
            onTrue.execute();
        }
    }

    public static void execute(boolean condition, Closure onTrue, Closure onFalse) {
        if (condition) {
            onTrue.execute();
        } else {
            onFalse.execute();
        }
    }
}
