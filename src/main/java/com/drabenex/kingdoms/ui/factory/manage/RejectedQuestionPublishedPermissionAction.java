package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.views.ManageQuestionButton;

/**
 * Permission-gated action tied to a button; running it asks the rejected-question fragment to
 * start its publish task.
 */
class RejectedQuestionPublishedPermissionAction extends BaseManageQuestionFragment.PermissionManageQuestionFragment
{
  final ManageRejectedQuestionFragment fragment;

  RejectedQuestionPublishedPermissionAction(ManageRejectedQuestionFragment paramManageRejectedQuestionFragment, CommunityPermissionType paramCommunityPermissionType, ManageQuestionButton paramManageQuestionButton)
  {
    // Qualified super call: the base is an inner class of BaseManageQuestionFragment, so it needs
    // the fragment as its enclosing instance.
    paramManageRejectedQuestionFragment.super(paramCommunityPermissionType, paramManageQuestionButton);
    this.fragment = paramManageRejectedQuestionFragment;
  }

  public void executeAction()
  {
    this.fragment.toPublishedTask();
  }
}
