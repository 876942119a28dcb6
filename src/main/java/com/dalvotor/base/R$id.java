/*
 * Integer resource ids of the views that the binding classes fetch by id.
 */
package com.dalvotor.base;

public final class R$id {
  public static final int baseContentView = 2131230823;

  public static final int baseRootView = 2131230824;

  public static final int iv_right = 2131231017;

  public static final int toolBar = 2131231299;

  public static final int toolbarTitle = 2131231301;

  private R$id() {
  }
}
