/*
 * Specialises the shared question-management screen for a question still under revision.
 * configureViews shows the draft banner and the reject, publish, reports and edit buttons while
 * hiding disable and revise. configurePermissions binds a permission object to each action. The
 * fragment is built either from an index into the data source's loaded list, so it can move on
 * through the list, or from a single question.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.views.ManageQuestionButton;

/**
 * Manages a suggested question (in revision): draft banner, publish and reject, edit and reports.
 */
public class ManageSuggestedQuestionFragment extends BaseManageQuestionFragment {

    /**
     * Bound by ManageSuggestedQuestionFragment_ from publish_button; configurePermissions hands it
     * to the publish permission.
     */
    protected ManageQuestionButton publishButton;

    /**
     * The question at this index of the data source's loaded list.
     */
    public static Fragment newFragment(ChannelDto channelDto, ChannelLocalizationDto localizationDto, int questionIndex) {
        // PublishQuestionTask raises this index after each publish while the data source has more
        // questions.
        return ManageSuggestedQuestionFragment_.builder()
                .mChannelDto(channelDto)
                .mLocalizationDto(localizationDto)
                .mQuestionIndex(questionIndex)
                .build();
    }

    /**
     * This question alone; the index stays -1.
     */
    public static Fragment newFragment(ChannelDto channelDto, ChannelLocalizationDto localizationDto, QuestionDTO question) {
        // Because the index is -1, PublishQuestionTask ends the screen after publishing instead of
        // moving on.
        return ManageSuggestedQuestionFragment_.builder()
                .mChannelDto(channelDto)
                .mLocalizationDto(localizationDto)
                .mQuestion(question)
                .build();
    }

    @Override
    protected void configureViews() {
        statusView.setText(getString(R.string.in_revision_status));

        draftBanner.setVisibility(View.VISIBLE);
        publishedBanner.setVisibility(View.GONE);

        actionsPanel.setVisibility(View.VISIBLE);

        // Disabling is done through rejectButton on this screen, so the disable and revise buttons
        // stay hidden.
        disableButton.setVisibility(View.GONE);
        reviseButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.VISIBLE);
        publishButton.setVisibility(View.VISIBLE);
        reportsButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
    }

    /**
     * A role that may publish every suggested question gets PUBLISH_SUGGESTED_QUESTION_ALL; any
     * other gets PUBLISH_SUGGESTED_QUESTION_OTHER, which configureRoleUi grants only on questions
     * of other authors.
     */
    @Override
    protected void configurePermissions() {
        // With a channel, the role comes from the channel's role looked up in canalesDataSource;
        // without one, the communityRole field is used.
        CommunityRoleDto role = channel != null ? canalesDataSource.getCommunityRoleDto(channel.getRole()) : communityRole;
        if (role.can(CommunityPermissionType.PUBLISH_SUGGESTED_QUESTION_ALL)) {
            suggestedPermission = new PublishSuggestedQuestionPermission(this, CommunityPermissionType.PUBLISH_SUGGESTED_QUESTION_ALL, publishButton);
        } else {
            suggestedPermission = new SuggestedQuestionPublishedPermissionAction(this, CommunityPermissionType.PUBLISH_SUGGESTED_QUESTION_OTHER, publishButton);
        }
        // disablePermission drives the reject button, matching the DisableClickListener that
        // ManageSuggestedQuestionFragment_ wires to reject_button.
        disablePermission = new SuggestedQuestionRejectPermissionAction(this, CommunityPermissionType.DISABLE_SUGGESTED_QUESTION, rejectButton);
        viewReportsPermission = new PermissionManageQuestionFragmentViewReports(CommunityPermissionType.VIEW_SUGGESTED_QUESTIONS_REPORTS);
        editPermission = new PermissionManageQuestionFragmentEditQuestion(CommunityPermissionType.EDIT_SUGGESTED_QUESTION);

        // suggestedPermission is kept only in its own field and is not added to this list, unlike
        // the other three permissions.
        permissions.add(disablePermission);
        permissions.add(viewReportsPermission);
        permissions.add(editPermission);
    }
}
