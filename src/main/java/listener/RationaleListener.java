/*
 * Single-method callback given the context and the names of the permissions that need explaining.
 */
package listener;

import android.content.Context;

import java.util.List;

/**
 * Told when the permissions of a request need an explanation before they are asked again.
 */
public interface RationaleListener {
    void onRationale(Context context, List<String> permissions);
}
