/*
 * Holds the resource IDs of the app's drawable resources as int constants. Code passes these to
 * calls such as ContextCompat.getDrawable or ImageView.setImageResource instead of loading image
 * files by path. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it. A changed value only takes effect in classes compiled against the new one.
 */
package com.dalvotor.voicetranslate;

public final class R$drawable {
  /**
   * Values rise strictly from each field to the next, so no two fields share an ID and each int
   * loads exactly one drawable.
   */
  public static final int arrow_left_black = 0x7f070072;

  public static final int bg_default_focusdot = 0x7f070075;

  public static final int bg_focusdot = 0x7f070076;

  public static final int btn_bg = 0x7f070079;

  public static final int btn_check = 0x7f07007a;

  public static final int chongpai = 0x7f070083;

  public static final int chongtu = 0x7f070084;

  public static final int da = 0x7f070085;

  public static final int dialog_bg = 0x7f07008b;

  public static final int dialog_choose_language_close = 0x7f07008c;

  public static final int dialog_load_progress = 0x7f07008d;

  /**
   * Code reaches this only as R$drawable.faield. Renaming the field without also renaming the
   * resource and every caller breaks compilation.
   */
  public static final int faield = 0x7f07008e;

  public static final int home_nav_add = 0x7f07008f;

  public static final int home_nav_bg = 0x7f070090;

  public static final int home_nav_voice = 0x7f070091;

  public static final int home_nav_voice_select = 0x7f070092;

  public static final int home_title_person = 0x7f070093;

  public static final int home_trans = 0x7f070094;

  public static final int home_trans_voice = 0x7f070095;

  public static final int home_ttitle_carmer = 0x7f070096;

  public static final int ic_arrow_down = 0x7f070097;

  public static final int ic_arrow_up = 0x7f070098;

  public static final int ic_back = 0x7f070099;

  public static final int ic_function_introduction_1 = 0x7f07009b;

  public static final int ic_function_introduction_2 = 0x7f07009c;

  public static final int ic_function_introduction_3 = 0x7f07009d;

  /**
   * Shares its name with R$mipmap.ic_launcher but holds a different ID, so code must name the
   * class it means. Passing this one loads the drawable resource, not the mipmap.
   */
  public static final int ic_launcher = 0x7f07009f;

  public static final int ic_launcher_background = 0x7f0700a0;

  public static final int ic_launcher_foreground = 0x7f0700a1;

  public static final int ic_mine_about = 0x7f0700a5;

  public static final int ic_mine_clean = 0x7f0700a6;

  public static final int ic_next = 0x7f0700ab;

  public static final int ic_record_video = 0x7f0700ac;

  public static final int ic_settings = 0x7f0700ad;

  public static final int ic_stop = 0x7f0700ae;

  public static final int ic_switch_camera = 0x7f0700af;

  public static final int ic_take_picture = 0x7f0700b0;

  public static final int ic_word_input_change = 0x7f0700b1;

  public static final int ic_word_input_more = 0x7f0700b2;

  public static final int ic_word_input_top_right = 0x7f0700b3;

  public static final int ic_word_input_voice = 0x7f0700b4;

  public static final int icon_back = 0x7f0700b5;

  public static final int icon_dg = 0x7f0700b6;

  public static final int icon_eluosi = 0x7f0700b7;

  public static final int icon_fg = 0x7f0700b8;

  public static final int icon_hg = 0x7f0700b9;

  public static final int icon_mg = 0x7f0700ba;

  public static final int icon_rb = 0x7f0700bb;

  public static final int icon_voice = 0x7f0700bc;

  public static final int icon_wait = 0x7f0700bd;

  public static final int icon_xby = 0x7f0700be;

  public static final int icon_zg = 0x7f0700bf;

  public static final int kakalib_scan_ray = 0x7f0700c0;

  public static final int left = 0x7f0700c1;

  public static final int loading_noraml = 0x7f0700c2;

  /**
   * paizhao01, paizhao02 and paizhao03 hold consecutive IDs but are separate resources. Nothing
   * here links them, so code that steps through them must name each field.
   */
  public static final int paizhao01 = 0x7f070107;

  public static final int paizhao02 = 0x7f070108;

  public static final int paizhao03 = 0x7f070109;

  public static final int ps_image_placeholder = 0x7f070136;

  public static final int reading = 0x7f070148;

  public static final int reading1 = 0x7f070149;

  public static final int reading2 = 0x7f07014a;

  public static final int reading3 = 0x7f07014b;

  public static final int right = 0x7f07014c;

  public static final int select_language_bg = 0x7f07014d;

  public static final int sgd = 0x7f07014f;

  public static final int sgd_pressed = 0x7f070150;

  public static final int shape_btn_cancel = 0x7f070151;

  public static final int shape_btn_confirm = 0x7f070152;

  public static final int shape_confirm_dialog_bg = 0x7f070153;

  public static final int shape_f0f0f0_bg = 0x7f070154;

  public static final int shape_home_langue_border = 0x7f070155;

  public static final int shape_home_langue_border_r = 0x7f070156;

  public static final int shape_privacy_dialog_bg = 0x7f070157;

  public static final int shape_tex_long_click = 0x7f070158;

  public static final int splach_bottom = 0x7f070159;

  public static final int splach_center = 0x7f07015a;

  public static final int splach_top = 0x7f07015b;

  public static final int splash_icon = 0x7f07015c;

  public static final int wait = 0x7f070161;

  public static final int xiangce = 0x7f070162;

  public static final int xiao = 0x7f070163;

  /**
   * The private constructor stops instances. The class only serves its static fields, read as
   * R$drawable.name.
   */
  private R$drawable() {}
}
