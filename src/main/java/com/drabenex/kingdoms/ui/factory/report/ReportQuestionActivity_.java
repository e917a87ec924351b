/*
 * Extends ReportQuestionActivity to supply its data source and sound manager and to read the
 * question, channel and language from the intent extras. initDependencies runs inside onCreate
 * before super.onCreate, while this activity's OnViewChangedNotifier is current, so these fields
 * are set before any code in the superclass onCreate. Each setContentView variant fires the
 * notifier after the content is in place. IntentBuilder_ puts the extras under the keys loadExtras
 * reads, and it can start the activity from a context, a platform fragment or an AndroidX
 * fragment.
 */
package com.drabenex.kingdoms.ui.factory.report;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class ReportQuestionActivity_
    extends ReportQuestionActivity
    implements HasViews
{

    /**
     * The builder and loadExtras share these extra keys. Renaming one side silently drops that
     * value.
     */
    public final static String M_CHANNEL_DTO_EXTRA = "mChannelDto";
    public final static String M_LANGUAGE_EXTRA = "mLanguage";
    public final static String M_QUESTION_EXTRA = "mQuestion";
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * savedInstanceState is not read. After recreation, the fields are filled again from the
     * intent's extras.
     */
    private void initDependencies(Bundle savedInstanceState) {
        questionDataSource = QuestionDataSource_.getInstance_(this);
        soundManager = SoundManager_.getInstance_(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each extra is assigned only when present, so a missing one leaves its field as it was,
        // which is null on the first load.
        if (extras_ != null) {
            if (extras_.containsKey(M_QUESTION_EXTRA)) {
                // Reverses the Parcels.wrap done by the builder's mQuestion.
                question = ((QuestionDTO) Parcels.unwrap(extras_.getParcelable(M_QUESTION_EXTRA)));
            }
            if (extras_.containsKey(M_CHANNEL_DTO_EXTRA)) {
                channelDto = ((ChannelDto) Parcels.unwrap(extras_.getParcelable(M_CHANNEL_DTO_EXTRA)));
            }
            if (extras_.containsKey(M_LANGUAGE_EXTRA)) {
                language = extras_.getString(M_LANGUAGE_EXTRA);
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Searches the activity's own content, so lookups made before setContentView find nothing.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewBinder stays current only during initDependencies and super.onCreate. The previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousHelper_ = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper_);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires viewBinder after the new layout is set, so the views exist when listeners run.
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again, so the fields follow a replacement intent.
        loadExtras();
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor ran. startForResult uses
         * them to choose who starts the activity.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReportQuestionActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ReportQuestionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ReportQuestionActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ mChannelDto(ChannelDto mChannelDto) {
            // Wrapped with Parcels so that a ChannelDto can travel as a Parcelable extra.
            // loadExtras unwraps it.
            return super.extra(M_CHANNEL_DTO_EXTRA, Parcels.wrap(mChannelDto));
        }

        public IntentBuilder_ mLanguage(String mLanguage) {
            return super.extra(M_LANGUAGE_EXTRA, mLanguage);
        }

        public IntentBuilder_ mQuestion(QuestionDTO mQuestion) {
            return super.extra(M_QUESTION_EXTRA, Parcels.wrap(mQuestion));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The AndroidX fragment takes precedence, then the platform fragment, then an Activity
            // context. A context that is not an Activity can only call startActivity, so the
            // request code is not used and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
