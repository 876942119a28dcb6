/*
 * Holds the resource IDs of the app's string resources. Passing one of these IDs to getString or
 * setText yields the text for the device's current locale. The constants are compile-time ints
 * copied into callers, and their values rise strictly down the class.
 */
package com.dalvotor.voicetranslate;

public final class R$string {
  public static final int about_AnsSay = 0x7f10001b;

  public static final int agreement = 0x7f10001c;

  public static final int agreement_title = 0x7f10001d;

  public static final int app_name = 0x7f10001f;

  public static final int app_version = 0x7f100020;

  public static final int cancel = 0x7f10002c;

  public static final int choose_language = 0x7f100030;

  public static final int clean_cache_text = 0x7f100031;

  public static final int clean_histore_success = 0x7f100032;

  public static final int clean_history = 0x7f100033;

  public static final int confirm = 0x7f100035;

  public static final int deny_voice_record_perssion = 0x7f100036;

  public static final int disagree = 0x7f100037;

  public static final int function_introduction = 0x7f10003d;

  /**
   * Each home_ field is a distinct string resource. Code that lists them must name every field,
   * since nothing here groups them.
   */
  public static final int home_de = 0x7f10003f;

  public static final int home_en = 0x7f100040;

  public static final int home_fra = 0x7f100041;

  public static final int home_jp = 0x7f100042;

  public static final int home_kor = 0x7f100043;

  public static final int home_ru = 0x7f100044;

  public static final int home_spa = 0x7f100045;

  public static final int home_title = 0x7f100046;

  public static final int home_zh = 0x7f100047;

  public static final int input_translate = 0x7f100049;

  public static final int personal_center = 0x7f1000a7;

  public static final int policy = 0x7f1000b0;

  public static final int policy_title = 0x7f1000b1;

  public static final int privacy_agree = 0x7f1000b2;

  public static final int privacy_content = 0x7f1000b3;

  public static final int privacy_title = 0x7f1000b4;

  public static final int recoding_fail = 0x7f100101;

  public static final int short_time = 0x7f100103;

  public static final int text_not_detected = 0x7f100105;

  public static final int tm_message_01 = 0x7f100106;

  public static final int tm_message_02 = 0x7f100107;

  /**
   * tm_message_030 and tm_message_031 sit between tm_message_02 and tm_message_04 as separate
   * resources with consecutive IDs. The trailing digits belong to the names only.
   */
  public static final int tm_message_030 = 0x7f100108;

  public static final int tm_message_031 = 0x7f100109;

  public static final int tm_message_04 = 0x7f10010a;

  public static final int tm_message_05 = 0x7f10010b;

  public static final int tm_message_06 = 0x7f10010c;

  public static final int tm_title_01 = 0x7f10010d;

  public static final int tm_title_02 = 0x7f10010e;

  public static final int tm_title_03 = 0x7f10010f;

  public static final int trans_failed = 0x7f100110;

  public static final int welcome_enter = 0x7f100111;

  public static final int word_input = 0x7f100112;

  /**
   * The private constructor stops instances of this holder class.
   */
  private R$string() {}
}
