package com.drabenex.kingdoms.animations;

/**
 * Background job for AnimationsLoader_.loadAnimations. It calls superLoadAnimations because the
 * overridden loadAnimations would only schedule another job.
 */
class LoadAnimationsRunnable
    extends n.a.a.b_2.a_2
{

    final AnimationsLoader_ loader;
    final ILocalAnimation[] animations;

    LoadAnimationsRunnable(final AnimationsLoader_ loader, final String str, final long l, final String str1, final ILocalAnimation[] animations) {
        super(str, l, str1);
        this.loader = loader;
        this.animations = animations;
    }

    @Override
    public void a() {
        try {
            loader.superLoadAnimations(animations);
        } catch (final Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

}
