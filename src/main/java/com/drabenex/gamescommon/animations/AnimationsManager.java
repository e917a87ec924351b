package com.drabenex.gamescommon.animations;

import android.content.Context;
import android.util.Xml;

import com.drabenex.gamescommon.animations.v1.AnimatedView;
import com.drabenex.gamescommon.animations.v1.EterAnimation;
import com.drabenex.gamescommon.resources.ResourceManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the animations read from animation.xml files by name, and builds the view that plays one.
 */
public class AnimationsManager {

    protected ResourceManager resourceManager;
    protected Context boundContext;

    private final Map<String, iEterAnimation> animations = new HashMap<String, iEterAnimation>();

    public Map<String, iEterAnimation> getAnimations() {
        return animations;
    }

    /**
     * Reads every Animation element of the xml and returns their names, in file order.
     */
    public Set<String> loadData(InputStream xml) throws XmlPullParserException, IOException {
        Set<String> names = new LinkedHashSet<String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(xml, null);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && EterAnimation.TAG_ANIMATION.equals(parser.getName())) {
                    EterAnimation animation = new EterAnimation(parser);
                    animations.put(animation.getName(), animation);
                    names.add(animation.getName());
                }
            }
        } finally {
            xml.close();
        }
        return names;
    }

    /**
     * A view loaded with the named animation at the screen's density (at most density), or null
     * when no animation of that name was read.
     */
    public AnimatedView getAnimationView(String name, ResourceManager.ScreenDensity density) {
        iEterAnimation animation = animations.get(name);
        if (!(animation instanceof EterAnimation)) {
            return null;
        }
        AnimatedView view = new AnimatedView(boundContext);
        view.loadAnimation((EterAnimation) animation, resourceManager, density);
        return view;
    }

    /**
     * As getAnimationView, with the view scaled by the given factor.
     */
    public AnimatedView getAnimationView(String name, float scale, ResourceManager.ScreenDensity density) {
        AnimatedView view = getAnimationView(name, density);
        if (view != null) {
            view.scale(scale);
        }
        return view;
    }

    /**
     * Width and height of the named animation in pixels of this screen, or {0, 0} when no
     * animation of that name was read.
     */
    public float[] getAnimationSize(String name, Context context, ResourceManager.ScreenDensity density) {
        iEterAnimation animation = animations.get(name);
        if (!(animation instanceof EterAnimation)) {
            return new float[]{0f, 0f};
        }
        float factor = context.getResources().getDisplayMetrics().density;
        return new float[]{((EterAnimation) animation).getWidth() * factor, ((EterAnimation) animation).getHeight() * factor};
    }

    public boolean containsAnimation(String name) {
        return animations.containsKey(name);
    }
}
