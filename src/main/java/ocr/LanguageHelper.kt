/*
 * Builds a language_COUNTRY tag from the first locale of the application's current configuration.
 */
package ocr

import com.dalvotor.voicetranslate.MyApplication

class LanguageHelper {
    /** The app's current locale as language_COUNTRY, e.g. "zh_CN" or "en_US". */
    fun getLanguage(): String {
        val locale = MyApplication.appContext.resources.configuration.locales[0]
        return "${locale.language}_${locale.country}"
    }
}
