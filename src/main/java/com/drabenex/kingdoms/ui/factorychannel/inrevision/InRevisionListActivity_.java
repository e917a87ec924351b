/*
 * A subclass of InRevisionListActivity that injects the sound manager, copies the four launch
 * extras into the inherited fields, and supplies the intent builder used by
 * InRevisionListActivity.getIntent. During onCreate it installs its own OnViewChangedNotifier as
 * the current one, then restores the previous one once creation finishes. Each setContentView
 * override then notifies that helper so view listeners can bind. The DTOs travel through the
 * intent wrapped by Parceler, and the Language and Country enums travel as Serializable values.
 */
package com.drabenex.kingdoms.ui.factorychannel.inrevision;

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
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class InRevisionListActivity_
    extends InRevisionListActivity
    implements HasViews
{

    /**
     * These key constants repeat the string literals used in loadExtras and IntentBuilder_, so
     * renaming one means changing all three places.
     */
    public final static String M_CHANNEL_DTO_EXTRA = "mChannelDto";
    public final static String M_COUNTRY_EXTRA = "mCountry";
    public final static String M_LANGUAGE_EXTRA = "mLanguage";
    public final static String M_LOCALIZATION_DTO_EXTRA = "mLocalizationDto";
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * The savedInstanceState argument is not used. On recreation the values are restored from the
     * intent extras again.
     */
    private void initInjections(Bundle savedInstanceState) {
        soundManager = SoundManager_.getInstance_(this);
        loadExtras();
    }

    /**
     * Each field is assigned only when its key is present. A missing key leaves whatever value the
     * field already had, and a missing extras bundle changes nothing.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mChannelDto")) {
                channelDto = ((ChannelDto) Parcels.unwrap(extras_.getParcelable("mChannelDto")));
            }
            if (extras_.containsKey("mLocalizationDto")) {
                channelLocalizationDto = ((ChannelLocalizationDto) Parcels.unwrap(extras_.getParcelable("mLocalizationDto")));
            }
            if (extras_.containsKey("mLanguage")) {
                language = ((Language) extras_.getSerializable("mLanguage"));
            }
            if (extras_.containsKey("mCountry")) {
                country = ((Country) extras_.getSerializable("mCountry"));
            }
        }
    }

    public static InRevisionListActivity_ .IntentBuilder_ intent(Context context) {
        return new InRevisionListActivity_ .IntentBuilder_(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Holding it here lets
        // creation register against annotationHelper, and the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier contextAwareHelper_ = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Injection runs before super.onCreate, so the base class already has soundManager and the
        // extras when it builds its fragment.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(contextAwareHelper_);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps the fields in step with a replacement intent, although a key
        // absent from the new intent keeps its old value.
        loadExtras();
    }

    public static InRevisionListActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new InRevisionListActivity_ .IntentBuilder_(fragment);
    }

    public static InRevisionListActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new InRevisionListActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InRevisionListActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InRevisionListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The activity is taken from the fragment at construction time, so the fragment must
            // be attached when the builder is created.
            super(fragment.getActivity(), InRevisionListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), InRevisionListActivity_.class);
            fragmentSupport_ = fragment;
        }

        public InRevisionListActivity_ .IntentBuilder_ mChannelDto(ChannelDto channelDto) {
            return super.extra("mChannelDto", Parcels.wrap(channelDto));
        }

        public InRevisionListActivity_ .IntentBuilder_ mCountry(Country country) {
            return super.extra("mCountry", country);
        }

        public InRevisionListActivity_ .IntentBuilder_ mLanguage(Language language) {
            return super.extra("mLanguage", language);
        }

        public InRevisionListActivity_ .IntentBuilder_ mLocalizationDto(ChannelLocalizationDto localizationDto) {
            return super.extra("mLocalizationDto", Parcels.wrap(localizationDto));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, then platform fragment, then
            // an Activity context. Only those three paths deliver a result back to the caller.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context the activity is started without a request
                        // code, so no result is returned.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
