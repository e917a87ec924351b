/*
 * Gives OverviewTabInfoView its views. The constructors register this instance with its own
 * notifier, and the first onFinishInflate inflates overview_tab_info_view and fires that notifier.
 * The notifier's onViewChanged assigns the seven fields and sets click listeners that call the
 * parent's share and page handlers. The two build() factories run onFinishInflate themselves,
 * since no XML inflater will. A second onFinishInflate passes straight to the parent without
 * inflating again.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import com.drabenex.kingdoms.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates overview_tab_info_view into this view and binds the parent's fields. Create it through
 * build() or XML inflation; the fields stay null until then.
 */
public final class OverviewTabInfoView_
    extends OverviewTabInfoView
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this instance's registration, so notifyViewChanged calls back this view alone.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public OverviewTabInfoView_(Context context) {
        super(context);
        init_();
    }

    public OverviewTabInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OverviewTabInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * The static current notifier is swapped out just for the registration and then restored, so
     * views built around this one keep theirs.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must name a view of the cast type in overview_tab_info_view; a TextView id
        // holding another kind of view throws ClassCastException here.
        descriptionText = ((TextView) hasViews.internalFindViewById(R.id.overview_description));
        followersText = ((TextView) hasViews.internalFindViewById(R.id.overview_followers));
        questionsText = ((TextView) hasViews.internalFindViewById(R.id.overview_questions));
        shareButton = ((View) hasViews.internalFindViewById(R.id.overview_share_button));
        facebookButton = ((View) hasViews.internalFindViewById(R.id.overview_facebook_button));
        twitterButton = ((View) hasViews.internalFindViewById(R.id.overview_twitter_button));
        instagramButton = ((View) hasViews.internalFindViewById(R.id.overview_instagram_button));
        // Each button is looked up again and gets a listener only when found, so a layout without
        // it leaves the field null and sets no listener.
        final View view_overview_share_button = hasViews.internalFindViewById(R.id.overview_share_button);
        if (view_overview_share_button != null) {
            view_overview_share_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes to the parent's handler, which does nothing while no listener is set.
                    OverviewTabInfoView_.this.onShareClick();
                }
            });
        }
        final View view_overview_facebook_button = hasViews.internalFindViewById(R.id.overview_facebook_button);
        if (view_overview_facebook_button != null) {
            view_overview_facebook_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OverviewTabInfoView_.this.onFacebookClick();
                }
            });
        }
        final View view_overview_twitter_button = hasViews.internalFindViewById(R.id.overview_twitter_button);
        if (view_overview_twitter_button != null) {
            view_overview_twitter_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OverviewTabInfoView_.this.onTwitterClick();
                }
            });
        }
        final View view_overview_instagram_button = hasViews.internalFindViewById(R.id.overview_instagram_button);
        if (view_overview_instagram_button != null) {
            view_overview_instagram_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OverviewTabInfoView_.this.onInstagramClick();
                }
            });
        }
    }

    /**
     * The layout is inflated and bound on the first call only.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.overview_tab_info_view, this);
            annotationHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Builds without attributes; the views are ready when this returns.
     */
    public static OverviewTabInfoView build(Context context) {
        OverviewTabInfoView_ instance = new OverviewTabInfoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The same, but passing the attributes on to the LinearLayout.
     */
    public static OverviewTabInfoView build(Context context, AttributeSet attrs) {
        OverviewTabInfoView_ instance = new OverviewTabInfoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The result is returned as T without a check, so a type mismatch fails only where the
        // value is used.
        return super.findViewById(id);
    }
}
