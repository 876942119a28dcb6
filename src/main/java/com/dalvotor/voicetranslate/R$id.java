/*
 * Holds the resource IDs of views declared in the app's layouts, for lookups such as findViewById.
 * Values rise strictly from each field to the next, so each name maps to its own ID. The same ID
 * can appear in several layouts, so a lookup resolves it against whichever view hierarchy it is
 * called on.
 */
package com.dalvotor.voicetranslate;

public final class R$id {
  /**
   * appBar and appbar_layout are separate IDs, so a lookup with one never returns a view declared
   * with the other.
   */
  public static final int appBar = 0x7f08005c;

  public static final int appbar_layout = 0x7f08005d;

  public static final int bar_chart = 0x7f080065;

  public static final int bottom = 0x7f08006e;

  public static final int bottom1 = 0x7f08006f;

  public static final int bottom_bg = 0x7f080070;

  public static final int bottom_img_l = 0x7f080071;

  public static final int bottom_img_r = 0x7f080072;

  public static final int bottom_ll_l = 0x7f080074;

  public static final int bottom_ll_r = 0x7f080075;

  public static final int capture_scan_line = 0x7f080085;

  /**
   * customToolBar, customToolbar and toolbar are three distinct IDs. The first two differ only in
   * case, which Java allows because names are case-sensitive. For example, 0x7f0800aa does not
   * find a view declared with 0x7f0800ab.
   */
  public static final int customToolBar = 0x7f0800aa;

  public static final int customToolbar = 0x7f0800ab;

  public static final int decoratorLayout = 0x7f0800b3;

  public static final int div = 0x7f0800c4;

  public static final int et_word_input = 0x7f0800da;

  public static final int home_img_nav_left = 0x7f080100;

  public static final int home_img_nav_right = 0x7f080101;

  public static final int home_menu_btn = 0x7f080102;

  public static final int home_recy = 0x7f080103;

  public static final int img_close = 0x7f08010d;

  public static final int img_icon = 0x7f08010e;

  public static final int img_language_l = 0x7f08010f;

  public static final int img_language_r = 0x7f080110;

  public static final int img_trans = 0x7f080111;

  public static final int img_trans_voice = 0x7f080112;

  public static final int img_voiceWave = 0x7f080113;

  public static final int img_wait = 0x7f080114;

  public static final int iv_about_logo = 0x7f080124;

  public static final int iv_back = 0x7f080125;

  public static final int iv_right = 0x7f080129;

  public static final int left_right = 0x7f080130;

  public static final int line_graph = 0x7f080134;

  public static final int ll_change_lang = 0x7f080138;

  public static final int ll_language_l = 0x7f080139;

  public static final int ll_language_r = 0x7f08013a;

  public static final int ll_top = 0x7f08013c;

  public static final int photoalbum = 0x7f0801ab;

  public static final int previewPictureView = 0x7f0801b0;

  public static final int recoatingbtn = 0x7f0801c8;

  public static final int recycle = 0x7f0801ca;

  public static final int rephotoalbum = 0x7f0801cc;

  /**
   * rootView is an ID name here, unrelated to View.getRootView. A lookup with it returns the view
   * declared with this ID, which need not be the root of the hierarchy.
   */
  public static final int rootView = 0x7f0801d3;

  public static final int takePictureView = 0x7f080228;

  public static final int textureView = 0x7f08023a;

  public static final int toolbar = 0x7f080244;

  public static final int top = 0x7f080246;

  public static final int tv_about_app_name = 0x7f080256;

  public static final int tv_agree = 0x7f080257;

  public static final int tv_agreement_title = 0x7f080258;

  public static final int tv_app_version = 0x7f080259;

  public static final int tv_cancel = 0x7f08025b;

  public static final int tv_content = 0x7f08025c;

  public static final int tv_copy = 0x7f08025d;

  public static final int tv_delete = 0x7f080261;

  public static final int tv_dialog_cancel = 0x7f080262;

  public static final int tv_dialog_confirm = 0x7f080263;

  public static final int tv_dialog_text = 0x7f080264;

  public static final int tv_function_introduction = 0x7f080267;

  public static final int tv_language_l = 0x7f080268;

  public static final int tv_language_r = 0x7f080269;

  public static final int tv_left = 0x7f08026a;

  public static final int tv_mine_about = 0x7f08026c;

  public static final int tv_mine_clean = 0x7f08026d;

  public static final int tv_org = 0x7f08026e;

  public static final int tv_original_lang = 0x7f08026f;

  public static final int tv_policy_title = 0x7f080270;

  public static final int tv_privacy_title = 0x7f080271;

  public static final int tv_right = 0x7f080273;

  public static final int tv_target_lang = 0x7f080275;

  public static final int tv_title = 0x7f080276;

  public static final int tv_to_voice = 0x7f080277;

  public static final int tv_trans = 0x7f080279;

  public static final int tv_word_input_num = 0x7f08027a;

  public static final int up_down = 0x7f08027f;

  public static final int voiceWaveView3 = 0x7f080290;

  public static final int web = 0x7f080291;

  public static final int xlistview_header_progressbar = 0x7f08029b;

  public static final int zoomView = 0x7f08029d;

  /**
   * The private constructor stops instances, so the ID constants are reached only statically.
   */
  private R$id() {}
}
