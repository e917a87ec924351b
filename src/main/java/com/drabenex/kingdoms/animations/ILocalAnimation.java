/*
 * Identifies an animation by numeric id and asset folder name, plus the maximum density used to
 * resolve its images.
 */
package com.drabenex.kingdoms.animations;

import com.drabenex.gamescommon.resources.ResourceManager;

public interface ILocalAnimation {

    public long getId();

    public ResourceManager.ScreenDensity getMaxScreenDensity();

    public String getName();

}
