/*
 * Settings screen that adds a sound toggle to BaseSettingsFragment. The checkbox is found in the
 * view built by the base class, loaded from preferences on resume (default on), and saved back on
 * pause, so leaving the screen keeps the user's choice. getNewFragment puts the help ids and
 * purchase flag into the arguments Bundle.
 */
package com.drabenex.gamescommon.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;

import java.util.ArrayList;

public class SettingsFragment extends BaseSettingsFragment {

	private CheckBox soundCheckBox;

	@Override
	protected void showLogoutDialog() {
		LogoutDialog.newFragment(getActivity(), callbacks, true).show(getFragmentManager());
	}

	public static Fragment getNewFragment(
			ArrayList<Integer> helpIds,
			boolean showPurchase) {
		// Builds SettingsFragment_ rather than this class, because that subclass fills the
		// injected fields such as preferences before onCreate runs.
		Fragment fragment = new SettingsFragment_();

		Bundle args = new Bundle();
		args.putIntegerArrayList("help_ids", helpIds);
		args.putBoolean("show_purchase", showPurchase);
		fragment.setArguments(args);

		return fragment;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // onPause and onResume both use this field, so the lookup must succeed on the base layout.
        soundCheckBox = (CheckBox) view.findViewById(R.id.toggle_sound);
        return view;

    }

    @Override
    public void onPause() {
        preferences.putBoolean(DrabenexGamesPreferences.Preference.SOUND, soundCheckBox.isChecked());
        super.onPause();
    }

    @Override
    public void onResume() {
        soundCheckBox.setChecked(preferences.getBoolean(DrabenexGamesPreferences.Preference.SOUND, true));
        super.onResume();
    }

}
