/*
 * Sends text to a form-based translation endpoint and returns the raw JSON answer asynchronously.
 * Each call starts its own coroutine on the IO dispatcher and blocks there on an OkHttp execute.
 * The body is parsed only to check for results, and any exception, from the network or from
 * parsing, becomes an empty string.
 */
package translate

import com.dalvotor.voicetranslate.model.VoiceTransTextResultBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import utils.JsonUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the web translation service (codes zh en kor jp fra de spa ru) for a translation. The
 * service's address is read from the system property [URL_PROPERTY] on each request.
 */
class TextTranslator {

    /**
     * Posts q, from and to off the main thread. The Deferred holds the service's JSON body, or ""
     * when the request fails or the answer has no trans_result.
     */
    fun translate(text: String, from: String, to: String): Deferred<String> =
        CoroutineScope(Dispatchers.IO).async {
            try {
                val form = FormBody.Builder().add("q", text).add("from", from).add("to", to).build()
                val request = Request.Builder()
                    .url(System.getProperty(URL_PROPERTY, DEFAULT_URL)).post(form).build()
                // The body is read once into a string, since an OkHttp body can be consumed only
                // once, and that same text is returned.
                client.newCall(request).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    val bean = JsonUtils.stringToBean(body, VoiceTransTextResultBean::class.java)
                    if (response.isSuccessful && !bean?.transResult.isNullOrEmpty()) body else ""
                }
            } catch (e: Exception) {
                ""
            }
        }

    companion object {
        const val URL_PROPERTY = "voicetranslate.translateUrl"
        const val DEFAULT_URL = "https://fanyi-api.example/api/trans/vip/translate"
        /**
         * Shared by all instances, so requests reuse its connection pool.
         */
        private val client = OkHttpClient()
    }
}
