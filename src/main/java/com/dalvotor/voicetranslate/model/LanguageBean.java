/*
 * Mutable holder for one language entry: a language string, a Boolean selection flag and a second
 * string lan, all set in the constructor and changeable through setters.
 */
package com.dalvotor.voicetranslate.model;

public class LanguageBean {
    private String langauge;
    /**
     * Boxed, so it can hold null.
     */
    private Boolean select;
    private String lan;
    public  LanguageBean(String langauge,Boolean select,String lan){
        this.langauge=langauge;
        this.select=select;
        this.lan=lan;
    }

    public String getLan() {
        return lan;
    }

    public String getLangauge() {
        return langauge;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setLangauge(String langauge) {
        this.langauge = langauge;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }
}
