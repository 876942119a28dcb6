/*
 * Holds two storage name strings as mutable public static fields.
 */
package com.dalvotor.voicetranslate.model;

public class SpNameConfig {
    /**
     * 语言类型 SP 名称
     */
    public static String languageType = "voic_language";
    public static String voicData = "voic_data";
}
