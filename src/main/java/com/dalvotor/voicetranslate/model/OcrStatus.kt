/*
 * Mirrors HomeStatus's four states and codes; OcrItem and TransLateBean use it.
 */
package com.dalvotor.voicetranslate.model

enum class OcrStatus(val status: Int, val info: String) {
    Normal(0, "默认状态"),
    Translating(1, "翻译中状态"),
    RequestPlay(2, "请求播放状态"),
    Playing(3, "播放中状态")
}
