/*
 * Extends ShopInfoFragment with its dependencies and views. inject, run from onCreate, creates the
 * data source and the info presenter for the activity and then calls afterInject. onViewChanged,
 * fired from onViewCreated, finds the two sections and the terms button, attaches the click
 * listener and calls afterViews. The builder creates an instance of this subclass with its
 * arguments set.
 */
package com.drabenex.kingdoms.ui.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopInfoFragment_ extends ShopInfoFragment implements HasViews, OnViewChangedListener {
    // Fully qualified: the inherited ShopInfoMVP.View hides android.view.View here
    private android.view.View rootView;
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    private void inject(Bundle savedInstanceState) {
        // Registers with the notifier onCreate has just swapped in, lifecycleHelper, so the later
        // notifyViewChanged reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataSource = GameDataSource_.getInstance_(getActivity());
        // The presenter must exist before afterInject, which passes this fragment to it as its
        // view.
        presenter = ShopInfoPresenter_.getInstance_(getActivity());
        afterInject();
    }

    public static FragmentBuilder_ builder() {
        FragmentBuilder_ fragmentBuilder_ = new FragmentBuilder_();
        return fragmentBuilder_;
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Null outside the onCreateView to onDestroyView span, so section lookups then return
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is limited to inject, so only this fragment's listener lands on
        // lifecycleHelper; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousInjectionViewChangeListener = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionViewChangeListener);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The shop info layout is inflated only when the superclass returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shop_info_fragment_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Section references are dropped with the root view and looked up again in the next
        // onViewChanged.
        livesSection = null;
        crystalsSection = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        livesSection = (LinearLayout) hasViews.internalFindViewById(R.id.lives_section);
        crystalsSection = (LinearLayout) hasViews.internalFindViewById(R.id.crystals_section);
        // The terms button is looked up as optional; when it is absent, no click listener is
        // attached.
        android.view.View view_terms_of_use_button = hasViews.internalFindViewById(R.id.terms_of_use_button);
        if (view_terms_of_use_button!= null) {
            view_terms_of_use_button.setOnClickListener(new TermsClickListener(this));
        }
        // Runs after both section fields are set, because configuring the layout shows or hides
        // them.
        afterViews();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged(this);
    }

    /**
     * A fragment builder for ShopInfoFragment
     * <p>
     * You can replace:
     * <blockquote><pre>
     * ShopInfoFragment fragment;
     * fragment = new ShopInfoFragment();
     * </pre></blockquote>
     * By:
     * <blockquote><pre>
     * ShopInfoFragment fragment;
     * fragment = ShopInfoFragment_.builder().build();
     * </pre></blockquote>
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_ , ShopInfoFragment> {

        @Override
        public ShopInfoFragment build() {
            ShopInfoFragment_ fragment_ = new ShopInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
