/*
 * Activity that restores channelLocalization and language from intent extras and offers a fluent
 * builder to create those intents. onCreate installs its own view-changed notifier, loads the
 * extras, then runs the parent onCreate, so the fields are set before the gallery fragment is
 * created; setIntent reloads them. Each setContentView override fires the notifier. The nested
 * builder wraps the channel with Parcels and starts the activity from a support fragment, a
 * platform fragment or a context, in that order of preference.
 */
package com.drabenex.kingdoms.ui.gallery;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class CanalesGalleryActivity_
    extends CanalesGalleryActivity
    implements HasViews
{

    /**
     * The builder writes and loadExtras reads under these same strings, so both sides change
     * together if a key changes.
     */
    public final static String M_LANGUAGE_EXTRA = "mLanguage";
    public final static String M_CHANNEL_LOCALIZATION_EXTRA = "mChannelLocalization";
    /**
     * This notifier belongs to this instance; each setContentView override calls notifyViewChanged
     * on it once the content is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The three factories differ only in what the builder later starts the activity from.
     */
    public static CanalesGalleryActivity_.IntentBuilder_ intent(Context context) {
        return new CanalesGalleryActivity_.IntentBuilder_(context);
    }

    public static CanalesGalleryActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CanalesGalleryActivity_.IntentBuilder_(fragment);
    }

    public static CanalesGalleryActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new CanalesGalleryActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only for the duration of super.onCreate, so static
        // OnViewChangedNotifier registrations made during creation reach it; the previous notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate so that channelLocalization is already set when
        // the parent builds its fragment.
        initializeExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initializeExtras(Bundle savedInstanceState) {
        loadExtras();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // After a new intent replaces the old one, loadExtras runs again; because it assigns only
        // the keys that are present, a field missing from the new extras keeps its previous value.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CanalesGalleryActivity_.M_CHANNEL_LOCALIZATION_EXTRA)) {
                // The builder stored the channel with Parcels.wrap, so it must be unwrapped here;
                // language travels as a Serializable instead.
                channelLocalization = ((ChannelLocalizationDto) Parcels.unwrap(extras_.getParcelable(CanalesGalleryActivity_.M_CHANNEL_LOCALIZATION_EXTRA)));
            }
            if (extras_.containsKey(CanalesGalleryActivity_.M_LANGUAGE_EXTRA)) {
                language = ((Language) extras_.getSerializable(CanalesGalleryActivity_.M_LANGUAGE_EXTRA));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The cast is unchecked, so a caller that asks for the wrong view type gets a
     * ClassCastException at its own assignment, not here.
     */
    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder < CanalesGalleryActivity_.IntentBuilder_ >
    {

        /**
         * At most one of these two fields is set, depending on the constructor used; when both are
         * null, the builder starts the activity from the context.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, CanalesGalleryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), CanalesGalleryActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CanalesGalleryActivity_.class);
            supportFragment = fragment;
        }

        public CanalesGalleryActivity_.IntentBuilder_ mChannelLocalization(ChannelLocalizationDto channelLocalization) {
            super.extra(CanalesGalleryActivity_.M_CHANNEL_LOCALIZATION_EXTRA, Parcels.wrap(channelLocalization));
            return this;
        }

        public CanalesGalleryActivity_.IntentBuilder_ mLanguage(Language language) {
            super.extra(CanalesGalleryActivity_.M_LANGUAGE_EXTRA, language);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, then an Activity
            // context; a context that is not an Activity cannot receive a result, so it falls back
            // to a plain startActivity and the requestCode is dropped.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Whichever start path ran, the returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
