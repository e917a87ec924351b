/*
 * Question list limited to rejected questions. It supplies the REJECTED status, the
 * disabled-question subtitle, and the permission and swipe rules that the base list fragment asks
 * for. rejectFragment returns a RejectListFragment_ whose arguments carry the channel,
 * localization, language to show and country.
 */
package com.drabenex.kingdoms.ui.factorychannel.rejected;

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

public class RejectListFragment extends BaseQuestionListFragment {

    /**
     * The ChannelLocalizationDto parameter is named language and is stored as mLocalizationDto;
     * the Language value comes from languageToShow.
     */
    public static RejectListFragment rejectFragment(ChannelDto channelDto, ChannelLocalizationDto language,
                                                    Language languageToShow, Country country) {

        return RejectListFragment_.builder()
                                  .mChannelDto(channelDto)
                                  .mLocalizationDto(language)
                                  .mLanguageToShow(languageToShow)
                                  .mCountry(country)
                                  .build();
    }

    @Override
    protected boolean canApproveQuestions(CommunityRoleDto communityRole) {
        // Approval is never offered on this list, whatever the role.
        return false;
    }

    @Override
    protected boolean canEditQuestions(CommunityRoleDto communityRole, boolean kingdomsUser) {
        // Editing depends only on the PUBLISH_DISABLED_QUESTION permission; the kingdomsUser flag
        // plays no part here.
        return communityRole.can(CommunityPermissionType.PUBLISH_DISABLED_QUESTION);
    }

    @Override
    protected boolean canRevisitQuestions(CommunityRoleDto communityRole) {
        return communityRole.can(CommunityPermissionType.REVISIT_DISABLED_QUESTION);
    }

    @Override
    protected QuestionStatus getQuestionStatus() {
        return QuestionStatus.REJECTED;
    }

    @Override
    protected String getSubtitle() {
        return getResources().getString(R.string.disabled_question_plural);
    }

    @Override
    protected int getSwipeMessageRes(boolean canSwipe, BaseQuestionListFragment.SwipeDirection direction) {
        // Returns the same message for every direction, whether or not the swipe is allowed.
        return R.string.only_king_allowed;
    }

    @Override
    public int getApproveSwipeDirs() {
        // Approve swipes go left and in-revision swipes go right; the 0 returned for reject gives
        // it no swipe direction.
        return ItemTouchHelper.LEFT;
    }

    @Override
    public int getInRevisionSwipeDirs() {
        return ItemTouchHelper.RIGHT;
    }

    @Override
    public int getRejectSwipeDirs() {
        return 0;
    }
}
