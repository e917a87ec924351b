/*
 * Screen where the user picks a country and confirms it. init fills the label from any preselected
 * country, builds a picker item for every Nationality value and prepares analytics attributes.
 * Choosing in the picker updates selectedCountry and the label. Confirming tracks a conversion
 * event and starts UpdateCountryTask, whose result reaches Callbacks.loadedCountry.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analytics.attribute.ConversionCountryConfirmAttributes;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.widget.CountryPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DashboardSelectCountryFragment extends NavigationFragment<DashboardSelectCountryFragment.Callbacks> implements CountryPickerDialog.OnCountrySelectedListener<CountryItem> {

    /**
     * Null until a country is passed in through arguments or picked. Confirming is refused while
     * it is null.
     */
    protected Nationality selectedCountry;

    protected TextView chosenCountryTextView;
    protected TextView confirmTextView;

    private CountryPickerDialog<CountryItem> countryPickerDialog;
    private ConversionCountryConfirmAttributes conversionAttributes;

    public interface Callbacks {
        void loadedCountry(Nationality country);
    }

    protected LoginDataSource loginDataSource;
    protected CredentialsManager credentialsManager;

    /**
     * Stores the initial country in the fragment's arguments, where
     * DashboardSelectCountryFragment_ restores it in onCreate.
     */
    public static Fragment newFragment(Nationality selectedCountry) {
        return DashboardSelectCountryFragment_.builder().mSelectedCountry(selectedCountry).build();
    }

    protected void showCountryPicker() {
        countryPickerDialog.show();
    }

    /**
     * Needs the text views and credentialsManager to be set. It therefore runs from
     * DashboardSelectCountryFragment_.onViewChanged, after the injections in onCreate and after
     * onViewCreated.
     */
    protected void init() {
        // The attribute is 1 when getFacebookId returns a non-empty string and 0 otherwise.
        conversionAttributes = new ConversionCountryConfirmAttributes(
                !TextUtils.isEmpty(credentialsManager.getFacebookId()) ? 1 : 0);

        if (selectedCountry != null) {
            chosenCountryTextView.setText(NationalityManager.getNameResource(getApplicationContext(), selectedCountry));
            // The analytics country is the enum name in lower case. Locale.US keeps the result
            // independent of the device locale.
            conversionAttributes.setCountry(selectedCountry.name().toLowerCase(Locale.US));
        } else {
            chosenCountryTextView.setText(R.string.set_country);
        }

        List<CountryItem> countries = new ArrayList<CountryItem>();

        for (Nationality country : Nationality.values()) {
            countries.add(new CountryItem(NationalityManager.getName(getApplicationContext(), country), country));
        }

        // The picker reports choices back to this fragment through onCountrySelected.
        countryPickerDialog = new CountryPickerDialog<CountryItem>(getActivity(), countries, this, true);

        confirmTextView.setText(getString(R.string.by_clicking_confirm) + " \"" + getString(R.string.terms_of_use) + "\"");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chosenCountryTextView = (TextView) view.findViewById(R.id.set_country_chosen_text_view);
        confirmTextView = (TextView) view.findViewById(R.id.set_country_confirm_text);
    }

    /**
     * Without a selection, only a toast is shown and nothing is tracked or sent.
     */
    public void setCountryConfirmButtonClicked() {
        if (selectedCountry != null) {

            UserInfoAnalytics.trackCustomEvent(getActivity(),
                    CommonUserInfoKeys.CONVERSION_COUNTRY_CONFIRM,
                    conversionAttributes.getAttributes());

            submitCountry(selectedCountry);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.error_select_country), Toast.LENGTH_SHORT).show();
        }
    }

    private void submitCountry(Nationality country) {
        new UpdateCountryTask(this, getString(R.string.loading), country).execute(this);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void loadedCountry(Nationality country) {
            }
        };
    }

    @Override
    public void onCountrySelected(CountryItem selection) {
        try {
            // Marks a change only when the pick differs from the current country, so choosing the
            // same one again is not counted.
            if (selectedCountry != selection.getCountry()) {
                conversionAttributes.setCountry(selection.getCountry().name().toLowerCase(Locale.US));
                conversionAttributes.setChangeCountry();
            }
            selectedCountry = selection.getCountry();
            chosenCountryTextView.setText(NationalityManager.getNameResource(getApplicationContext(), selectedCountry));
        } catch (NullPointerException e) {
            chosenCountryTextView.setText(R.string.set_country);
        }
    }
}
