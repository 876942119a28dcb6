/*
 * Holds fixed source text and languages; translation starts null, status Normal.
 */
package com.dalvotor.voicetranslate.model

class OcrItem(val original: String, val from: String, val to: String) {
    var trans: String? = null
    var status: OcrStatus = OcrStatus.Normal
}
