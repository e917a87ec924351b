/*
 * Background task that runs the base-class loadAnimations for AnimationsLoader_, off the calling
 * thread.
 */
package com.drabenex.kingdoms.animations;

class LoadAnimationsRunnable
    extends org.androidannotations.api.BackgroundExecutor.Task
{

    final AnimationsLoader_ loader;
    final ILocalAnimation[] animations;

    LoadAnimationsRunnable(final AnimationsLoader_ loader, final String id, final long delay, final String serial, final ILocalAnimation[] animations) {
        super(id, delay, serial);
        this.loader = loader;
        this.animations = animations;
    }

    @Override
    public void execute() {
        try {
            loader.superLoadAnimations(animations);
        } catch (final Throwable t) {
            // Any throwable, including errors, is passed to the thread's default uncaught handler
            // instead of vanishing inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

}
