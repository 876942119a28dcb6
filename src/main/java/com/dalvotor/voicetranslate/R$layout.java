/*
 * Holds the resource IDs of the app's layout files, passed to setContentView,
 * LayoutInflater.inflate or DataBindingUtil to inflate a screen, dialog or list item.
 */
package com.dalvotor.voicetranslate;

public final class R$layout {
  public static final int actcityv_web = 0x7f0b001c;

  public static final int activity_about = 0x7f0b001d;

  /**
   * This is the only layout registered in DataBinderMapperImpl. That mapper returns null for every
   * other layout ID.
   */
  public static final int activity_camera_ocr = 0x7f0b001f;

  public static final int activity_function_introduction = 0x7f0b0020;

  public static final int activity_main = 0x7f0b0021;

  public static final int activity_mine = 0x7f0b0022;

  public static final int activity_word_input = 0x7f0b0023;

  public static final int alert_dialog = 0x7f0b0024;

  public static final int common_toolbar = 0x7f0b0026;

  public static final int dialog_choose_language = 0x7f0b0037;

  public static final int dialog_clean_cache = 0x7f0b0038;

  public static final int dialog_ocr = 0x7f0b0039;

  public static final int dialog_privacy = 0x7f0b003a;

  public static final int dialog_txt_long_click = 0x7f0b003b;

  public static final int item_choose_language = 0x7f0b003d;

  public static final int item_home = 0x7f0b003e;

  public static final int item_ocr = 0x7f0b003f;

  public static final int layout_titlebar_view = 0x7f0b0041;

  private R$layout() {}
}
