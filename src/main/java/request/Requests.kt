/*
 * Keeps one lazily created OkHttpClient shared by all calls, so they reuse its connection pool and
 * threads.
 */
package request

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** Builds the app's HTTP calls on one shared OkHttp client. */
object Requests {
    val client: OkHttpClient by lazy { OkHttpClient() }

    /** A GET call to [url]; nothing is sent until it is run. */
    fun get(url: String): Call = client.newCall(Request.Builder().url(url).build())
}
