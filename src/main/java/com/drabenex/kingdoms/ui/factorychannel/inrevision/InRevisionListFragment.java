/*
 * Specialises the shared question list for questions in revision. It supplies the status to load,
 * the permission checks for editing, approving and revisiting, the subtitle, the swipe directions,
 * and the message shown after a swipe. inRevisionFragment creates the fragment through
 * InRevisionListFragment_, passing the selected language under the mLanguageToShow argument.
 */
package com.drabenex.kingdoms.ui.factorychannel.inrevision;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.kingdoms.ui.factorychannel.BaseQuestionListFragment;

public class InRevisionListFragment extends BaseQuestionListFragment {

    public static InRevisionListFragment inRevisionFragment(ChannelDto currentChannelDto,
                                                                  ChannelLocalizationDto localizationDto,
                                                                  Language selectedLanguage,
                                                                  Country selectedCountry) {
        return InRevisionListFragment_.builder()
                .mChannelDto(currentChannelDto)
                .mLocalizationDto(localizationDto)
                .mCountry(selectedCountry)
                .mLanguageToShow(selectedLanguage)
                .build();
    }

    @Override
    protected QuestionStatus getQuestionStatus() {
        return QuestionStatus.IN_REVISION;
    }

    @Override
    protected boolean canEditQuestions(CommunityRoleDto role, boolean filterByUser) {
        // Because && binds tighter than ||, PUBLISH_SUGGESTED_QUESTION_ALL alone is enough.
        // PUBLISH_SUGGESTED_QUESTION_OTHER counts only when the list is not filtered by user. For
        // example, a role holding only OTHER gets false when filterByUser is true and true when it
        // is false.
        return role.can(CommunityPermissionType.PUBLISH_SUGGESTED_QUESTION_ALL) ||
                role.can(CommunityPermissionType.PUBLISH_SUGGESTED_QUESTION_OTHER) && !filterByUser;
    }

    @Override
    protected boolean canApproveQuestions(CommunityRoleDto role) {
        return role.can(CommunityPermissionType.DISABLE_SUGGESTED_QUESTION);
    }

    @Override
    protected boolean canRevisitQuestions(CommunityRoleDto role) {
        // Revisiting is never offered from this list, whatever the role.
        return false;
    }

    @Override
    protected String getSubtitle() {
        return getResources().getString(R.string.question_in_revision_plural);
    }

    @Override
    public int getInRevisionSwipeDirs() {
        // Returning 0 gives no in-revision swipe directions here; this list uses the reject and
        // approve directions instead.
        return 0;
    }

    @Override
    protected int getSwipeMessageRes(boolean canEditQuestion, SwipeDirection swipeDirection) {
        // A reject swipe, or an approve swipe without edit rights, gets action_not_allowed_popup.
        // Any other case, including an approve swipe with edit rights, gets
        // publish_own_forbidden_earn.
        if (swipeDirection == SwipeDirection.REJECT || (swipeDirection == SwipeDirection.APPROVE && !canEditQuestion)) {
            return R.string.action_not_allowed_popup;
        } else {
            return R.string.publish_own_forbidden_earn;
        }
    }

    @Override
    public int getRejectSwipeDirs() {
        // A rightward swipe means reject and a leftward swipe means approve, which matches the dX
        // sign test in QuestionItemTouchHelperCallback.
        return ItemTouchHelper.RIGHT;
    }

    @Override
    public int getApproveSwipeDirs() {
        return ItemTouchHelper.LEFT;
    }
}
