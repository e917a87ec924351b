/*
 * Manages a question that is already published. newFragment builds the fragment through
 * ManageAcceptedQuestionFragment_'s builder from a channel, its localization and a list index.
 * configureViews shows the published banner and every action but reject, and configurePermissions
 * binds revisit, disable, view-reports and edit to their published-question permission types and
 * buttons.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

public class ManageAcceptedQuestionFragment extends BaseManageQuestionFragment{


    public static Fragment newFragment(ChannelDto channelDto, ChannelLocalizationDto localizationDto, int questionIndex) {
        return ManageAcceptedQuestionFragment_.builder()
                .mChannelDto(channelDto)
                .mLocalizationDto(localizationDto)
                .mQuestionIndex(questionIndex)
                .build();
    }

    @Override
    protected void configureViews() {
        statusView.setText(getString(R.string.published_status));

        draftBanner.setVisibility(View.GONE);
        publishedBanner.setVisibility(View.VISIBLE);

        actionsPanel.setVisibility(View.VISIBLE);

        rejectButton.setVisibility(View.GONE);
        disableButton.setVisibility(View.VISIBLE);
        reportsButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        reviseButton.setVisibility(View.VISIBLE);

    }



    @Override
    protected void configurePermissions() {

        // The buttons must already be bound here, because each permission object takes its button
        // when it is built. suggestedPermission stays null for published questions, so
        // configureRoleUi leaves it alone.
        revisitPermission = new RevisitPublishedPermission(this, CommunityPermissionType.REVISIT_PUBLISHED_QUESTION, reviseButton);
        disablePermission = new DisablePublishedPermission(this, CommunityPermissionType.DISABLE_PUBLISHED_QUESTION, disableButton);
        viewReportsPermission = new PermissionManageQuestionFragmentViewReports(CommunityPermissionType.VIEW_PUBLISHED_QUESTIONS_REPORTS);
        editPermission = new PermissionManageQuestionFragmentEditQuestion(CommunityPermissionType.EDIT_PUBLISHED_QUESTION);

        // refreshRole configures the permissions in the order they are added here.
        permissions.add(revisitPermission);
        permissions.add(disablePermission);
        permissions.add(viewReportsPermission);
        permissions.add(editPermission);

    }

}
