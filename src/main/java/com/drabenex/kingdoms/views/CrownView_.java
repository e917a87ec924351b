/*
 * Subclass of CrownView that inflates crown_view into itself, binds the crown images and the stars
 * container, and supplies soundManager. Each constructor registers the view with a private
 * OnViewChangedNotifier and fetches the sound manager. onFinishInflate inflates the layout once
 * and fires the notifier so onViewChanged can bind the children. The build methods create an
 * instance and call onFinishInflate for views made in code.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CrownView_
    extends CrownView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public CrownView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initDependencies();
    }

    public CrownView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDependencies();
    }

    public CrownView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public CrownView_(Context context) {
        super(context);
        initDependencies();
    }

    private void initDependencies() {
        OnViewChangedNotifier oldContextAwareHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // SoundManager_.getInstance_ supplies the manager that the crown animations play through.
        // It is set in the constructor, before any animation can start.
        soundManager = SoundManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(oldContextAwareHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        final View view_ = hasViews.internalFindViewById(R.id.crown_background);
        crownBackground = ((ImageView) view_);
        final View view_2 = hasViews.internalFindViewById(R.id.crown_foreground);
        crownForeground = ((ImageView) view_2);
        final View view_3 = hasViews.internalFindViewById(R.id.stars_container);
        // starsContainer is only animated, so it is kept as a plain View with no cast.
        starsContainer = view_3;
    }

    /**
     * Set on the first onFinishInflate so later calls skip inflation and binding.
     */
    private boolean alreadyInflated_ = false;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.crown_view, this);
            annotationHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static CrownView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        CrownView_ instance = (new CrownView_(context, attrs, defStyle, defStyleRes));
        instance.onFinishInflate();
        return instance;
    }

    public static CrownView build(Context context, AttributeSet attrs, int defStyle) {
        CrownView_ instance = (new CrownView_(context, attrs, defStyle));
        instance.onFinishInflate();
        return instance;
    }

    public static CrownView build(Context context, AttributeSet attrs) {
        CrownView_ instance = (new CrownView_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    /**
     * For crowns built in code, the layout is inflated and the fields bound before the view is
     * returned.
     */
    public static CrownView build(Context context) {
        CrownView_ instance = (new CrownView_(context));
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

}
