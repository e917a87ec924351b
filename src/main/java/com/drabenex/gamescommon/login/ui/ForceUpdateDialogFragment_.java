/*
 * Subclass of ForceUpdateDialogFragment that injects the analytics logger on creation, keeps the
 * inflated view for id lookups, and tells registered listeners once the view exists. Instances
 * come from FragmentBuilder_, which puts the builder's arguments on a new instance.
 */
package com.drabenex.gamescommon.login.ui;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.tools.logging.AnalyticsLogger_;

public final class ForceUpdateDialogFragment_ extends ForceUpdateDialogFragment
        implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed during initialization, so registrations made in
        // init_ and super.onCreate go to it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so analyticsLogger is already set when the base class
        // starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are told only after the base view setup, once views can be found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops the destroyed view from being held.
        contentView_ = null;
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ForceUpdateDialogFragment> {

        @Override
        public ForceUpdateDialogFragment build() {
            ForceUpdateDialogFragment_ fragment_ = new ForceUpdateDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
