/*
 * Builds an animations manager bound to a context, filling its inherited resource manager and
 * bound context. getInstance_ returns a new object on every call and caches nothing. rebind swaps
 * the context and fetches the resource manager again for it.
 */
package com.drabenex.gamescommon.animations;

import android.content.Context;

import com.drabenex.gamescommon.resources.ResourceManager_;

public final class AnimationsManager_
    extends AnimationsManager
{

    private Context context;

    private AnimationsManager_(Context context) {
        this.context = context;
        initialize();
    }

    private void initialize() {
        resourceManager = ResourceManager_.getInstance_(context);
        boundContext = context;
    }

    public static AnimationsManager_ getInstance_(Context context) {
        return new AnimationsManager_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initialize();
    }

}
