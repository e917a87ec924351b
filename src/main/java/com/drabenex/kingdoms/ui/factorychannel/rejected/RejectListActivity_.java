/*
 * Concrete activity that the launch intents target. Before the parent's onCreate runs, it sets the
 * sound manager and fills channelDto, channelLocalizationDto, language and country from the intent
 * extras, and it reads them again whenever setIntent replaces the intent. Each setContentView
 * variant notifies the registered view listeners once the layout exists. IntentBuilder_ writes the
 * same four extras: the two DTOs are wrapped with Parceler and the enums are stored as
 * Serializable. It can start the activity from a plain context, a platform fragment or an AndroidX
 * fragment.
 */
package com.drabenex.kingdoms.ui.factorychannel.rejected;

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

public final class RejectListActivity_
    extends RejectListActivity
    implements HasViews
{

    /**
     * Extra keys. The builder and loadExtras use the same string literals, so renaming a key means
     * changing it in all three places.
     */
    public static final String M_CHANNEL_DTO_EXTRA = "mChannelDto";
    public static final String M_COUNTRY_EXTRA = "mCountry";
    public static final String M_LANGUAGE_EXTRA = "mLanguage";
    public static final String M_LOCALIZATION_DTO_EXTRA = "mLocalizationDto";
    /**
     * Holds the listeners that want to know when this activity's views exist.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init and the parent's onCreate run,
        // so listeners registered in that window attach here; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Runs before super.onCreate, so the parent's onCreate already sees the loaded fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        soundManager = SoundManager_.getInstance_(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, every field keeps its old value. Each key is read only if it is
        // present, so a single missing key leaves just its own field untouched.
        if (extras_!= null) {
            if (extras_.containsKey("mChannelDto")) {
                // Parcels.unwrap undoes the Parcels.wrap done in the builder's mChannelDto.
                channelDto = Parcels.unwrap(extras_.getParcelable("mChannelDto"));
            }
            if (extras_.containsKey("mLocalizationDto")) {
                channelLocalizationDto = Parcels.unwrap(extras_.getParcelable("mLocalizationDto"));
            }
            if (extras_.containsKey("mLanguage")) {
                // The builder stores the enum as it is, so it is read back by casting from
                // Serializable.
                language = ((Language) extras_.getSerializable("mLanguage"));
            }
            if (extras_.containsKey("mCountry")) {
                country = ((Country) extras_.getSerializable("mCountry"));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the layout is set, so listeners can find views through
        // internalFindViewById.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads the extras so values from the new intent overwrite the fields; keys missing from
        // the new intent keep their earlier values.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller picks T, and a wrong type fails with ClassCastException where
        // the result is assigned.
        return ((T) findViewById(id));
    }

    public static RejectListActivity_.IntentBuilder_ intent(Context context) {
        return new RejectListActivity_.IntentBuilder_(context);
    }

    public static RejectListActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new RejectListActivity_.IntentBuilder_(supportFragment);
    }

    public static RejectListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new RejectListActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder
                <RejectListActivity_.IntentBuilder_>
    {

        /**
         * Only the constructor that takes a fragment sets one of these two fields. startForResult
         * uses it so the result goes back to that fragment.
         */
        private androidx.fragment.app.Fragment fragment;
        private android.app.Fragment superFragment;

        public IntentBuilder_(Context context) {
            super(context, RejectListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Takes the fragment's activity as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), RejectListActivity_.class);
            superFragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), RejectListActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the AndroidX fragment first, then the platform fragment, then an Activity
            // context. A plain context cannot receive a result, so it falls back to startActivity
            // and the request code is lost.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (superFragment!= null) {
                    superFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public RejectListActivity_.IntentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            // Wraps the DTO as a Parcelable so it can travel in the intent; loadExtras unwraps it
            // again.
            super.extra("mChannelDto", Parcels.wrap(mChannelDto));
            return this;
        }

        public RejectListActivity_.IntentBuilder_ mLocalizationDto(ChannelLocalizationDto mLocalizationDto) {
            super.extra("mLocalizationDto", Parcels.wrap(mLocalizationDto));
            return this;
        }

        public RejectListActivity_.IntentBuilder_ mLanguage(Language mLanguage) {
            super.extra("mLanguage", mLanguage);
            return this;
        }

        public RejectListActivity_.IntentBuilder_ mCountry(Country mCountry) {
            super.extra("mCountry", mCountry);
            return this;
        }

    }

}
