/*
 * Holds the resource ID of the app's one animation resource, rotate1.
 */
package com.dalvotor.voicetranslate;

public final class R$anim {
  public static final int rotate1 = 0x7f01003e;

  private R$anim() {}
}
