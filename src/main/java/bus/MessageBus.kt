/*
 * Keeps one shared map from key to Channel. get creates a channel on the first request for a key
 * and returns that same instance afterwards, cast unchecked to the caller's type.
 */
package bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Keyed event channels between screens: one channel per key, created on first use. A channel is
 * not sticky: an observer only receives values posted after it was registered, each of them, until
 * its owner is destroyed (a screen that is stopped behind another still hears them).
 */
object MessageBus {
    private val channels = HashMap<String, Channel<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Synchronized
    fun <T> get(key: String): Channel<T> = channels.getOrPut(key) { Channel<T>() } as Channel<T>

    @JvmStatic
    fun <T> get(key: String, type: Class<T>): Channel<T> = get(key)

    class Channel<T> {
        private val observers = mutableListOf<Observer<in T>>()

        fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // An owner that is already destroyed would never send ON_DESTROY, so its observer
            // would never be removed; it is ignored instead.
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            observers += observer
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) observers -= observer
            })
        }

        /** Delivers at once when called on the main thread, otherwise on the main thread soon. */
        fun post(value: T) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Re-posts itself to the main thread, so observers are only ever called there.
                Handler(Looper.getMainLooper()).post { post(value) }
                return
            }
            // Iterates over a copy so that an observer can be added or removed while a value is
            // being delivered.
            observers.toList().forEach { it.onChanged(value) }
        }
    }
}
