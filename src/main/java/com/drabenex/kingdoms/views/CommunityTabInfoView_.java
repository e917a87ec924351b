/*
 * Subclass of CommunityTabInfoView that inflates community_info_item_layout into itself and binds
 * each view field of the parent. Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and then fires that notifier,
 * which calls onViewChanged to look up the child views by id. The static build methods construct
 * an instance and call onFinishInflate directly, so views created in code are ready when returned.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunityTabInfoView_
    extends CommunityTabInfoView
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds this view as its listener, so notifyViewChanged reaches
     * this instance's onViewChanged.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public CommunityTabInfoView_(Context context) {
        super(context);
        initDependencies();
    }

    public CommunityTabInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public CommunityTabInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDependencies();
    }

    public CommunityTabInfoView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initDependencies();
    }

    private void initDependencies() {
        // replaceNotifier makes annotationHelper the current notifier and returns the previous
        // one, so the static register call below lands on annotationHelper. Restoring the old
        // notifier afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier oldContextAwareHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldContextAwareHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once the layout is inflated. Each id must exist in that layout with the cast type
        // or the cast throws ClassCastException; an id not found leaves its field null.
        final View view_ = hasViews.internalFindViewById(R.id.community_info_link);
        communityInfoLink = ((TextView) view_);
        final View view_2 = hasViews.internalFindViewById(R.id.role_score);
        roleScore = ((TextView) view_2);
        final View view_3 = hasViews.internalFindViewById(R.id.max_role_text);
        maxRoleText = ((TextView) view_3);
        final View view_4 = hasViews.internalFindViewById(R.id.next_role_label);
        nextRoleLabel = ((TextView) view_4);
        final View view_5 = hasViews.internalFindViewById(R.id.next_role_text);
        nextRoleText = ((TextView) view_5);
        final View view_6 = hasViews.internalFindViewById(R.id.next_role_score);
        nextRoleScore = ((TextView) view_6);
        final View view_7 = hasViews.internalFindViewById(R.id.role_button);
        roleButton = ((Button) view_7);
        final View view_8 = hasViews.internalFindViewById(R.id.role_image);
        roleImage = ((ImageView) view_8);
        final View view_9 = hasViews.internalFindViewById(R.id.role_progress_bar);
        roleProgressBar = ((ArcProgressBar) view_9);
        final View view_10 = hasViews.internalFindViewById(R.id.next_role_container);
        nextRoleContainer = ((ViewGroup) view_10);
        final View view_11 = hasViews.internalFindViewById(R.id.role_description_view_switcher);
        roleDescriptionSwitcher = ((ViewSwitcher) view_11);
    }

    /**
     * Makes repeated onFinishInflate calls skip inflation and binding, so the layout is added to
     * this view at most once.
     */
    private boolean alreadyInflated_ = false;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children directly to this
            // RelativeLayout.
            inflate(getContext(), R.layout.community_info_item_layout, this);
            annotationHelper.notifyViewChanged(this);
        }
        // super runs on every call, including the repeats that skip inflation.
        super.onFinishInflate();
    }

    /**
     * Views created in code get no onFinishInflate from an inflater, so each build calls it to
     * inflate and bind before returning.
     */
    public static CommunityTabInfoView build(Context context) {
        CommunityTabInfoView_ instance = (new CommunityTabInfoView_(context));
        instance.onFinishInflate();
        return instance;
    }

    public static CommunityTabInfoView build(Context context, AttributeSet attrs) {
        CommunityTabInfoView_ instance = (new CommunityTabInfoView_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    public static CommunityTabInfoView build(Context context, AttributeSet attrs, int defStyle) {
        CommunityTabInfoView_ instance = (new CommunityTabInfoView_(context, attrs, defStyle));
        instance.onFinishInflate();
        return instance;
    }

    public static CommunityTabInfoView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        CommunityTabInfoView_ instance = (new CommunityTabInfoView_(context, attrs, defStyle, defStyleRes));
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up children through HasViews by delegating to the normal
        // findViewById search of this view's hierarchy.
        return super.findViewById(id);
    }

}
