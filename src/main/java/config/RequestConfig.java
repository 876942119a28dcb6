/*
 * A mutable holder: requestCode is fixed at construction, while context and listener stay null
 * until they are assigned.
 */
package config;

import android.content.Context;

import listener.RationaleListener;

/**
 * What a permission request is built from (see app.request.RequestBuilder).
 */
public class RequestConfig {

    public final int requestCode;
    public Context context;
    public RationaleListener listener;

    public RequestConfig(int requestCode) {
        this.requestCode = requestCode;
    }
}
