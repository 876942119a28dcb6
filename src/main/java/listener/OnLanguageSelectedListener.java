package listener;

import com.dalvotor.voicetranslate.model.LanguageBean;

/**
 * Reports the language picked in ChooseLanguageDialog. MainActivity implements onSelected; the
 * dialog calls it as onSelect and its adapter as onLanguageSelected, which hand on to onSelected.
 */
public interface OnLanguageSelectedListener {
    void onSelected(LanguageBean bean);

    default void onSelect(LanguageBean bean) {
        onSelected(bean);
    }

    default void onLanguageSelected(LanguageBean bean) {
        onSelected(bean);
    }
}
