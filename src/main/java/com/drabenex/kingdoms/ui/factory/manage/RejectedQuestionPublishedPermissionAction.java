/*
 * Ties a community permission and a manage button to the rejected-question fragment. Running the
 * action calls that fragment's toPublishedTask.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.views.ManageQuestionButton;

class RejectedQuestionPublishedPermissionAction extends BaseManageQuestionFragment.PermissionManageQuestionFragment
{
  final ManageRejectedQuestionFragment fragment;

  RejectedQuestionPublishedPermissionAction(ManageRejectedQuestionFragment fragment, CommunityPermissionType permission, ManageQuestionButton button)
  {
    // The base type is an inner class of the fragment, so the fragment must be passed as its
    // enclosing instance.
    fragment.super(permission, button);
    this.fragment = fragment;
  }

  public void executeAction()
  {
    this.fragment.toPublishedTask();
  }
}
