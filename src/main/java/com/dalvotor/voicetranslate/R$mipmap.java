/*
 * Holds the resource IDs of the two launcher icon mipmaps, the normal one and the round one.
 */
package com.dalvotor.voicetranslate;

public final class R$mipmap {
  public static final int ic_launcher = 0x7f0d0000;

  public static final int ic_launcher_round = 0x7f0d0001;

  private R$mipmap() {}
}
