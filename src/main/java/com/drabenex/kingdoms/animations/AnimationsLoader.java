/*
 * Loads frame animations from the app's assets into a shared AnimationsManager and places them
 * into view containers. Loading parses each animation's XML, then rewrites every frame name into a
 * full asset image path. Showing creates an AnimatedView, positions it by layout params or by an
 * anchor point with gravity, replaces the container's children with it and starts it. Listeners
 * get onAnimationStart at once and onAnimationEnd after the view's duration, or both together when
 * no view can be produced. LDPI and MDPI screens get no animations, and a /proc/meminfo check
 * decides whether a loaded animation should be shown.
 */
package com.drabenex.kingdoms.animations;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.animations.AnimationsManager;
import com.drabenex.gamescommon.animations.IAnimatedView;
import com.drabenex.gamescommon.animations.v1.AnimatedView;
import com.drabenex.gamescommon.animations.v1.EterAnimation;
import com.drabenex.gamescommon.animations.v1.Frame;
import com.drabenex.gamescommon.animations.v1.Part;
import com.drabenex.gamescommon.resources.ResourceManager;
import com.drabenex.utils.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class AnimationsLoader {

    /**
     * Both thresholds are in megabytes and are compared strictly in shouldShowAnimation. This one
     * is checked against MemTotal and the next one against MemFree.
     */
    public static final long MIN_MEMORY_NEEDED_FOR_ANIMATION = 300;
    public static final long MIN_FREE_MEMORY_NEEDED_FOR_ANIMATION = 13;

    /**
     * Gravity bit flags that callers combine with | and that getAnchorX and getAnchorY test.
     * CENTER equals CENTER_HORIZONTAL | CENTER_VERTICAL (16 + 32). LEFT and TOP are never tested,
     * because left and top are already the default placement.
     */
    public static final int CENTER_HORIZONTAL = 16;
    public static final int CENTER_VERTICAL = 32;
    public static final int LEFT = 4;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int RIGHT = 8;
    public static final int CENTER = 48;

    /**
     * Shared store of parsed animations, which loadAnimations fills only while it is empty.
     * AnimationsLoader_.initFields assigns this field together with context and resourceManager.
     */
    AnimationsManager animationsManager;

    Context context;

    ResourceManager resourceManager;

    /**
     * Loads every given animation only if the manager holds none yet. A second call, or a call
     * made after loadAnimation, therefore loads nothing. An exception for one animation is printed
     * and the remaining ones still load.
     */
    public void loadAnimations(ILocalAnimation[] animations) {
        // shouldShowAnimation makes the same density check, so nothing is shown on these screens
        // either.
        if (resourceManager.getScreenDensity() == ResourceManager.ScreenDensity.LDPI
                || resourceManager.getScreenDensity() == ResourceManager.ScreenDensity.MDPI) {
            // No cargamos las animaciones en estas densidades
            return;
        }

        if (animationsManager.getAnimations().size() == 0) {
            /*
             * Solo si no hay animaciones ya cargadas, las
             * cargo. (Base en que todas las animaciones tienen que estar
             * cargadas)
             */
            for (ILocalAnimation animation : animations) {
                try {
                    loadAnimation(animation);
                } catch (Exception e) {
                    // Eat this exception
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses animation/<name>/animation.xml into the manager and uses the first name loadData
     * reports to fetch the parsed EterAnimation. It throws if the asset cannot be opened, if no
     * name comes back, or if the result is not an EterAnimation.
     */
    public String loadAnimation(ILocalAnimation animation) throws Exception {
        InputStream xml = context.getAssets().open(
                "animation/" + animation.getName() + "/animation.xml");

        String name = animationsManager.loadData(xml).iterator().next();
        EterAnimation eterAnimation = (EterAnimation) animationsManager.getAnimations().get(name);

        // Setear las rutas de las imágenes
        for (Part part : eterAnimation.getParts()) {
            for (Frame frame : part.getFrames()) {
                // Example: for animation explosion and frame f01, the new name is
                // animation/explosion/<prefix>/f01.png, where the prefix depends on the
                // animation's maximum density. Running this again on the same frames would add the
                // path a second time.
                String resPrefix = ResourceManager.getResourcePrefix(context, animation.getMaxScreenDensity());
                frame.setName("animation/" + animation.getName() + "/"
                        + resPrefix + "/" + frame.getName() + ".png");
            }
        }

        return name;
    }

    /**
     * Asks the manager for a view at the animation's maximum density. Instead of throwing, it
     * returns null on any exception or memory error, and every showAnimation overload treats null
     * as nothing to show.
     */
    public AnimatedView getAnimatedView(ILocalAnimation animation) {
        AnimatedView animatedView = null;
        try {
            animatedView = animationsManager.getAnimationView(animation.getName(),
                    animation.getMaxScreenDensity());
        } catch (OutOfMemoryError e) {
            // Libero memoria
            animatedView = handleOutOfMemory(animation, e);
        } catch (Exception e) {
        }
        return animatedView;
    }

    /**
     * Logs the error, empties the resource cache and requests garbage collection, which gives
     * later attempts more room. It still returns null, so the current request gets no view.
     */
    private AnimatedView handleOutOfMemory(ILocalAnimation animation, OutOfMemoryError e) {
        Logger.d("AnimationsLoader", "Excepción al cargar la animación: "
                + animation.getName(), e);
        resourceManager.clearCache();
        System.gc();
        return null;
    }

    /**
     * Works like the single-argument version but passes a scale factor through to the manager.
     */
    public AnimatedView getAnimatedView(ILocalAnimation animation, float scale) {
        AnimatedView animatedView = null;
        try {
            animatedView = animationsManager.getAnimationView(animation.getName(), scale,
                    animation.getMaxScreenDensity());
        } catch (OutOfMemoryError e) {
            // Libero memoria
            animatedView = handleOutOfMemory(animation, e);
        } catch (Exception e) {
        }
        return animatedView;
    }

    /**
     * Delegates to the manager with the context and maximum density. Unlike getAnimatedView, it
     * does not catch failures here.
     */
    public float[] getAnimationSize(ILocalAnimation animation) {
        return animationsManager.getAnimationSize(animation.getName(), context,
                animation.getMaxScreenDensity());
    }

    /**
     * Returns true only when the animation is loaded, the screen is neither LDPI nor MDPI, and
     * memory exceeds both thresholds. Any error while reading or parsing memory leaves the result
     * false.
     */
    public boolean shouldShowAnimation(ILocalAnimation animation) {
        if (animation == null)
            return false;

        if (resourceManager.getScreenDensity() == ResourceManager.ScreenDensity.LDPI
                || resourceManager.getScreenDensity() == ResourceManager.ScreenDensity.MDPI) {
            return false;
        }

        if (!animationsManager.containsAnimation(animation.getName())) {
            return false;
        }

        boolean result = false;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/meminfo"), 8192);

            String memTotal = null, memFree = null;

            // /proc/meminfo lists MemTotal on its first line and MemFree on its second, each as a
            // label, a number and kB.
            memTotal = in.readLine();
            memFree = in.readLine();

            String[] tokens = memFree.split("\\s+");
            // The values are in kB, so dividing by 1024 gives MB. For example, the line MemFree:
            // 20480 kB splits into MemFree:, 20480 and kB, which yields 20 and passes the 13 MB
            // check.
            long freeMem = Math.round(Integer.valueOf(tokens[1]) / 1024);
            tokens = memTotal.split("\\s+");
            long maxMem = Math.round(Integer.valueOf(tokens[1]) / 1024);

            result = freeMem > MIN_FREE_MEMORY_NEEDED_FOR_ANIMATION
                    && maxMem > MIN_MEMORY_NEEDED_FOR_ANIMATION;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed even after a parse failure, and an error while closing is only
            // printed.
            try {
                if (in != null)
                    in.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return result;
    }

    // ***************************************************************
    // Conveniencia
    // ***************************************************************

    public void showAnimation(ILocalAnimation animation, IAnimatedView.AnimatedViewType type, ViewGroup container,
            ILocalAnimationListener listener) {
        // Convenience overload: wraps content in both directions with no margins and forwards to
        // the layout-params version.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showAnimation(animation, type, container, layoutParams, listener);
    }

    /**
     * Replaces the container's children with the animation shown on its first frame. The view is
     * not started here and has no listener, and any failure is only logged.
     */
    public void showPreview(ILocalAnimation animation, ViewGroup container) {
        try {
            AnimatedView animatedView = getAnimatedView(animation);
            if (animatedView == null) {
                return;
            }
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            container.removeAllViews();
            container.addView(animatedView, layoutParams);

            // Muestro el primer frame
            animatedView.skipTo(0);
        }
        catch (Exception e) {
            Logger.d("AnimationsLoader", "Error al cargar animación: "
                    + animation.getName(), e);
        }
    }

    /**
     * Calls stop on each direct child that is an IAnimatedView but leaves it in the container. An
     * onAnimationEnd already posted by startAnimationView is not cancelled.
     */
    public void stopAnimation(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof IAnimatedView) {
                ((IAnimatedView) child).stop();
            }
        }
    }

    /**
     * Returns the left edge for a view of the given width anchored at anchorX. RIGHT puts the
     * anchor on the view's right edge, CENTER_HORIZONTAL on its middle, and any other gravity on
     * its left edge. With width 100 and anchor 300, RIGHT gives 200 and CENTER_HORIZONTAL gives
     * 250. RIGHT wins when both bits are set.
     */
    public int getAnchorX(int width, int anchorX, int gravity) {
        int result = anchorX;

        if ((gravity & RIGHT) == RIGHT) {
            result = anchorX - width;
        }
        else if ((gravity & CENTER_HORIZONTAL) == CENTER_HORIZONTAL) {
            result = anchorX - (width / 2);
        }

        return result;
    }

    /**
     * Vertical counterpart of getAnchorX. BOTTOM gives anchorY - height and CENTER_VERTICAL gives
     * anchorY - height / 2, using integer division, so a height of 51 subtracts 25. Any other
     * gravity keeps anchorY as the top edge.
     */
    public int getAnchorY(int height, int anchorY, int gravity) {
        int result = anchorY;

        if ((gravity & BOTTOM) == BOTTOM) {
            result = anchorY - height;
        }
        else if ((gravity & CENTER_VERTICAL) == CENTER_VERTICAL) {
            result = anchorY - (height / 2);
        }

        return result;
    }

    /**
     * Arranca la animación.
     * 
     * @param animation La animación a mostrar
     * @param type El tipo de animación
     * @param container El contenedor donde colocar la animación
     * @param layoutParams Los params de Layout
     * @param listener El listener
     */
    public void showAnimation(ILocalAnimation animation, IAnimatedView.AnimatedViewType type,
            ViewGroup container, ViewGroup.MarginLayoutParams layoutParams,
            ILocalAnimationListener listener) {
        try {
            AnimatedView animatedView = getAnimatedView(animation);
            // Even with no view, the listener gets start and then end at once, so callers waiting
            // for the end callback still receive it.
            if (animatedView == null) {
                if(listener!=null)
                {
                    listener.onAnimationStart();
                    listener.onAnimationEnd();
                }
                return;
            }
            animatedView.setAnimatedViewType(type);
            startAnimationView(animatedView, container, layoutParams, listener);
        }
        catch (Exception e) {
            // Failures after the view exists, such as while adding it to the container, are logged
            // and also finish with start and end.
            Logger.d("AnimationsLoader", "Error al cargar animación: "
                    + animation.getName(), e);
            if(listener!=null)
            {
                listener.onAnimationStart();
                listener.onAnimationEnd();
            }
        }
    }

    /**
     * Arranca la animación.
     * 
     * @param animation La animación a mostrar
     * @param type El tipo de animación
     * @param container El contenedor donde colocar la animación
     * @param scale El factor de escalando que quiero utilizar
     * @param layoutParams Los params de Layout
     * @param listener El listener
     */
    public void showAnimation(ILocalAnimation animation, IAnimatedView.AnimatedViewType type,
            ViewGroup container, float scale,
            ViewGroup.MarginLayoutParams layoutParams, ILocalAnimationListener listener) {
        try {
            // Same flow as the previous overload, except that the view is built at the given
            // scale.
            AnimatedView animatedView = getAnimatedView(animation, scale);
            if (animatedView == null) {
                if(listener!=null)
                {
                    listener.onAnimationStart();
                    listener.onAnimationEnd();
                }
                return;
            }
            animatedView.setAnimatedViewType(type);
            startAnimationView(animatedView, container, layoutParams, listener);
        }
        catch (Exception e) {
            Logger.d("AnimationsLoader", "Error al cargar animación: "
                    + animation.getName(), e);
            if(listener!=null)
            {
                listener.onAnimationStart();
                listener.onAnimationEnd();
            }
        }
    }

    /**
     * Arranca la animación.
     * 
     * @param animation La animación a mostrar
     * @param type El tipo de animación
     * @param container El contenedor donde colocar la animación
     * @param anchorX El punto de anclaje en x
     * @param anchorY El punto de anclaje en y
     * @param gravity La forma en que la animación se acomodará con respecto a los puntos de
     *            anclaje
     * @param listener El listener
     */
    public void showAnimation(ILocalAnimation animation, IAnimatedView.AnimatedViewType type,
            RelativeLayout container, int anchorX, int anchorY, int gravity,
            ILocalAnimationListener listener) {
        try {
            AnimatedView animatedView = getAnimatedView(animation);
            if (animatedView == null) {
                if(listener!=null)
                {
                    listener.onAnimationStart();
                    listener.onAnimationEnd();
                }
                return;
            }
            animatedView.setAnimatedViewType(type);
            // Measuring with unspecified specs (0 for both) gives the view's natural size. The
            // anchor math needs this size before any layout pass.
            animatedView.measure(0, 0);

            int x = getAnchorX(animatedView.getMeasuredWidth(), anchorX, gravity);
            int y = getAnchorY(animatedView.getMeasuredHeight(), anchorY, gravity);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // No alignment rules are added, so these margins put the view's top-left corner at (x,
            // y) from the container's top-left corner.
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y;

            startAnimationView(animatedView, container, layoutParams, listener);
        }
        catch (Exception e) {
            Logger.d("AnimationsLoader", "Error al cargar animación: "
                    + animation.getName(), e);
            if(listener!=null)
            {
                listener.onAnimationStart();
                listener.onAnimationEnd();
            }
        }
    }

    /**
     * Arranca la animación.
     * 
     * @param animation La animación a mostrar
     * @param type El tipo de animación
     * @param container El contenedor donde colocar la animación
     * @param scale El factor de escalado que quiero utilizar
     * @param anchorX El punto de anclaje en x
     * @param anchorY El punto de anclaje en y
     * @param gravity La forma en que la animación se acomodará con respecto a los puntos de
     *            anclaje
     * @param listener El listener
     */
    public void showAnimation(ILocalAnimation animation, IAnimatedView.AnimatedViewType type,
            RelativeLayout container, float scale, int anchorX, int anchorY, int gravity,
            ILocalAnimationListener listener) {
        try {
            AnimatedView animatedView = getAnimatedView(animation, scale);
            if (animatedView == null) {
                if(listener!=null)
                {
                    listener.onAnimationStart();
                    listener.onAnimationEnd();
                }
                return;
            }
            animatedView.setAnimatedViewType(type);
            animatedView.measure(0, 0);

            int x = getAnchorX(animatedView.getMeasuredWidth(), anchorX, gravity);
            int y = getAnchorY(animatedView.getMeasuredHeight(), anchorY, gravity);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y;
            startAnimationView(animatedView, container, layoutParams, listener);
        }
        catch (Exception e) {
            Logger.d("AnimationsLoader", "Error al cargar animación: "
                    + animation.getName(), e);
            if(listener!=null)
            {
                listener.onAnimationStart();
                listener.onAnimationEnd();
            }
        }
    }

    /**
     * Keeps one animation per container by removing all existing children first. new Handler()
     * binds to the calling thread's Looper, so this has to run on a thread that has one;
     * AnimationsLoader_ posts it to the UI thread for that reason.
     */
    protected void startAnimationView(AnimatedView animatedView, ViewGroup container,
            ViewGroup.MarginLayoutParams layoutParams, ILocalAnimationListener listener) {
        if (animatedView == null) {
            if (listener != null) {
                listener.onAnimationStart();
                listener.onAnimationEnd();
            }
            return;
        }

        container.removeAllViews();
        container.addView(animatedView, layoutParams);
        // Lets the animation's parts draw outside the view's own bounds.
        animatedView.setClipChildren(false);
        animatedView.start();
        if (listener != null) {
            listener.onAnimationStart();
            // The end callback is timed by getDuration in milliseconds rather than by the view
            // reporting completion. A view that is stopped or removed still triggers it.
            new Handler().postDelayed(new AnimationEndRunnable(this, listener),
                    animatedView.getDuration());
        }
    }

}
