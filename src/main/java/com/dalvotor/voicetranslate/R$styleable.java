/*
 * Pairs attribute arrays for TriangleView and VoiceWaveView with index constants. A view passes an
 * array to obtainStyledAttributes and reads each value from the TypedArray at the matching index.
 */
package com.dalvotor.voicetranslate;

public final class R$styleable {
  public static final int[] TriangleView = {
      0x7f0304cb, 0x7f0304cd
    };

  public static final int TriangleView_trv_direction = 0x00000000;

  public static final int TriangleView_tv_color = 0x00000001;

  public static final int[] VoiceWaveView = {
      0x010100af, 0x7f030182, 0x7f0302c5, 0x7f0302c7, 0x7f0302c9, 0x7f0302ca, 0x7f0304dd
    };

  /**
   * Each index must match the array order. Index 0 reads the framework entry 0x010100af, and index
   * 6 reads 0x7f0304dd, which is R$attr.waveMode.
   */
  public static final int VoiceWaveView_android_gravity = 0x00000000;

  public static final int VoiceWaveView_duration = 0x00000001;

  public static final int VoiceWaveView_lineColor = 0x00000002;

  public static final int VoiceWaveView_lineSpace = 0x00000003;

  public static final int VoiceWaveView_lineType = 0x00000004;

  public static final int VoiceWaveView_lineWidth = 0x00000005;

  public static final int VoiceWaveView_waveMode = 0x00000006;

  private R$styleable() {}
}
