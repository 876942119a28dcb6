/*
 * Holds a RequestConfig. getConfig returns the very instance given to the constructor, so later
 * changes to its mutable fields show through.
 */
package core;

import config.RequestConfig;

/**
 * A permission request built by app.request.RequestBuilder; it carries the builder's config.
 */
public class PermissionRequest<T> {

    private final RequestConfig config;

    public PermissionRequest(RequestConfig config) {
        this.config = config;
    }

    public RequestConfig getConfig() {
        return config;
    }
}
