/*
 * Checks that a server name saved in the SPStr preferences before MainActivity starts is shown,
 * with its flag icon, on the main screen.
 */
package com.seltazo.candy

import com.candy.unlimitedfast.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A JVM of its own (see the pom): the app starts with a server saved by an earlier run. */
@RunWith(RobolectricTestRunner::class)
class SavedServerTest {
    @Test
    fun savedServerIsShownAtNextStart() {
        // commit writes synchronously, so the name is stored before the activity reads it.
        AppRunner.app.getSharedPreferences("SPStr", 0).edit().putString("last_server_name", "Japan").commit()
        AppRunner.vpnService()
        val main = AppRunner.launchMain().get()
        assertEquals("Japan", main.binding.serverNameText.text.toString())
        assertEquals(R.drawable.ic_n_circle_japan, shadowOf(main.binding.serverIcon.drawable).createdFromResId)
    }
}
