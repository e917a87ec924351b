package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.views.ManageQuestionButton;

/**
 * Permission-gated action tied to a button; running it asks the suggested-question fragment to
 * start its publish task.
 */
class SuggestedQuestionPublishedPermissionAction extends BaseManageQuestionFragment.PermissionManageQuestionFragment
{
  final ManageSuggestedQuestionFragment fragment;

  SuggestedQuestionPublishedPermissionAction(ManageSuggestedQuestionFragment paramManageSuggestedQuestionFragment, CommunityPermissionType paramCommunityPermissionType, ManageQuestionButton paramManageQuestionButton)
  {
    // Qualified super call: the inner base class needs the fragment as its enclosing instance.
    paramManageSuggestedQuestionFragment.super(paramCommunityPermissionType, paramManageQuestionButton);
    this.fragment = paramManageSuggestedQuestionFragment;
  }

  public void executeAction()
  {
    this.fragment.toPublishedTask();
  }
}
