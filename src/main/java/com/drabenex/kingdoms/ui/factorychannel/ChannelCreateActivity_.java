/*
 * Subclass of ChannelCreateActivity that, before the base onCreate, sets the analytics logger and
 * sound manager beans and copies the intent extras into channelDto, channelLocalizationDto and
 * editMode. Its setContentView overrides tell the registered view notifier that the views changed,
 * and setIntent reads the extras again. IntentBuilder_ writes the same three keys and starts the
 * activity from a fragment, an activity or a plain context.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * Fills ChannelCreateActivity's beans and its mode (channel, localization, edit flag) from the
 * intent extras, and builds the intents that start it.
 */
public final class ChannelCreateActivity_ extends ChannelCreateActivity implements HasViews {

    /**
     * Keys shared by injectExtras and IntentBuilder_. Each is read only if present, so a missing
     * key leaves its field at its earlier value.
     */
    public static final String M_CHANNEL_DTO_EXTRA = "mChannelDto";
    public static final String M_LOCALIZATION_DTO_EXTRA = "mLocalizationDto";
    public static final String M_MODE_EDIT_EXTRA = "mModeEdit";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are set before super.onCreate, which asks createFragment for the mode's form.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was active before onCreate once the base setup is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init(Bundle savedInstanceState) {
        analyticsLogger = AnalyticsLogger_.getInstance_(this);
        soundManager = SoundManager_.getInstance_(this);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all, the three fields keep their defaults, so editMode stays false.
        if (extras != null) {
            if (extras.containsKey(M_CHANNEL_DTO_EXTRA)) {
                channelDto = Parcels.unwrap(extras.getParcelable(M_CHANNEL_DTO_EXTRA));
            }
            if (extras.containsKey(M_LOCALIZATION_DTO_EXTRA)) {
                channelLocalizationDto = Parcels.unwrap(extras.getParcelable(M_LOCALIZATION_DTO_EXTRA));
            }
            if (extras.containsKey(M_MODE_EDIT_EXTRA)) {
                // Read as a boolean, matching the builder's mModeEdit, which writes it as one.
                editMode = extras.getBoolean(M_MODE_EDIT_EXTRA);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view with that id, or a
        // ClassCastException is thrown where the result is used.
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the base call, so listeners see the new
        // views.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent's extras replace the fields, while keys missing from it leave the old
        // values in place.
        injectExtras();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ChannelCreateActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), ChannelCreateActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment comes first so its onActivityResult gets the result, then an Activity
            // context. A plain context cannot receive a result, so it falls back to startActivity
            // and the request code is dropped.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            // Wrapped with Parcels, to match the unwrap in injectExtras.
            return super.extra(M_CHANNEL_DTO_EXTRA, Parcels.wrap(mChannelDto));
        }

        public IntentBuilder_ mLocalizationDto(ChannelLocalizationDto mLocalizationDto) {
            return super.extra(M_LOCALIZATION_DTO_EXTRA, Parcels.wrap(mLocalizationDto));
        }

        public IntentBuilder_ mModeEdit(boolean mModeEdit) {
            return super.extra(M_MODE_EDIT_EXTRA, mModeEdit);
        }
    }
}
