/*
 * Launches the app end to end and checks the main screen's first state: the version label, the
 * Fast Server default with its default icon, and the disconnected status text.
 */
package com.seltazo.candy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.candy.unlimitedfast.R
import com.seltazo.candy.page.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherHandsOverToMainScreen() {
        // The service must be registered before launch so the main screen's bind can complete.
        AppRunner.vpnService()
        val main = AppRunner.launchMain().get()
        // The texts are only printed as diagnostics. No assertion uses them.
        val texts = visibleTexts(main.window.decorView)
        println("Reached: ${main.javaClass.name}")
        println("Visible texts: $texts")

        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals("V1.0.0", main.binding.versionText.text.toString())
        assertEquals("Fast Server", main.binding.serverNameText.text.toString())
        assertEquals(R.drawable.ic_native_circle_default, shadowOf(main.binding.serverIcon.drawable).createdFromResId)
        assertEquals(main.getString(R.string.connect_status_disconnected_tips), main.binding.statusText.text.toString())
    }

    private fun visibleTexts(view: View): List<String> = when {
        // An invisible view drops its whole subtree, because isShown also checks ancestors.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
