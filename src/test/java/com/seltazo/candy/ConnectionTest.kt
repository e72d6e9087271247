/*
 * Robolectric tests drive MainActivity's connect button against the stub VpnService and check what
 * the screen shows at each service state. For each test, launch gets a fresh service and a
 * launched MainActivity from AppRunner. The helpers below read the status text, the button's
 * drawable resource id and the next started activity through Robolectric shadows. Connecting and
 * disconnecting both end on ResultActivity, and a refused VPN consent starts no service. A change
 * of the serviceMode preference rebinds the screen until it is destroyed, and a service started
 * with no profile stops itself.
 */
package com.seltazo.candy

import android.app.Activity
import android.content.Intent
import com.candy.unlimitedfast.R
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.VpnService
import com.github.shadowsocks.database.ProfileManager
import com.seltazo.candy.page.MainActivity
import com.seltazo.candy.page.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import preference.ProfileSettings

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    private lateinit var service: VpnService
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * A getter, so each use reads AppRunner.app afresh rather than a value captured when the test
     * object was made.
     */
    private val app get() = AppRunner.app

    @Before
    fun launch() {
        service = AppRunner.vpnService()
        controller = AppRunner.launchMain()
        main = controller.get()
    }

    private fun status() = main.binding.statusText.text.toString()
    /**
     * createdFromResId is the resource id Robolectric recorded when the drawable was loaded, so
     * the icon can be compared with R.drawable constants.
     */
    private fun buttonIcon() = shadowOf(main.binding.connectButton.drawable).createdFromResId
    /**
     * nextStartedActivity removes the intent it returns from the shadow's queue, so each call sees
     * the next start, or null once none is left.
     */
    private fun nextScreen() = shadowOf(main).nextStartedActivity?.component?.className

    @Test
    fun connectButtonConnectsThroughTheService() {
        // The status is checked inside the lambda, before connect returns, and must then still
        // show the connecting tip.
        AppRunner.connect(main, service) {
            assertEquals(main.getString(R.string.connect_status_connecting_tips), status())
        }
        assertEquals(R.drawable.ic_connected_btn, buttonIcon())
        assertEquals(main.getString(R.string.connect_status_connected_tips), status())
        assertEquals(100f, main.binding.progressBar.progress, 0f)
        // The chosen server's name is saved under last_server_name in the SPStr preferences;
        // SavedServerTest relies on that key being read back at start.
        assertEquals("Fast Server", app.getSharedPreferences("SPStr", 0).getString("last_server_name", null))
        assertEquals(ResultActivity::class.java.name, nextScreen())
        // Fast Server: no ping answers here, so the first server is chosen.
        assertEquals("127.0.0.1", ProfileManager.getProfile(ProfileSettings.store.getLong("profileId"))!!.host)
    }

    @Test
    fun connectButtonDisconnectsWhenConnected() {
        AppRunner.connect(main, service)
        // Drops the ResultActivity start left by the connect, so the check at the end sees only
        // the one the disconnect makes.
        nextScreen()
        main.binding.connectButton.performClick()
        AppRunner.consent(main)
        assertEquals(main.getString(R.string.connect_status_disconnecting_tips), status())
        // idleUntil answers whether the condition came true within its limit; Stopped arrives on a
        // later looper turn than the disconnecting tip.
        assertTrue(AppRunner.idleUntil { MainActivity.currentState == BaseService.State.Stopped })
        assertEquals(R.drawable.ic_disconnected, buttonIcon())
        assertEquals(main.getString(R.string.connect_status_disconnected_tips), status())
        assertEquals(ResultActivity::class.java.name, nextScreen())
    }

    @Test
    fun withoutConsentNothingStarts() {
        main.binding.connectButton.performClick()
        // The click asks for VPN consent through startActivityForResult; that request is answered
        // here as cancelled.
        val consent = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        // The condition never holds, so the looper runs out the whole 4000 ms limit and any late
        // start would be recorded by then.
        AppRunner.idleUntil(4_000) { false }
        // peekNextStartedService gives null only if no startService call was made on the
        // application.
        assertNull(shadowOf(app).peekNextStartedService())
        assertEquals(main.getString(R.string.connect_status_disconnected_tips), status())
    }

    @Test
    fun serviceModeChangeReconnects() {
        // A state the service does not have: a new binding brings the service's own state back.
        MainActivity.currentState = BaseService.State.Stopping
        // A change to an unrelated key must not rebind, so the made-up Stopping state survives the
        // idle.
        ProfileSettings.store.putString("otherKey", "x")
        AppRunner.idleUntil(200) { false }
        assertEquals(BaseService.State.Stopping, MainActivity.currentState)
        ProfileSettings.store.putString("serviceMode", "vpn")
        AppRunner.idleUntil(200) { false }
        // Rebinding asks the service for its state, and the stub reports Idle because it was never
        // started.
        assertTrue(shadowOf(app).boundServiceConnections.contains(main.connection))
        assertEquals(BaseService.State.Idle, MainActivity.currentState)
        // A destroyed screen is unbound and no longer reconnects.
        controller.pause().stop().destroy()
        assertFalse(shadowOf(app).boundServiceConnections.contains(main.connection))
        MainActivity.currentState = BaseService.State.Stopping
        ProfileSettings.store.putString("serviceMode", "proxy")
        AppRunner.idleUntil(200) { false }
        // Stopping is left untouched, which shows the destroyed screen no longer listened to the
        // serviceMode change.
        assertEquals(BaseService.State.Stopping, MainActivity.currentState)
    }

    @Test
    fun serviceWithoutProfileStops() {
        // Lets the launch settle first, since the state checked below reaches MainActivity only
        // through callbacks of a bound connection.
        AppRunner.idleUntil(500) { false }
        // Started by hand with no profile for the stored profileId, the stub goes Connecting and
        // then Stopped with its No server profile message.
        service.onStartCommand(Intent(app, VpnService::class.java), 0, 1)
        AppRunner.idleUntil(500) { false }
        assertEquals(BaseService.State.Stopped, MainActivity.currentState)
        assertEquals(main.getString(R.string.connect_status_disconnected_tips), status())
    }
}
