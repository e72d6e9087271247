/*
 * Writes settings to a private SharedPreferences file and, after each write, tells every
 * registered listener which key changed.
 */
package preference

import android.content.Context
import datastore.KeyValueStore

/** Settings kept in the app's shared preferences; each listener is told of every changed key. */
class PreferenceStore(context: Context) : KeyValueStore {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    @JvmField val listeners = mutableSetOf<PreferenceListener>()

    /**
     * A missing key reads as 0.
     */
    override fun getLong(key: String): Long = prefs.getLong(key, 0L)

    override fun putLong(key: String, value: Long) {
        // apply updates memory before it returns, so a listener told next already reads the new
        // value.
        prefs.edit().putLong(key, value).apply()
        changed(key)
    }

    override fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
        changed(key)
    }

    /**
     * Iterating a copy lets a listener add or remove listeners during the call without a
     * ConcurrentModificationException.
     */
    private fun changed(key: String) = listeners.toList().forEach { it.onPreferenceChanged(this, key) }
}
