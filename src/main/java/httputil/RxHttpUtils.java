/*
 * Reports the OkHttp library's version string with a fixed prefix; the class cannot be
 * instantiated.
 */
package httputil;

import okhttp3.OkHttp;

/** Facts about the HTTP client the app's requests run on. */
public final class RxHttpUtils {
    private RxHttpUtils() {
    }

    /** The client's name and version, e.g. "OkHttp/4.12.0". */
    public static String getClientName() {
        return "OkHttp/" + OkHttp.VERSION;
    }
}
