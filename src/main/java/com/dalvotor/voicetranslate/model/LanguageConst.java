/*
 * Holds short language code strings as public static fields; they are not final, so any code can
 * reassign them.
 */
package com.dalvotor.voicetranslate.model;

public class LanguageConst {
    //英语
    public static String EN="en";
    public static String JP="jp";
    public static String RU="ru";
    public static String FRA="fra";
    public static String DE="de";
    public static String SPA="spa";
    public static String KOR="kor";
    public static String ZH="zh";

}
