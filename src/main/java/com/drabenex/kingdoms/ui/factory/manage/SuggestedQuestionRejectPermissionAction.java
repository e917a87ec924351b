package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.views.ManageQuestionButton;

/**
 * Permission-gated action tied to a button; running it asks the suggested-question fragment to
 * start its reject task.
 */
class SuggestedQuestionRejectPermissionAction extends BaseManageQuestionFragment.PermissionManageQuestionFragment
{
  final ManageSuggestedQuestionFragment fragment;

  SuggestedQuestionRejectPermissionAction(ManageSuggestedQuestionFragment paramManageSuggestedQuestionFragment, CommunityPermissionType paramCommunityPermissionType, ManageQuestionButton paramManageQuestionButton)
  {
    // Qualified super call: the inner base class needs the fragment as its enclosing instance.
    paramManageSuggestedQuestionFragment.super(paramCommunityPermissionType, paramManageQuestionButton);
    this.fragment = paramManageSuggestedQuestionFragment;
  }

  public void executeAction()
  {
    this.fragment.toRejectTask();
  }
}
