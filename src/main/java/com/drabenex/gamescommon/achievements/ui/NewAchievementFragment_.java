/*
 * Completes the new-achievement fragment: it reads the serialized achievement and isUser flag from
 * the arguments, injects the achievements and sound managers, and inflates its layout when the
 * parent supplies no view. Once the view exists it wires the close and share buttons and calls
 * init. During onCreate its own notifier is installed so the fragment registers itself as the
 * listener, and onViewCreated fires that notifier. FragmentBuilder_ writes the arguments under the
 * same keys that readArguments_ reads.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.sounds.SoundManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewAchievementFragment_ extends NewAchievementFragment
    implements HasViews, OnViewChangedListener
{

    public static final String M_ACHIEVEMENT_ARG = "mAchievement";
    public static final String IS_USER_ARG = "isUser";
    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static NewAchievementFragment_.FragmentBuilder_ builder() {
        return new NewAchievementFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this fragment's own notifier; the
        // previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups in that window find
        // nothing.
        return rootView_ == null ? null : rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may supply its own view; the achievement layout is inflated only if it
        // returns null, without attaching to the container.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.achievements_new_fragment_layout, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        readArguments_();
        manager = AchievementsManager_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
    }

    private void readArguments_() {
        Bundle args = getArguments();
        // Missing arguments leave achievement unset and isUser at its default of true.
        if (args!= null) {
            if (args.containsKey(M_ACHIEVEMENT_ARG)) {
                achievement = ((AchievementDTO) args.getSerializable(M_ACHIEVEMENT_ARG));
            }
            if (args.containsKey(IS_USER_ARG)) {
                isUser = args.getBoolean(IS_USER_ARG);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btnClose = hasViews.internalFindViewById(R.id.button_close);
        View view_share = hasViews.internalFindViewById(R.id.share);
        // Either button may be absent from the layout; only views that are found get a listener,
        // but init always runs.
        if (view_btnClose!= null) {
            view_btnClose.setOnClickListener(new CloseButtonClickListener(this));
        }
        if (view_share!= null) {
            view_share.setOnClickListener(new ShareButtonClickListener(this));
        }
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NewAchievementFragment_.FragmentBuilder_, NewAchievementFragment>
    {


        @Override
        public NewAchievementFragment build() {
            NewAchievementFragment_ fragment_ = new NewAchievementFragment_();
            // The builder's args bundle is attached as is; its keys must match the constants read
            // in readArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public NewAchievementFragment_.FragmentBuilder_ mAchievement(AchievementDTO mAchievement) {
            args.putSerializable("mAchievement", mAchievement);
            return this;
        }

        public NewAchievementFragment_.FragmentBuilder_ isUser(boolean isUser) {
            args.putBoolean("isUser", isUser);
            return this;
        }

    }

}
