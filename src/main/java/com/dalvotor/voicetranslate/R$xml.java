/*
 * Holds the resource IDs of four XML resources, referenced by ID or read through Resources.getXml.
 */
package com.dalvotor.voicetranslate;

public final class R$xml {
  public static final int backup_rules = 0x7f130000;

  public static final int data_extraction_rules = 0x7f130001;

  public static final int file_paths = 0x7f130002;

  public static final int network_security_config = 0x7f130003;

  private R$xml() {}
}
