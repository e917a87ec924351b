/*
 * Application-wide singleton over AnimationsLoader that moves work between threads. loadAnimations
 * is queued on a background executor and startAnimationView is posted to the UI thread. Each goes
 * through a runnable that calls back into the base implementation. The inherited fields are filled
 * once in initFields, which a bare AnimationsLoader never does.
 */
package com.drabenex.kingdoms.animations;

import android.content.Context;
import android.view.ViewGroup;

import com.drabenex.gamescommon.animations.AnimationsManager_;
import com.drabenex.gamescommon.animations.v1.AnimatedView;
import com.drabenex.gamescommon.resources.ResourceManager_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnimationsLoader_
    extends AnimationsLoader
{

    private Context appContext;
    private static AnimationsLoader_ instance;

    public static AnimationsLoader_ getInstance_(Context context) {
        if (instance == null) {
            // The active view-change notifier is swapped out while the singleton is built and
            // restored afterwards. This keeps the construction from registering with whatever
            // notifier the caller has active.
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new AnimationsLoader_(context.getApplicationContext());
            instance.initFields();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }

    private AnimationsLoader_(Context context) {
        appContext = context;
    }

    @Override
    public void loadAnimations(final ILocalAnimation[] animations) {
        // Returns at once, and loading runs later on the background executor with zero delay.
        // Failures reach the default uncaught handler.
        BackgroundExecutor.execute(new LoadAnimationsRunnable(this, "", 0L, "", animations));
    }

    // Ejecuta la carga original (se llama desde el hilo en segundo plano)
    void superLoadAnimations(ILocalAnimation[] animations) {
        super.loadAnimations(animations);
    }

    private void initFields() {
        animationsManager = AnimationsManager_.getInstance_(appContext);
        resourceManager = ResourceManager_.getInstance_(appContext);
        context = ((Context) appContext);
    }

    @Override
    protected void startAnimationView(final AnimatedView animatedView, final ViewGroup container, final ViewGroup.MarginLayoutParams layoutParams, final ILocalAnimationListener listener) {
        // Only the view work is deferred; the AnimatedView was already created on the calling
        // thread.
        UiThreadExecutor.runTask("", new ViewStartRunnable(this, animatedView, container, layoutParams, listener), 0L);
    }

    // Ejecuta el arranque original (se llama desde el hilo de UI)
    void superStartAnimationView(AnimatedView animatedView, ViewGroup container, ViewGroup.MarginLayoutParams layoutParams, ILocalAnimationListener listener) {
        super.startAnimationView(animatedView, container, layoutParams, listener);
    }

}
