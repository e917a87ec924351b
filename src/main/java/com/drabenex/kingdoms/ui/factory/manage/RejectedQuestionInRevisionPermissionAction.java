package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.views.ManageQuestionButton;

/**
 * Permission-gated action tied to a button; running it asks the rejected-question fragment to move
 * the question back into revision.
 */
class RejectedQuestionInRevisionPermissionAction extends BaseManageQuestionFragment.PermissionManageQuestionFragment
{
  final ManageRejectedQuestionFragment fragment;

  RejectedQuestionInRevisionPermissionAction(ManageRejectedQuestionFragment paramManageRejectedQuestionFragment, CommunityPermissionType paramCommunityPermissionType, ManageQuestionButton paramManageQuestionButton)
  {
    // Qualified super call: the inner base class needs the fragment as its enclosing instance.
    paramManageRejectedQuestionFragment.super(paramCommunityPermissionType, paramManageQuestionButton);
    this.fragment = paramManageRejectedQuestionFragment;
  }

  public void executeAction()
  {
    this.fragment.toInRevisionTask();
  }
}
