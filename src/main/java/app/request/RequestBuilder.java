/*
 * Puts a context and a rationale listener into a RequestConfig created with 1, and build passes
 * that config instance to a new PermissionRequest.
 */
package app.request;

import android.content.Context;

import config.RequestConfig;

import listener.RationaleListener;

import core.PermissionRequest;

public class RequestBuilder {


    private RequestConfig config;

    public RequestBuilder(Context context, RationaleListener listener) {
        config = new RequestConfig(1);
        config.context = context;
        config.listener = listener;
    }

    public <T> PermissionRequest<T> build() {
        return new PermissionRequest<>(config);
    }
}
