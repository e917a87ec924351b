/*
 * Subclass of BannerSlideShow that injects the persistence manager, credentials manager and
 * analytics logger in its constructors, before the views are used. It then runs afterViews once
 * the view is ready. The build methods create it in code and call onFinishInflate themselves,
 * while XML inflation calls onFinishInflate through the framework. Either path notifies this
 * view's own notifier, which calls onViewChanged and then afterViews.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BannerSlideShow_
    extends BannerSlideShow
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures afterViews, and so the adapter creation, runs only once even if onFinishInflate is
     * called again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BannerSlideShow_(Context context) {
        super(context);
        initDependencies();
    }

    public static BannerSlideShow build(Context context) {
        BannerSlideShow_ instance = new BannerSlideShow_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initDependencies() {
        // This view is registered only on its own notifier, and the previously active notifier is
        // restored afterwards.
        OnViewChangedNotifier contextAwareTmp = OnViewChangedNotifier.replaceNotifier(notifier);
        persistanceManager = DtoPersistanceManager_.getInstance_(getContext());
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        analyticsLogger = AnalyticsLogger_.getInstance_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(contextAwareTmp);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called once through the notifier, after the superclass constructor has already found the
        // pager and indicator.
        afterViews();
    }

    public static BannerSlideShow build(Context context, AttributeSet attrs) {
        BannerSlideShow_ instance = new BannerSlideShow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public BannerSlideShow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

}
