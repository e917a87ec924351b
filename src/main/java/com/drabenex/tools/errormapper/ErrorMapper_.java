/*
 * Makes a new ErrorMapper on each getInstance_ call and copies the given context into the
 * inherited field that showError needs.
 */
package com.drabenex.tools.errormapper;

import android.content.Context;

public final class ErrorMapper_
  extends ErrorMapper
{
  private Context context_;

  private ErrorMapper_(Context context)
  {
    context_ = context;
    init_();
  }

  public static ErrorMapper_ getInstance_(Context context)
  {
    return new ErrorMapper_(context);
  }

  private void init_()
  {
    this.context = context_;
  }
}
