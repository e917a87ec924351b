package com.drabenex.kingdoms.ui.game.question.normal;

import com.drabenex.kingdoms.anayticsevents.ShareQuestionsEvent;
import com.drabenex.kingdoms.sharing.QuestionShareView;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.useranalytics.UserInfoAnalytics;

/**
 * Once the question's share view is drawn it is shared, and the share is tracked with the
 * question's channel.
 */
class QuestionShareListener implements QuestionShareView.IShareQuestionListener {

    final QuestionFragment fragment;

    QuestionShareListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareViewReady(QuestionShareView shareView) {
        fragment.shareManager.share(shareView);
        fragment.analyticsLogger.tagEvent(new ShareQuestionsEvent(fragment.currentQuestion.getChannel().getId()));
        UserInfoAnalytics.trackCustomEvent(shareView.getContext(), KingdomsUserInfoKeys.SOCIAL_SHARE_QUESTION);
    }
}
