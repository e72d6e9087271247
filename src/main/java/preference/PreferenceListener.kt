/*
 * Callback that PreferenceStore makes after each put, naming the key written.
 */
package preference

import datastore.KeyValueStore

/** Told of each key changed in a PreferenceStore. */
interface PreferenceListener {
    fun onPreferenceChanged(store: KeyValueStore, key: String)
}
