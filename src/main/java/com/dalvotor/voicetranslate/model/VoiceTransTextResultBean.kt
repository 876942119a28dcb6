/*
 * Gson fills these fields from the translation response; from and to stay null when the response
 * lacks them.
 */
package com.dalvotor.voicetranslate.model

import com.google.gson.annotations.SerializedName

/**
 * The translation service's answer: one trans_result entry per line of the source text.
 */
class VoiceTransTextResultBean {
    var from: String? = null
    var to: String? = null

    @SerializedName("trans_result")
    var transResult: List<TransResult> = emptyList()

    class TransResult {
        // One source line and its translation.
        var src: String = ""
        var dst: String = ""
    }
}
