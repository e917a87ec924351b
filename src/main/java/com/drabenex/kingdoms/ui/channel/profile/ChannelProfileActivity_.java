/*
 * Fills ChannelProfileActivity's service fields with shared instances and its channel fields from
 * the launching intent's extras, and supplies a fluent IntentBuilder_ that writes those same
 * extras. In onCreate the services are assigned and the extras read before the parent's onCreate
 * runs, so the parent already sees populated fields. Each setContentView variant then notifies the
 * view-change notifier that views now exist. setIntent re-reads the extras so a replacement intent
 * updates the fields. The extra key constants are used by both the reader and the builder, which
 * keeps the two sides matched.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.ui.search.CanalesRecentlySearchedChannelsManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelProfileActivity_ extends ChannelProfileActivity
    implements HasViews
{


    /**
     * Notifier fired by every setContentView override; onCreate makes it the current notifier only
     * around injection and the parent's onCreate.
     */
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();
    /**
     * Extra keys used by readIntentExtras and by IntentBuilder_; changing one value changes what
     * both sides read and write. The cover key here differs from the fragment's cover argument
     * key, so passing extras on as fragment arguments needs the key mapped.
     */
    public final static String M_CHANNEL_COVER_EXTRA = "mChannelCover";
    public final static String M_CHANNEL_DTO_EXTRA = "mChannelDto";
    public final static String M_CHANNEL_ID_EXTRA = "mChannelId";
    public final static String M_DEEP_LINK_ACTION_EXTRA = "mDeepLinkAction";
    public final static String M_DOMAIN_EXTRA = "mDomain";
    public final static String M_GO_TO_SUGGESTED_LIST_EXTRA = "mGoToSuggestedList";
    public final static String M_IS_OWNER_EXTRA = "mIsOwner";
    public final static String M_SELECTED_LANGUAGE_EXTRA = "mSelectedLanguage";
    public final static String M_SELECTED_REGION_EXTRA = "mSelectedRegion";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while injecting, then restore the previous one
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        // Runs before super.onCreate so the parent's onCreate can already use the services and the
        // values read from the intent.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations by other components from
        // landing on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means findViewById can already reach views of
        // the new content when listeners run.
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeHelper.notifyViewChanged(this);
    }

    /**
     * Each service comes from its getInstance_ with this activity as context. The saved-state
     * bundle is not read here, so these fields are filled only from the intent.
     */
    private void injectServices(Bundle savedInstanceState) {
        this.soundManager = SoundManager_.getInstance_(this);
        this.canalesDataSource = CanalesDataSource_.getInstance_(this);
        this.recentlySearchedChannelsManager = CanalesRecentlySearchedChannelsManager_.getInstance_(this);
        this.analyticsLogger = AnalyticsLogger_.getInstance_(this);
        this.facebookManager = FacebookManager_.getInstance_(this);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller's
        // assignment; an unknown id yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Runs after super.setIntent so getIntent returns the new intent; fields whose key is
        // absent from it keep their earlier values rather than being reset.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // An intent without extras leaves every field at its current value.
        if (extras != null) {
            // Each field is assigned only when its key is present: an intent carrying only
            // mChannelId=42 sets mChannelId to 42 and leaves mChannelDto and the rest untouched.
            if (extras.containsKey(M_CHANNEL_ID_EXTRA)) {
                mChannelId = extras.getLong(M_CHANNEL_ID_EXTRA);
            }
            if (extras.containsKey(M_CHANNEL_DTO_EXTRA)) {
                // The builder wraps the DTO with Parceler, so it must be unwrapped here and cast
                // back to ChannelDto.
                mChannelDto = ((ChannelDto) org.parceler.Parcels.unwrap(extras.getParcelable(M_CHANNEL_DTO_EXTRA)));
            }
            if (extras.containsKey(M_DOMAIN_EXTRA)) {
                mDomain = extras.getString(M_DOMAIN_EXTRA);
            }
            if (extras.containsKey(M_IS_OWNER_EXTRA)) {
                mIsOwner = extras.getBoolean(M_IS_OWNER_EXTRA);
            }
            if (extras.containsKey(M_SELECTED_LANGUAGE_EXTRA)) {
                mSelectedLanguage = extras.getString(M_SELECTED_LANGUAGE_EXTRA);
            }
            if (extras.containsKey(M_SELECTED_REGION_EXTRA)) {
                mSelectedRegion = extras.getString(M_SELECTED_REGION_EXTRA);
            }
            if (extras.containsKey(M_GO_TO_SUGGESTED_LIST_EXTRA)) {
                mGoToSuggestedList = extras.getBoolean(M_GO_TO_SUGGESTED_LIST_EXTRA);
            }
            if (extras.containsKey(M_DEEP_LINK_ACTION_EXTRA)) {
                mDeepLinkAction = extras.getString(M_DEEP_LINK_ACTION_EXTRA);
            }
            if (extras.containsKey(M_CHANNEL_COVER_EXTRA)) {
                mChannelCover = ((ImageDto) org.parceler.Parcels.unwrap(extras.getParcelable(M_CHANNEL_COVER_EXTRA)));
            }
        }
    }

    /**
     * The overload chosen decides which IntentBuilder_ constructor runs; the fragment variants
     * make startForResult deliver the result to that fragment.
     */
    public static ChannelProfileActivity_ .IntentBuilder_ intent(Context context) {
        return new ChannelProfileActivity_ .IntentBuilder_(context);
    }

    public static ChannelProfileActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChannelProfileActivity_ .IntentBuilder_(supportFragment);
    }

    public static ChannelProfileActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ChannelProfileActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching fragment constructor; a builder made from a
         * Context has both null.
         */
        private androidx.fragment.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ChannelProfileActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment must be attached so getActivity supplies the context used to build the
            // intent.
            super(fragment.getActivity(), ChannelProfileActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChannelProfileActivity_.class);
            supportFragment = fragment;
        }

        public ChannelProfileActivity_ .IntentBuilder_ mChannelCover(ImageDto imageDto) {
            // Wrapped so the ImageDto can travel as a Parcelable; readIntentExtras unwraps it
            // under the same key.
            return super.extra(M_CHANNEL_COVER_EXTRA, org.parceler.Parcels.wrap(imageDto));
        }

        public ChannelProfileActivity_ .IntentBuilder_ mChannelDto(ChannelDto channel) {
            return super.extra(M_CHANNEL_DTO_EXTRA, org.parceler.Parcels.wrap(channel));
        }

        public ChannelProfileActivity_ .IntentBuilder_ mChannelId(long channelId) {
            // Stored as a long extra, matching the getLong in readIntentExtras.
            return super.extra(M_CHANNEL_ID_EXTRA, channelId);
        }

        public ChannelProfileActivity_ .IntentBuilder_ mDeepLinkAction(String deepLinkAction) {
            return super.extra(M_DEEP_LINK_ACTION_EXTRA, deepLinkAction);
        }

        public ChannelProfileActivity_ .IntentBuilder_ mDomain(String domain) {
            return super.extra(M_DOMAIN_EXTRA, domain);
        }

        public ChannelProfileActivity_ .IntentBuilder_ mGoToSuggestedList(boolean goToSuggestedList) {
            return super.extra(M_GO_TO_SUGGESTED_LIST_EXTRA, goToSuggestedList);
        }

        public ChannelProfileActivity_ .IntentBuilder_ mIsOwner(boolean isOwner) {
            return super.extra(M_IS_OWNER_EXTRA, isOwner);
        }

        public ChannelProfileActivity_ .IntentBuilder_ mSelectedLanguage(String selectedLanguage) {
            return super.extra(M_SELECTED_LANGUAGE_EXTRA, selectedLanguage);
        }

        public ChannelProfileActivity_ .IntentBuilder_ mSelectedRegion(String selectedRegion) {
            return super.extra(M_SELECTED_REGION_EXTRA, selectedRegion);
        }

        /**
         * Starts from the most specific launcher available: support fragment first, then platform
         * fragment, then the activity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no result path, so requestCode is not used
                        // and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
