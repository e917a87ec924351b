/*
 * Extends ShopFragment with the AndroidAnnotations wiring. onCreate reads the shopNavigation
 * argument and creates the presenter, onCreateView inflates the shop layout when the superclass
 * returns none, and onViewCreated fires the registered listener so afterViews runs once the view
 * exists. The nested builder stores the navigation target as a serializable argument and builds an
 * instance of this subclass, which is how readArguments receives it.
 */
package com.drabenex.kingdoms.ui.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopFragment_
    extends ShopFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key written by the builder's shopNavigation method and read back in readArguments.
     */
    public final static String SHOP_NAVIGATION_ARG = "shopNavigation";
    private View rootView;
    /**
     * Holds the listeners registered during inject; onViewCreated notifies it.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    private void inject(Bundle savedInstanceState) {
        readArguments();
        // A new presenter on each onCreate, bound to the hosting activity as its context.
        presenter = ShopFragmentPresenter_.getInstance_(getActivity());
        // Registers on whichever notifier is current, which onCreate has just set to
        // lifecycleHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    public static FragmentBuilder_ builder() {
        FragmentBuilder_ fragmentBuilder_ = new FragmentBuilder_();
        return fragmentBuilder_;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(SHOP_NAVIGATION_ARG)) {
                // With no bundle or no key, shopNavigation keeps the value it already has in
                // ShopFragment.
                shopNavigation = ((ShopNavigation) args.getSerializable(SHOP_NAVIGATION_ARG) );
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around inject, so this fragment registers on its own
        // helper; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousInjectionViewChangeListener = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionViewChangeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The shop layout is inflated only when the superclass returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shop_fragment_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so internalFindViewById stops returning views from the destroyed hierarchy.
        rootView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged(this);
    }

    /**
     * A fragment builder for ShopFragment
     * <p>
     * You can replace:
     * <blockquote><pre>
     * ShopFragment fragment;
     * fragment = new ShopFragment();
     * </pre></blockquote>
     * By:
     * <blockquote><pre>
     * ShopFragment fragment;
     * fragment = ShopFragment_.builder().build();
     * </pre></blockquote>
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_ , ShopFragment> {


        public FragmentBuilder_ shopNavigation(ShopNavigation shopNavigation) {
            args.putSerializable(SHOP_NAVIGATION_ARG, shopNavigation);
            return this;
        }

        @Override
        public ShopFragment build() {
            ShopFragment_ fragment_ = new ShopFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
