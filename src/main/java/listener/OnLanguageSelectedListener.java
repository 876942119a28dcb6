/*
 * Single-method callback that receives the chosen LanguageBean.
 */
package listener;

import com.dalvotor.voicetranslate.model.LanguageBean;

/**
 * Reports the language picked in ChooseLanguageDialog.
 */
public interface OnLanguageSelectedListener {
    void onSelected(LanguageBean bean);
}
