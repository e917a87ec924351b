/*
 * Concrete dialog that carries the user in its fragment arguments and starts the picture load once
 * the view exists. The builder stores the user as a Serializable argument, and build attaches
 * those arguments to a new instance. onCreate reads the user back into mUser and registers this
 * fragment with its own notifier. onCreateView inflates big_picture_fragment when the base
 * supplies no view. onViewCreated then fires the notifier, which reaches onViewChanged and so
 * loadPicture, after the base has found the picture and progress views.
 */
package com.drabenex.gamescommon.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BigPictureDialog_ extends BigPictureDialog implements HasViews, OnViewChangedListener {

    public final static String M_USER_ARG = "mUser";

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private View rootView;

    public BigPictureDialog_() {

    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init(Bundle savedInstanceState) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * mUser is left untouched when there are no arguments or no user key, so a dialog built
     * without a user keeps a null user.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(M_USER_ARG)) {
                mUser = (IUserPopulable) args.getSerializable(M_USER_ARG);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while rootView is unset.
        View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the static register call in init attaches to it. It
        // then restores the previous notifier, so any outer one is left as it was.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.big_picture_fragment, container, false);
        }
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadPicture();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BigPictureDialog> {

        public FragmentBuilder_ mUser(IUserPopulable mUser) {
            args.putSerializable(M_USER_ARG, mUser);
            return this;
        }

        @Override
        public BigPictureDialog build() {
            BigPictureDialog baseDialogFragment = new BigPictureDialog_();
            baseDialogFragment.setArguments(args);
            return baseDialogFragment;
        }
    }
}
