/*
 * Layout resource ids for the base activity layout and the custom toolbar layout.
 */
package com.dalvotor.base;

public final class R$layout {
  public static final int activity_base = 2131427358;

  public static final int toolbar_layout_custom = 2131427476;

  private R$layout() {
  }
}
