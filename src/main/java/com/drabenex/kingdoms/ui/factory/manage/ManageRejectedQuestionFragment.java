/*
 * Base-fragment subclass for a disabled question. newFragment builds it through the injecting
 * subclass, configureViews chooses which banners and buttons are shown, and configurePermissions
 * ties four permission actions to their community permission types, two of them also to buttons.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.views.ManageQuestionButton;

/**
 * Manages a disabled (rejected) question: draft banner, publish it again or put it back in
 * revision, edit and reports.
 */
public class ManageRejectedQuestionFragment extends BaseManageQuestionFragment {

    /**
     * The shared base has no such field; ManageRejectedQuestionFragment_ binds it to
     * publish_button and clears it in onDestroyView.
     */
    protected ManageQuestionButton publishButton;

    public static Fragment newFragment(ChannelDto channelDto, ChannelLocalizationDto localizationDto, int questionIndex) {
        return ManageRejectedQuestionFragment_.builder()
                .mChannelDto(channelDto)
                .mLocalizationDto(localizationDto)
                .mQuestionIndex(questionIndex)
                .build();
    }

    @Override
    protected void configureViews() {
        // Disable and reject are hidden and the other four action buttons are shown, so publish
        // and revise are the only status changes offered.
        statusView.setText(getString(R.string.disabled_status));

        draftBanner.setVisibility(View.VISIBLE);
        publishedBanner.setVisibility(View.GONE);

        actionsPanel.setVisibility(View.VISIBLE);

        disableButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);
        publishButton.setVisibility(View.VISIBLE);
        reviseButton.setVisibility(View.VISIBLE);
        reportsButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void configurePermissions() {
        // These two actions capture their buttons, so the button fields must already be bound when
        // this method runs.
        suggestedPermission = new RejectedQuestionPublishedPermissionAction(this, CommunityPermissionType.PUBLISH_DISABLED_QUESTION, publishButton);
        revisitPermission = new RejectedQuestionInRevisionPermissionAction(this, CommunityPermissionType.REVISIT_DISABLED_QUESTION, reviseButton);
        // Reports and edit take no button and are built from base-class inner classes with only a
        // permission type.
        viewReportsPermission = new PermissionManageQuestionFragmentViewReports(CommunityPermissionType.VIEW_DISABLED_QUESTIONS_REPORTS);
        editPermission = new PermissionManageQuestionFragmentEditQuestion(CommunityPermissionType.EDIT_DISABLED_QUESTION);

        permissions.add(revisitPermission);
        permissions.add(viewReportsPermission);
        permissions.add(editPermission);
    }
}
