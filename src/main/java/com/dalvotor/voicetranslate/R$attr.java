package com.dalvotor.voicetranslate;

/**
 * Holds the resource IDs of custom view attributes. R$styleable repeats these same values in its
 * TriangleView and VoiceWaveView arrays, so each must stay equal to its entry there.
 */
public final class R$attr {
  public static final int duration = 0x7f030182;

  public static final int lineColor = 0x7f0302c5;

  public static final int lineSpace = 0x7f0302c7;

  public static final int lineType = 0x7f0302c9;

  public static final int lineWidth = 0x7f0302ca;

  public static final int trv_direction = 0x7f0304cb;

  public static final int tv_color = 0x7f0304cd;

  public static final int waveMode = 0x7f0304dd;

  private R$attr() {}
}
