/*
 * Concrete unlimited-lives dialog that attaches the accept button listener through the
 * AndroidAnnotations view-change API. onCreate registers this instance with its own notifier, and
 * onCreateView stores the view the parent inflated. onViewCreated then triggers onViewChanged,
 * which finds the accept button and hooks up the click listener. The builder passes on only the
 * base builder's arguments.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FreeTemporaryUnlimitedLivesDialog_ extends FreeTemporaryUnlimitedLivesDialog implements HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while no content view is held.
        View view = this.contentView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The swap makes this instance's notifier current while init registers the listener, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override // com.drabenex.kingdoms.ui.dialog.FreeTemporaryUnlimitedLivesDialog
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Keeps the parent's inflated view so internalFindViewById has a tree to search.
        this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        return this.contentView;
    }

    @Override // com.drabenex.kingdoms.ui.dialog.FreeTemporaryUnlimitedLivesDialog
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Only the accept button is wired. If the layout lacks that id, no listener is set.
        View internalFindViewById = hasViews.internalFindViewById(R.id.accept_button);
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new AcceptUnlimitedLivesClickListener(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Triggers onViewChanged once the view exists, so the button lookup can find it.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FreeTemporaryUnlimitedLivesDialog> {
        @Override // org.androidannotations.api.builder.FragmentBuilder
        public FreeTemporaryUnlimitedLivesDialog build() {
            FreeTemporaryUnlimitedLivesDialog_ freeTemporaryUnlimitedLivesDialog_ = new FreeTemporaryUnlimitedLivesDialog_();
            freeTemporaryUnlimitedLivesDialog_.setArguments(this.args);
            return freeTemporaryUnlimitedLivesDialog_;
        }
    }
}
