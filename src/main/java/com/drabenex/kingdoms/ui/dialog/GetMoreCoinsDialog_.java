/*
 * AndroidAnnotations subclass of the generic coin popup. It supplies the dependency injection,
 * view binding and close-button wiring that GetMoreCoinsDialog relies on. The lifecycle order is
 * onCreate (inject, afterInject), then onCreateView (keep the root view), then onViewCreated (the
 * base finds its views, then onViewChanged wires close and calls afterViews).
 * GetMoreCoinsDialog.newFragment obtains instances through builder().
 */
package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.dependencyinjection.ShopInteractorFactory_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetMoreCoinsDialog_<T extends GetMoreCoinsMVP.View>
    extends GetMoreCoinsDialog<T>
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current only while init_ registers the listener and
        // super.onCreate runs, then restores whatever was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        soundManager = SoundManager_.getInstance_(getActivity());
        // Both singletons are looked up from the attached activity before afterInject builds the
        // presenter with shopInteractorFactory.
        shopInteractorFactory = ShopInteractorFactory_.getInstance_(getActivity());
        afterInject();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null while no view is held, which onViewChanged tolerates for button_close.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, lookups through internalFindViewById return null until a new view is
        // created.
        rootView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_button_close = hasViews.internalFindViewById(R.id.button_close);
        // The close listener calls dismissDialog, which the base class implements with dismiss().
        if (view_button_close!= null) {
            view_button_close.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
            GetMoreCoinsDialog_.this.dismissDialog();
        }

        }
        );
        }
        // afterViews runs even when the layout has no close button, handing control to
        // presenter.afterViews.
        afterViews();
    }

    public static <T extends GetMoreCoinsMVP.View> FragmentBuilder_<T> builder() {
        return new FragmentBuilder_<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base onViewCreated assigns title and shopProductsGrid first, so the grid exists when
        // afterViews makes the presenter set its listener.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_<T extends GetMoreCoinsMVP.View>
        extends FragmentBuilder<GetMoreCoinsDialog_.FragmentBuilder_<T>, GetMoreCoinsDialog<T>>
    {


        @Override
        public GetMoreCoinsDialog<T> build() {
            // Returns the injecting subclass, so afterInject and afterViews run when the fragment
            // is attached and displayed.
            GetMoreCoinsDialog_ fragment_ = new GetMoreCoinsDialog_<>();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
