/*
 * Screen where the user picks a country and confirms it. The generated subclass injects the data
 * sources and the starting country, binds the views, then calls init. init shows the current
 * country, prepares the analytics attributes and builds a picker over every Nationality. Picking
 * in the dialog updates the text and the attributes. Confirming sends an analytics event and runs
 * UpdateCountryTask, which updates the profile and reports the country through Callbacks.
 */
package com.drabenex.kingdoms.dashboard.setcountry.setcountry;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.widget.CountryPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DashboardSelectCountryFragment extends NavigationFragment<DashboardSelectCountryFragment.Callbacks> implements CountryPickerDialog.OnCountrySelectedListener<CountryItem>{

    /**
     * The chosen country. It stays null until an argument or a picker choice sets it, and
     * confirming is refused while it is null.
     */
    protected Nationality country;

    protected TextView countryText;

    protected LoginDataSource loginDataSource;

    protected CredentialsManager credentialsManager;

    private CountryPickerDialog<CountryItem> countryPicker;

    private ConversionCountryConfirmAttributes conversionAttributes;

    /**
     * Builds through the generated subclass, so the country travels as a fragment argument that
     * loadArguments reads back.
     */
    public static Fragment newFragment(Nationality country){
        return DashboardSelectCountryFragment_.builder().mSelectedCountry(country).build();
    }

    /**
     * Needs init to have run first, because countryPicker is null until the views are bound.
     */
    protected void showCountryPicker() {
        countryPicker.show();
    }

    protected void init(){
        // A non-empty Facebook id marks the user as social (1); otherwise the user is non-social
        // (0).
        int userType = (!TextUtils.isEmpty(credentialsManager.getFacebookId())) ? ConversionCountryConfirmAttributes.USER_TYPE_SOCIAL : ConversionCountryConfirmAttributes.USER_TYPE_NON_SOCIAL;
        conversionAttributes = new ConversionCountryConfirmAttributes(userType);

        if (country != null){
            countryText.setText(NationalityManager.getNameResource(getApplicationContext(), country));
            // Lower-cased with Locale.US so the enum name comes out the same on every device
            // locale.
            conversionAttributes.setCountry(country.name().toLowerCase(Locale.US));
        } else {
            countryText.setText(R.string.set_country);
        }

        List<CountryItem> countries = new ArrayList<CountryItem>();

        for (Nationality c : Nationality.values())
            countries.add(new CountryItem(NationalityManager.getName(getApplicationContext(), c), c));

        countryPicker = new CountryPickerDialog<CountryItem>(getActivity(), countries, this, true);
    }

    public void setCountryConfirmButtonClicked() {

        if (country != null){
            UserInfoAnalytics.trackCustomEvent(getActivity(), CommonUserInfoKeys.CONVERSION_COUNTRY_CONFIRM, conversionAttributes.getAttributes());
            confirmCountry(country);

        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.error_select_country), Toast.LENGTH_SHORT ).show();
        }
    }

    private void confirmCountry(Nationality country){
        // The fragment is both the task's owner and its execute argument; the task keeps this
        // country, so later picks don't change what is sent.
        new UpdateCountryTask(this, getString(R.string.loading), country).execute(this);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyCallbacks(this);
    }

    @Override
    public void onCountrySelected(CountryItem item) {
        try {
            // Attributes change only when the pick differs from the current country, so picking
            // the same country again leaves the change flag as it was.
            if (country != item.getCountry()){
                conversionAttributes.setCountry(item.getCountry().name().toLowerCase(Locale.US));
                conversionAttributes.setChangeCountry();
            }

            country = item.getCountry();
            countryText.setText(NationalityManager.getNameResource(getApplicationContext(), country));
        } catch (NullPointerException e){
            countryText.setText(R.string.set_country);
        }
    }

    /**
     * Implemented by the host; loadedCountry receives the country after UpdateCountryTask
     * finishes.
     */
    public static interface Callbacks {
        public void loadedCountry(Nationality country);
    }

}
