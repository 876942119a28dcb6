/*
 * Holds the resource IDs of the app's color resources as compile-time int constants, which javac
 * copies into each class that reads them.
 */
package com.dalvotor.voicetranslate;

public final class R$color {
  public static final int black = 0x7f050021;

  /**
   * Each value here is a resource ID and not an ARGB color. The color itself must be fetched
   * through Resources or ContextCompat with this ID.
   */
  public static final int color_01D37F = 0x7f05002e;

  public static final int color_666666 = 0x7f05002f;

  public static final int color_80000000 = 0x7f050030;

  public static final int color_999999 = 0x7f050031;

  public static final int color_B0BBD2 = 0x7f050032;

  public static final int color_D8D8D8 = 0x7f050033;

  public static final int color_EFEFEF = 0x7f050034;

  public static final int color_F1F1F1 = 0x7f050035;

  public static final int gray_C0C0C0 = 0x7f050064;

  public static final int purple_200 = 0x7f05028b;

  public static final int purple_500 = 0x7f05028c;

  public static final int purple_700 = 0x7f05028d;

  public static final int teal_200 = 0x7f05029a;

  public static final int teal_700 = 0x7f05029b;

  public static final int white = 0x7f05029e;

  private R$color() {}
}
