package com.drabenex.crackme.utils;

/**
 * Runs code of the given source, logging instead of throwing what it throws.
 */
public class SafeExecutor {

    private final Object source;
    private final ErrorLogger errorLogger;

    public SafeExecutor(Object source, ErrorLogger errorLogger) {
        this.source = source;
        this.errorLogger = errorLogger;
    }

    public void execute(Runnable runnable) {
        try {
            runnable.run();
        } catch (RuntimeException e) {
            errorLogger.log(source, e);
        }
    }
}
