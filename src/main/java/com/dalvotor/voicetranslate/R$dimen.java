/*
 * Holds the resource IDs of dimension resources. The size is the value that Resources.getDimension
 * or getDimensionPixelSize returns for the ID, not the constant itself.
 */
package com.dalvotor.voicetranslate;

public final class R$dimen {
  /**
   * The number in a name such as dp_10 belongs to the resource name only. The int stored here is
   * an ID, so arithmetic on it yields no size.
   */
  public static final int dp_10 = 0x7f060091;

  public static final int dp_100 = 0x7f060092;

  public static final int dp_12 = 0x7f060093;

  public static final int dp_15 = 0x7f060094;

  public static final int dp_17 = 0x7f060095;

  public static final int dp_18 = 0x7f060096;

  public static final int dp_20 = 0x7f060097;

  public static final int dp_21 = 0x7f060098;

  public static final int dp_24 = 0x7f060099;

  public static final int dp_30 = 0x7f06009a;

  public static final int dp_38 = 0x7f06009b;

  public static final int dp_52 = 0x7f06009e;

  public static final int dp_60 = 0x7f06009f;

  public static final int dp_7 = 0x7f0600a0;

  public static final int dp_84 = 0x7f0600a1;

  public static final int fab_size_normal = 0x7f0600a2;

  public static final int sp_14 = 0x7f06027b;

  public static final int sp_17 = 0x7f06027c;

  private R$dimen() {}
}
