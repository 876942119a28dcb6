// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): the HTTP client that runs the SDK's requests.
package com.microsoft.cognitiveservices.speech.util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs each request on a worker through HttpRequestTask, which reports the outcome to dispatchCallback; that
 * hands it to the listener under the request's callback id.
 */
public class HttpClient {
    /** Receives each finished request: status code (0 if it never got one), headers flattened as key, value, …, body. */
    public interface Listener {
        void onResponse(String callbackId, int code, String[] headers, byte[] body);
    }

    private final Listener listener;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "speechsdk-http");
        thread.setDaemon(true);
        return thread;
    });

    public HttpClient(Listener listener) {
        this.listener = listener;
    }

    /**
     * headers holds the request header keys and values back to back, their byte lengths in
     * headerLengths (key, value, key, value, …). The future completes after the dispatch.
     */
    public Future<?> sendRequest(String url, String method, byte[] body, String callbackId, int[] headerLengths, byte[] headers) throws IOException {
        return executor.submit(new HttpRequestTask(this, url, method, body, callbackId, headerLengths, headers));
    }

    public URL newUrl(String url) throws MalformedURLException {
        return new URL(url);
    }

    public void dispatchCallback(String callbackId, int code, String[] headers, byte[] body) {
        listener.onResponse(callbackId, code, headers, body);
    }
}
