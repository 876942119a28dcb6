/*
 * Like OcrItem, but every field is mutable, plus a nullable media file path.
 */
package com.dalvotor.voicetranslate.model

class TransLateBean(var original: String, var from: String, var to: String) {
    var trans: String? = null
    var status: OcrStatus = OcrStatus.Normal
    var mediaFilePath: String? = null
}
