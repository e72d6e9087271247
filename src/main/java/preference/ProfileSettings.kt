/*
 * Global holder for the settings store, which CandyApp.onCreate assigns. Reading it earlier
 * throws.
 */
package preference

/** The app's settings store (the current profile's id under "profileId", "serviceMode"). */
object ProfileSettings {
    @JvmField val instance = this
    lateinit var store: PreferenceStore
}
