/*
 * Reports a permission request's outcome through one of two no-argument calls.
 */
package callback;

/**
 * Result of a permission request made through app.ocr.PermissionHelper.
 */
public interface RequestCallback {
    void onSuccess();

    void onFailure();
}
