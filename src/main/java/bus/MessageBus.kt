package bus

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Keyed event channels between screens: one channel per key, created on first use. A channel is
 * not sticky: an observer only receives values posted after it was registered.
 */
object MessageBus {
    private val channels = HashMap<String, Channel<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Synchronized
    fun <T> get(key: String): Channel<T> = channels.getOrPut(key) { Channel<T>() } as Channel<T>

    @JvmStatic
    fun <T> get(key: String, type: Class<T>): Channel<T> = get(key)

    class Channel<T> : MutableLiveData<T>() {
        private var version = 0

        /** Delivers at once when called on the main thread, otherwise on the main thread soon. */
        fun post(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        }

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // The value held at registration is skipped; later ones pass.
            val since = version
            super.observe(owner) { if (version > since) observer.onChanged(it) }
        }
    }
}
