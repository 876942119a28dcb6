/*
 * Wraps a failed OkHttp response as a checked IOException. The constructor copies the status code,
 * protocol and headers, plus the request's method, URL and tag, so the response does not need to
 * be kept. getLocalizedMessage reports only the numeric code. toString renders a multi-line log
 * block with the request line, the status line and the headers.
 */
package net.jalvovia.error;

import httputil.RxHttpUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpException extends IOException {
    private final Headers headers;
    private final HttpUrl url;
    private final Object tag;
    private final String method;
    private final Protocol protocol;
    private final int code;

    public HttpException(Response response) {
        // The response's reason phrase becomes getMessage(), which toString places after the
        // status code.
        super(response.message());
        this.protocol = response.protocol();
        this.code = response.code();
        Request request = response.request();
        this.method = request.method();
        this.url = request.url();
        this.headers = response.headers();
        this.tag = request.tag();
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(code);
    }

    @Override
    public String toString() {
        return "<------ rxhttp/3.0.0 " + RxHttpUtils.getClientName() + " request end ------>\n" +
                HttpException.class.getName() + ":\n" +
                method + " " + url + "\n\n" +
                protocol + " " + code + " " + getMessage() + "\n" + headers;
    }
}
