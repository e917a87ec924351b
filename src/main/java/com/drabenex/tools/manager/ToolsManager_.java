/*
 * Makes a new ToolsManager on each getInstance_ call, storing the context and then copying it into
 * the inherited context field.
 */
package com.drabenex.tools.manager;

import android.content.Context;

public final class ToolsManager_
  extends ToolsManager
{
  private Context context_;

  private ToolsManager_(Context context)
  {
    context_ = context;
    init_();
  }

  public static ToolsManager_ getInstance_(Context context)
  {
    return new ToolsManager_(context);
  }

  private void init_()
  {
    this.context = context_;
  }
}
