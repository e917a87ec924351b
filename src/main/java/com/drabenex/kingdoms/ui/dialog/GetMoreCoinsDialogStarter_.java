/*
 * AndroidAnnotations subclass of GetMoreCoinsDialogStarter that injects its dependencies and binds
 * its views. In onCreate it installs its own OnViewChangedNotifier, registers itself, sets
 * soundManager and shopInteractorFactory from their singletons and calls afterInject. The previous
 * notifier is restored afterwards. After the view is created, the notifier calls back
 * onViewChanged, which wires the close button and runs afterViews. Instances come from builder(),
 * whose build() copies the builder's arguments into the fragment.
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

public final class GetMoreCoinsDialogStarter_
    extends GetMoreCoinsDialogStarter
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so that registerOnViewChangedListener attaches this fragment to
        // its own notifier rather than whichever one was active. The previous notifier is put back
        // once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        soundManager = SoundManager_.getInstance_(getActivity());
        // Injection happens before super.onCreate, so afterInject's analytics and presenter
        // creation see both fields set.
        shopInteractorFactory = ShopInteractorFactory_.getInstance_(getActivity());
        afterInject();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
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
        // Clearing the reference makes internalFindViewById answer null once the view is gone.
        rootView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_button_close = hasViews.internalFindViewById(R.id.button_close);
        // A layout without button_close still gets afterViews; only the close wiring is skipped.
        if (view_button_close!= null) {
            view_button_close.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
            GetMoreCoinsDialogStarter_.this.dismissDialog();
        }

        }
        );
        }
        afterViews();
    }

    public static GetMoreCoinsDialogStarter_ .FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the dialog's own view lookups, including the starter-pack button,
        // are done before onViewChanged triggers afterViews.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<GetMoreCoinsDialogStarter_.FragmentBuilder_, GetMoreCoinsDialogStarter>
    {


        @Override
        public GetMoreCoinsDialogStarter build() {
            // The declared return type hides that the instance is this injecting subclass.
            GetMoreCoinsDialogStarter_ fragment_ = new GetMoreCoinsDialogStarter_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
