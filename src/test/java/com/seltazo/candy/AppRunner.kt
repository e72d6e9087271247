/*
 * Test helper that drives the real app under Robolectric. It launches the splash and whichever
 * activity the splash starts, connects the app's bind to a real service instance, grants VPN
 * consent, and feeds the starts recorded by the shadow application into that service. vpnService
 * must run before launch, because the bind happens while the main screen starts. Every wait goes
 * through idleUntil.
 */
package com.seltazo.candy

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.VpnService
import com.seltazo.candy.page.MainActivity
import com.seltazo.candy.page.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts the app as Android would, and plays the host's part that Robolectric leaves out. */
object AppRunner {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper until [done] holds. The app times some steps by the wall clock, so real
     * time passes too; false after [timeoutMs] of it.
     */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time, not looper time.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            // Each pass advances the looper 100 ms and sleeps 20 ms, so the default allows at most
            // about 500 passes, or 50 seconds of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return true
    }

    /** Starts the launcher activity and returns the screen it hands over to, started. */
    fun launch(): ActivityController<*> {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        var next: Intent? = null
        // The lambda sets next as a side effect, keeping the intent found for building the next
        // screen.
        check(idleUntil { next = shadowOf(splash.get()).nextStartedActivity; next != null }) { "the splash opened nothing" }
        @Suppress("UNCHECKED_CAST")
        val target = Class.forName(next!!.component!!.className) as Class<android.app.Activity>
        return Robolectric.buildActivity(target, next).setup().also {
            // Robolectric records a bindService as a start too: only the app's own starts are wanted.
            shadowOf(app).clearStartedServices()
        }
    }

    /** The VPN service, created and answering the app's bindService as Android would. */
    fun vpnService(): VpnService {
        val service = Robolectric.buildService(VpnService::class.java).create().get()
        val intent = Intent(app, VpnService::class.java)
        // Registers the service's own binder for this intent, so the app's bind delivers it to
        // onServiceConnected.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, VpnService::class.java), service.onBind(intent))
        return service
    }

    /** Launches the app with the VPN service bound, and returns MainActivity. */
    @Suppress("UNCHECKED_CAST")
    fun launchMain(): ActivityController<MainActivity> = launch() as ActivityController<MainActivity>

    /** Gives Android's VPN consent that the screen asked for (Robolectric asks by default). */
    fun consent(main: MainActivity) {
        // Takes the next pending request for a result and answers RESULT_OK, which parseResult
        // maps to true.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
    }

    /**
     * Taps connect, gives consent and runs the service until the screen shows Connected;
     * [whileConnecting] runs once consent is given, before the service starts.
     */
    fun connect(main: MainActivity, service: VpnService, whileConnecting: () -> Unit = {}) {
        main.binding.connectButton.performClick()
        consent(main)
        whileConnecting()
        // Waits for the app's own startService. launch cleared the recorded bind, so that cannot
        // match.
        check(idleUntil { shadowOf(app).peekNextStartedService() != null }) { "the VPN service was not started" }
        runStartedServices(service)
        check(idleUntil { MainActivity.currentState == BaseService.State.Connected }) { "not connected" }
    }

    /** Runs the service for each start the app asked for. */
    fun runStartedServices(service: VpnService) {
        while (true) {
            // Drains the recorded starts one at a time, so a start issued while another is handled
            // is delivered too.
            val started = shadowOf(app).nextStartedService ?: return
            service.onStartCommand(started, 0, 1)
        }
    }
}
