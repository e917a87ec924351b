/*
 * Subclass that fills the base fragment's dependency fields with shared instances obtained through
 * the activity, and tracks the root view so views can be looked up by id. In onCreate it swaps in
 * its own OnViewChangedNotifier, injects the fields, calls super, then restores the previous
 * notifier; onViewCreated later notifies listeners with this fragment. rootView_ is set in
 * onCreateView and cleared in onDestroyView, so internalFindViewById returns null outside that
 * span. builder() returns a FragmentBuilder that puts its arguments on a new instance.
 */
package com.drabenex.gamescommon.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.gamescommon.settings.dialog.PasswordAcceptCancelDialogFragment_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFragment_ extends SettingsFragment implements HasViews {

	private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around injection and super.onCreate means listeners registered
        // during those steps attach to this fragment's notifier; the previous one is put back
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView_ = super.onCreateView(inflater, container, savedInstanceState);
		return rootView_;
	}

	private void injectDependencies(Bundle savedInstanceState) {

		// Runs before super.onCreate, so these fields are set when the base onCreate runs; each
		// lookup goes through getActivity().
		credentialsManager = CredentialsManager_.getInstance_(getActivity());
		facebookManager = FacebookManager_.getInstance_(getActivity());
		commonDataSource = CommonDataSource_.getInstance_(getActivity());
		loginDataSource = LoginDataSource_.getInstance_(getActivity());
		appUtils = AppUtils_.getInstance_(getActivity());
		preferences = DrabenexGamesPreferences_.getInstance_(getActivity());
		passwordDialog = PasswordAcceptCancelDialogFragment_.getInstance_(getActivity());
		analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());

	}

	@Override
	public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView_ = null;
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SettingsFragment> {

		@Override
		public SettingsFragment build() {
			SettingsFragment_ fragment_ = new SettingsFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView_;
        return view == null ? null : view.findViewById(id);
    }
}
