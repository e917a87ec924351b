/*
 * Subclass of BannerItemView that hooks the banner image and close button to onClick and onClose
 * once the view tree exists. The constructor registers this instance on its own notifier. When
 * onFinishInflate runs the first time, it notifies that notifier, and the notifier calls
 * onViewChanged, which attaches the click listeners.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.view.View;

import com.drabenex.gamescommon.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BannerItemView_
    extends BannerItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops notifyViewChanged from firing twice if onFinishInflate is called both by build and by
     * the framework.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BannerItemView_(Context context) {
        super(context);
        initAnnotations();
    }

    private void initAnnotations() {
        // The instance's notifier is swapped in only while this view registers itself, and the
        // previous notifier is then restored, so the registration goes to this view's notifier and
        // no other.
        OnViewChangedNotifier contextAwareTmp = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(contextAwareTmp);
    }

    /**
     * The view is created in code, not inflated from XML, so build calls onFinishInflate itself to
     * set up the click wiring.
     */
    public static BannerItemView build(Context context) {
        BannerItemView_ instance = new BannerItemView_(context);
        instance.onFinishInflate();
        return instance;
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
        // Each lookup may return null if the layout lacks that id, and the null checks below then
        // skip wiring that view.
        final View closeButton_ = hasViews.internalFindViewById(R.id.banner_close_button);
        final View bannerImage_ = hasViews.internalFindViewById(R.id.banner_image);

        if (closeButton_!= null) {
            closeButton_.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    BannerItemView_.this.onClose();
                }

            }
            );
        }
        if (bannerImage_!= null) {
            bannerImage_.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    BannerItemView_.this.onClick();
                }

            }
            );
        }
    }

}
