/*
 * Holds the resource IDs of the app's themes and styles, applied through the manifest, setTheme or
 * a dialog constructor.
 */
package com.dalvotor.voicetranslate;

public final class R$style {
  public static final int AppTheme_Launcher = 0x7f110008;

  public static final int Theme_AnsSay = 0x7f1101f3;

  public static final int dialogstyle = 0x7f11042b;

  private R$style() {}
}
