package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.views.ManageQuestionButton;

/**
 * Permission-gated action tied to a button; running it asks the published-question fragment to
 * disable it (its reject task).
 */
class DisablePublishedPermission extends BaseManageQuestionFragment.PermissionManageQuestionFragment
{
  final ManageAcceptedQuestionFragment fragment;

  DisablePublishedPermission(ManageAcceptedQuestionFragment paramManageAcceptedQuestionFragment, CommunityPermissionType paramCommunityPermissionType, ManageQuestionButton paramManageQuestionButton)
  {
    // Qualified super call: the inner base class needs the fragment as its enclosing instance.
    paramManageAcceptedQuestionFragment.super(paramCommunityPermissionType, paramManageQuestionButton);
    this.fragment = paramManageAcceptedQuestionFragment;
  }

  public void executeAction()
  {
    this.fragment.toRejectTask();
  }
}
