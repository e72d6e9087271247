/*
 * Key-value settings contract that PreferenceStore implements and passes to its listeners.
 */
package datastore

/** A store of settings values by key. */
interface KeyValueStore {
    fun getLong(key: String): Long
    fun putLong(key: String, value: Long)
    fun putString(key: String, value: String?)
}
