/*
 * A Callbacks implementation for the report fragment whose toRules call does nothing.
 */
package com.drabenex.kingdoms.ui.factory.manage;

class ManageReportEmptyCallbacks
  implements ManageReportFragment.Callbacks
{
  final ManageReportFragment fragment;

  ManageReportEmptyCallbacks(ManageReportFragment fragment)
  {
    this.fragment = fragment;
  }

  public void toRules()
  {
  }
}
