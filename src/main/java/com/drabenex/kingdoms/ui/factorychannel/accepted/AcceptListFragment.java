/*
 * Configures the shared question list fragment for approved questions. It overrides the status,
 * subtitle, the community permissions that allow revisiting or disabling questions, the swipe
 * messages and the swipe directions of BaseQuestionListFragment. acceptListFragment builds it with
 * its channel, localization, language and country.
 */
package com.drabenex.kingdoms.ui.factorychannel.accepted;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.kingdoms.ui.factorychannel.BaseQuestionListFragment;

public class AcceptListFragment extends BaseQuestionListFragment {
    @Override
    protected QuestionStatus getQuestionStatus() {
        return QuestionStatus.APPROVED;
    }

    @Override
    protected String getSubtitle() {
        return getResources().getString(R.string.published_question_plural);
    }

    @Override
    protected boolean canRevisitQuestions(CommunityRoleDto role) {
        // Revisiting is granted by REVISIT_PUBLISHED_QUESTION on the user's community role.
        return role.can(CommunityPermissionType.REVISIT_PUBLISHED_QUESTION);
    }

    @Override
    protected boolean canApproveQuestions(CommunityRoleDto role) {
        // On this list the approve check is backed by the DISABLE_PUBLISHED_QUESTION permission.
        return role.can(CommunityPermissionType.DISABLE_PUBLISHED_QUESTION);
    }

    @Override
    protected boolean canEditQuestions(CommunityRoleDto role, boolean isBackoffice) {
        // Editing is refused for every role, whether or not the user is backoffice.
        return false;
    }

    @Override
    protected int getSwipeMessageRes(boolean isBackoffice, SwipeDirection direction) {
        // The message depends only on direction: REVISIT shows only_king_allowed and every other
        // direction shows the generic popup. The backoffice flag is not consulted.
        if (direction == SwipeDirection.REVISIT) {
            return R.string.only_king_allowed;
        } else {
            return R.string.action_not_allowed_popup;
        }
    }

    public static AcceptListFragment acceptListFragment(ChannelDto mChannelDto,
                                                        ChannelLocalizationDto mLocalizationDto,
                                                        Language mLanguage,
                                                        Country mCountry) {
        // The language is stored under the mLanguageToShow argument key, which AcceptListFragment_
        // reads back into the language field.
        return AcceptListFragment_.builder()
                .mChannelDto(mChannelDto)
                .mLocalizationDto(mLocalizationDto)
                .mCountry(mCountry)
                .mLanguageToShow(mLanguage)
                .build();
    }

    @Override
    public int getInRevisionSwipeDirs() {
        return 4;
    }

    @Override
    public int getRejectSwipeDirs() {
        return 8;
    }

    @Override
    public int getApproveSwipeDirs() {
        return 0;
    }
}
