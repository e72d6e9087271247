/*
 * Tests the server chooser: its rows and selection, refusing to open offline, a pick while
 * disconnected, and a confirmed switch while connected. Each test launches the app with the VPN
 * service registered and destroys the main screen afterwards. The screens are driven by hand. The
 * chooser is built from the intent the main screen recorded, after the main screen is paused and
 * stopped as a real transition would do.
 */
@file:Suppress("DEPRECATION")

package com.seltazo.candy

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.candy.unlimitedfast.R
import com.github.shadowsocks.bg.VpnService
import com.github.shadowsocks.database.ProfileManager
import com.seltazo.candy.page.LocationChoiceActivity
import com.seltazo.candy.page.MainActivity
import app.connect.ConnectedDataCache
import location.LocationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import preference.ProfileSettings

@RunWith(RobolectricTestRunner::class)
class ChooserTest {
    private lateinit var service: VpnService
    private lateinit var mainController: ActivityController<MainActivity>
    /**
     * A getter, so it always returns the current controller's activity.
     */
    private val main get() = mainController.get()

    @Before
    fun launch() {
        service = AppRunner.vpnService()
        mainController = AppRunner.launchMain()
    }

    /** The cache is shared by every screen in this JVM: no screen of an earlier test may act on it. */
    @After
    fun close() {
        mainController.destroy()
    }

    /** Taps the server row of the main screen and opens the chooser it asks for, as Android would. */
    private fun openChooser(): LocationChoiceActivity {
        main.binding.hybridButton.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LocationChoiceActivity::class.java.name, intent.component!!.className)
        // Pausing and stopping the main screen lets restart().resume() later replay the return
        // from the chooser.
        mainController.pause().stop()
        return Robolectric.buildActivity(LocationChoiceActivity::class.java, intent).setup().get()
    }

    private fun rows(chooser: LocationChoiceActivity) = chooser.binding.recyclerView.let { list ->
        AppRunner.idleUntil(100) { false }
        (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as LocationAdapter.LocationViewHolder).binding }
    }

    private fun tap(chooser: LocationChoiceActivity, name: String) =
        rows(chooser).first { it.nameText.text == name }.itemLayout.performClick()

    private fun selected(chooser: LocationChoiceActivity) =
        rows(chooser).filter { it.itemLayout.isSelected }.map { it.nameText.text.toString() }

    @Test
    fun chooserListsFastServerThenEachServer() {
        val chooser = openChooser()
        assertEquals(listOf("Fast Server", "United States", "United Kingdom", "Japan", "Germany", "France"),
            rows(chooser).map { it.nameText.text.toString() })
        // Fast Server, the default from launch, is the only selected row.
        assertEquals(listOf("Fast Server"), selected(chooser))
        chooser.binding.backButton.performClick()
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun chooserDoesNotOpenOffline() {
        val connectivity = shadowOf(AppRunner.app.getSystemService(ConnectivityManager::class.java))
        // Marking both mobile and Wi-Fi disconnected leaves no connected network for the check.
        for (type in listOf(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI)) connectivity.setNetworkInfo(type,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED))
        main.binding.hybridButton.performClick()
        // No screen is started. The toast is the only response.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(main.getString(R.string.connect_network_tips), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickWhileDisconnectedSwitchesAndConnects() {
        val chooser = openChooser()
        tap(chooser, "Japan")
        assertEquals(listOf("Japan"), selected(chooser))
        assertTrue(chooser.isFinishing)
        // Returning to the main screen acts on the pick, which requests consent through
        // permissionLauncher.
        mainController.restart().resume()
        val ifr = shadowOf(main).peekNextStartedActivityForResult()
        // Consent runs PermissionResultCallback, which switches the profile to the pick before
        // showing Connecting.
        AppRunner.consent(main)
        assertEquals("Japan", main.binding.serverNameText.text.toString())
        assertEquals(R.drawable.ic_n_circle_japan, shadowOf(main.binding.serverIcon.drawable).createdFromResId)
        assertEquals(main.getString(R.string.connect_status_connecting_tips), main.binding.statusText.text.toString())
        // Reads the profile id that the switch stored and checks that profile's host.
        assertEquals("127.0.0.3", ProfileManager.getProfile(ProfileSettings.store.getLong("profileId"))!!.host)
    }

    @Test
    fun switchWhileConnectedAsksFirst() {
        AppRunner.connect(main, service)
        // Discards the screen started on connecting, so that openChooser next reads the chooser's
        // intent.
        shadowOf(main).nextStartedActivity
        val chooser = openChooser()
        // The server in use, which stays selected until a switch is confirmed.
        val inUse = listOf(ConnectedDataCache.serverNameLive.value!!)
        tap(chooser, "Germany")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Both dialog buttons must take their text colours from the app's colour resources.
        assertEquals(main.getColor(R.color.black_231F20), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).currentTextColor)
        assertEquals(main.getColor(R.color.yellow_EFB946), dialog.getButton(DialogInterface.BUTTON_POSITIVE).currentTextColor)
        // Cancel, negative and positive are tried in turn. Only positive switches the server and
        // closes the chooser.
        dialog.cancel()
        assertEquals(inUse, selected(chooser))

        tap(chooser, "Germany")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(inUse, selected(chooser))
        assertFalse(chooser.isFinishing)

        tap(chooser, "Germany")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Closing can happen later, so the test waits up to one second for it.
        assertTrue(AppRunner.idleUntil(1_000) { chooser.isFinishing })
        assertEquals("Germany", ConnectedDataCache.serverNameLive.value)
    }
}
