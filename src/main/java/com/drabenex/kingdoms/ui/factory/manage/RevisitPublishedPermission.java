package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.views.ManageQuestionButton;

/**
 * Permission-gated action tied to a button; running it asks the published-question fragment to
 * put it back in revision.
 */
class RevisitPublishedPermission extends BaseManageQuestionFragment.PermissionManageQuestionFragment
{
  final ManageAcceptedQuestionFragment fragment;

  RevisitPublishedPermission(ManageAcceptedQuestionFragment fragment, CommunityPermissionType permission, ManageQuestionButton button)
  {
    // Qualified super call: the inner base class needs the fragment as its enclosing instance.
    fragment.super(permission, button);
    this.fragment = fragment;
  }

  public void executeAction()
  {
    this.fragment.toInRevisionTask();
  }
}
