/*
 * Permission for publishing a suggested question: its action starts the owning fragment's publish
 * task, while its button coloring follows the shared enable and disable hooks of
 * PermissionManageQuestionFragment. The fragment is kept as a typed field so that executeAction
 * can reach it.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.views.ManageQuestionButton;

class PublishSuggestedQuestionPermission extends BaseManageQuestionFragment.PermissionManageQuestionFragment {
    final ManageSuggestedQuestionFragment suggestedFragment;

    PublishSuggestedQuestionPermission(ManageSuggestedQuestionFragment suggestedFragment, CommunityPermissionType permission, ManageQuestionButton button) {
        // The inner superclass needs the fragment as its enclosing instance
        suggestedFragment.super(permission, button);
        this.suggestedFragment = suggestedFragment;
    }

    @Override
    public void executeAction() {
        this.suggestedFragment.toPublishedTask();
    }
}
