/*
 * Concrete AcceptListActivity that loads dependencies and intent extras, plus an intent builder
 * that writes those extras. To launch, intent(...) returns an IntentBuilder_ whose setters store
 * the channel and localization wrapped with Parceler and the language and country as Serializable;
 * get() or startForResult() then starts the activity. In onCreate the extras are read back into
 * the inherited fields before super.onCreate. Each setContentView variant then notifies the
 * view-change listeners collected in injectionHelper.
 */
package com.drabenex.kingdoms.ui.factorychannel.accepted;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.Country;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;
import org.parceler.Parcels;

public final class AcceptListActivity_ extends AcceptListActivity implements HasViews {

    /**
     * These key constants must match the literal keys used by the IntentBuilder_ setters, or
     * loadExtras will not find the values.
     */
    public static final String M_CHANNEL_DTO_EXTRA = "mChannelDto";
    public static final String M_COUNTRY_EXTRA = "mCountry";
    public static final String M_LANGUAGE_EXTRA = "mLanguage";
    public static final String M_LOCALIZATION_DTO_EXTRA = "mLocalizationDto";
    /**
     * Collects the view-change listeners registered while onCreate runs, and is notified each time
     * a content view is set.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate so the sound manager and extras are in place when the parent's
     * onCreate uses them.
     */
    private void initFromBundle(Bundle bundle) {
        soundManager = SoundManager_.getInstance_(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing extras bundle or missing key leaves the field at its current value rather than
        // setting it to null.
        if (extras_ != null) {
            if (extras_.containsKey(M_CHANNEL_DTO_EXTRA)) {
                // Parcels.unwrap reverses the Parcels.wrap done by the matching builder setter.
                channelDto = Parcels.unwrap(extras_.getParcelable(M_CHANNEL_DTO_EXTRA));
            }
            if (extras_.containsKey(M_LOCALIZATION_DTO_EXTRA)) {
                channelLocalizationDto = Parcels.unwrap(extras_.getParcelable(M_LOCALIZATION_DTO_EXTRA));
            }
            if (extras_.containsKey(M_LANGUAGE_EXTRA)) {
                language = ((Language) extras_.getSerializable(M_LANGUAGE_EXTRA));
            }
            if (extras_.containsKey(M_COUNTRY_EXTRA)) {
                country = ((Country) extras_.getSerializable(M_COUNTRY_EXTRA));
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller.
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The process-wide notifier is swapped to this activity's helper for init and
        // super.onCreate, so listeners registered then attach here; the previous notifier is
        // restored afterwards.
        final OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldHelper);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets listeners find their views by id.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are reloaded so the fields follow the new intent; keys absent from it keep their
        // old values.
        loadExtras();
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these is set, depending on the constructor used, and startForResult uses
         * it to pick the launcher.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, AcceptListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // A fragment-based builder uses the fragment's activity as context, and remembers the
            // fragment so the result is delivered to it.
            super(fragment.getActivity(), AcceptListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AcceptListActivity_.class);
            this.supportFragment = fragment;
        }

        public IntentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            return super.extra("mChannelDto", Parcels.wrap(mChannelDto));
        }

        public IntentBuilder_ mCountry(Country mCountry) {
            return super.extra("mCountry", mCountry);
        }

        public IntentBuilder_ mLanguage(Language mLanguage) {
            return super.extra("mLanguage", mLanguage);
        }

        public IntentBuilder_ mLocalizationDto(ChannelLocalizationDto mLocalizationDto) {
            return super.extra("mLocalizationDto", Parcels.wrap(mLocalizationDto));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in order: AndroidX fragment, then platform fragment, then an
            // Activity context. A plain Context cannot receive results, so it only starts the
            // activity and requestCode is dropped.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if ((context instanceof Activity)) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
