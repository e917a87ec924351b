/*
 * Subclass that the static factories of ManageReportActivity target. Its IntentBuilder_ writes the
 * channel, question and filter as extras under the three key constants, wrapping the DTOs with
 * Parceler, and loadExtras reads them back under the same keys. onCreate fetches the sound manager
 * and loads the extras before the base class runs, and setIntent reloads them whenever the
 * activity's intent is replaced.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.parceler.Parcels;

/**
 * Fills ManageReportActivity's fields from the intent's extras and the sound manager before its
 * onCreate creates the fragment.
 */
public final class ManageReportActivity_ extends ManageReportActivity {

    /**
     * Keys shared by the builder and loadExtras. If a key is renamed on one side only, that extra
     * is skipped without error.
     */
    public static final String M_CHANNEL_DTO_EXTRA = "mChannelDto";
    public static final String M_QUESTION_EXTRA = "mQuestion";
    public static final String M_REPORT_FILTER_EXTRA = "mReportFilter";

    private void initDependencies(Bundle savedInstanceState) {
        soundManager = SoundManager_.getInstance_(this);
        loadExtras();
    }

    /**
     * A missing extra leaves the field unchanged.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(M_CHANNEL_DTO_EXTRA)) {
                // The builder stored a Parceler wrapper, so the parcelable is unwrapped back into
                // the DTO.
                channelDto = Parcels.unwrap(extras_.getParcelable(M_CHANNEL_DTO_EXTRA));
            }
            if (extras_.containsKey(M_QUESTION_EXTRA)) {
                question = Parcels.unwrap(extras_.getParcelable(M_QUESTION_EXTRA));
            }
            if (extras_.containsKey(M_REPORT_FILTER_EXTRA)) {
                // A plain string, stored and read without wrapping.
                reportFilter = extras_.getString(M_REPORT_FILTER_EXTRA);
            }
        }
    }

    /**
     * Entry point for the static factories in ManageReportActivity: chain the extra setters, then
     * call get() for the Intent.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras missing from the new intent keep their old field values, because loadExtras only
        // overwrites keys that are present.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            // Targets this subclass rather than ManageReportActivity, so the extra loading runs
            // when the activity starts.
            super(context, ManageReportActivity_.class);
        }

        public IntentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            // Wraps the DTO with Parceler so it can be stored as a Parcelable extra.
            return super.extra(M_CHANNEL_DTO_EXTRA, Parcels.wrap(mChannelDto));
        }

        public IntentBuilder_ mQuestion(QuestionDTO mQuestion) {
            return super.extra(M_QUESTION_EXTRA, Parcels.wrap(mQuestion));
        }

        public IntentBuilder_ mReportFilter(String mReportFilter) {
            return super.extra(M_REPORT_FILTER_EXTRA, mReportFilter);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A non-Activity context cannot receive a result, so the activity is started plainly.
            if (context instanceof Activity) {
                // Passes along the options the builder stored, together with the request code.
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
