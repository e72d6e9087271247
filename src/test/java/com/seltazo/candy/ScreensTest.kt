/*
 * Robolectric tests cover the screens around the connection: the splash and its hand-off to
 * MainActivity, the side menu, the menu links and the web page they open, the result screen,
 * status-bar styling and the data-binding mapper. Each test builds its activities with Robolectric
 * and reads what they started through shadows, and tests of MainActivity first create the stub
 * service through AppRunner. Shared state such as ConnectedDataCache and MainActivity.currentState
 * is set directly, so each test sets what it relies on. The file-level suppression covers
 * deprecated platform calls used here, such as onBackPressed, systemUiVisibility and the untyped
 * getParcelableExtra.
 */
@file:Suppress("DEPRECATION")

package com.seltazo.candy

import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import location.loadData
import app.connect.ConnectedDataCache
import com.candy.unlimitedfast.R
import com.github.shadowsocks.bg.BaseService
import com.seltazo.candy.page.MainActivity
import com.seltazo.candy.page.ResultActivity
import com.seltazo.candy.page.SplashActivity
import com.seltazo.candy.page.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.LocationChoiceBinding
import ui.LocationItemBindingImpl
import ui.MainBindingImpl
import ui.ResultBinding
import ui.SplashBindingImpl

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun splashClimbsIgnoresBackThenOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // After 300 ms of idling the progress bar must already have begun to climb.
        AppRunner.idleUntil(300) { false }
        assertTrue(splash.binding.progressBar.progress > 0f)
        splash.onBackPressed()
        // Back is swallowed: the splash keeps running rather than finishing.
        assertFalse(splash.isFinishing)
        // With no limit given, idleUntil uses its default one; true means the splash finished
        // within it.
        assertTrue(AppRunner.idleUntil { splash.isFinishing })
        // Online, the splash stays up to maxDisplayMs, and one already shown that long goes on at once.
        assertTrue(System.currentTimeMillis() - splash.startTimeMs >= splash.maxDisplayMs)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The splash run also leaves CandyApp initialised.
        assertTrue(CandyApp.isInitialized)
        val late = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Backdated by maxDisplayMs plus 1000 ms, the splash is past its limit before loadData
        // runs; withTimeout throws if loadData still waits after 3 seconds.
        late.startTimeMs -= late.maxDisplayMs + 1000
        runBlocking { withTimeout(3_000) { loadData(late) } }
        assertTrue(late.isFinishing)
    }

    @Test
    fun hotRebootSplashOpensNothing() {
        val intent = Intent(AppRunner.app, SplashActivity::class.java).putExtra("isHotReboot", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // With isHotReboot set, the splash still finishes, but starts no activity.
        assertTrue(AppRunner.idleUntil { splash.isFinishing })
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun sideMenuOpensClosesAndSettlesOnRelease() {
        AppRunner.vpnService()
        val main = AppRunner.launchMain().get()
        val menu = main.binding.slideMenu
        main.binding.serverButton.performClick()
        // The first click opens the menu, and the content view then carries the open-menu
        // background.
        assertTrue(menu.isSettled)
        assertEquals(R.drawable.open_menu_home_bg, shadowOf(menu.contentView!!.background).createdFromResId)
        main.binding.serverButton.performClick()
        // A second click closes it again.
        assertFalse(menu.isSettled)

        MainActivity.currentState = BaseService.State.Connecting
        // While Connecting, the click leaves the menu closed.
        main.binding.serverButton.performClick()
        assertFalse(menu.isSettled)
        MainActivity.currentState = BaseService.State.Idle

        main.binding.serverButton.performClick()
        // Scrolled 10 000 px to the right and then released with ACTION_UP, the menu must end up
        // not settled.
        menu.scrollTo(10_000, 0)
        val now = SystemClock.uptimeMillis()
        menu.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertFalse(menu.isSettled)
    }

    @Test
    fun menuItemsOpenTheirPages() {
        AppRunner.vpnService()
        val main = AppRunner.launchMain().get()
        val store = "https://play.google.com/store/apps/details?id=com.candy.unlimitedfast"
        // Clicks the view and takes the intent it started off the shadow's queue.
        fun tap(button: View) = button.performClick().let { shadowOf(main).nextStartedActivity }

        // settingsButton starts a mailto intent, shareButton the privacy page, feedbackButton the
        // store listing and aboutButton a chooser sharing that listing as text.
        assertEquals("mailto:contact@app.example", tap(main.binding.settingsButton).dataString)
        val page = tap(main.binding.shareButton)
        assertEquals(main.getString(R.string.privacy), page.getStringExtra("title"))
        val rate = tap(main.binding.feedbackButton)
        assertEquals(Intent.ACTION_VIEW to store, rate.action to rate.dataString)
        val chooser = tap(main.binding.aboutButton)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(store, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // The WebViewActivity is built from the privacy intent, so its title and loaded url come
        // from that intent's extras.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals(main.getString(R.string.privacy), web.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(page.getStringExtra("url"), shadowOf(web.webView).lastLoadedUrl)
        // A market link is taken out of the WebView (true) and started as an activity with the
        // same data.
        assertTrue(shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, "market://details?id=x"))
        assertEquals("market://details?id=x", shadowOf(web).nextStartedActivity.dataString)
        // A download is handed off as an ACTION_VIEW intent rather than loaded in the page.
        shadowOf(web.webView).downloadListener.onDownloadStart("https://docs.example/a.apk", "", "", "", 1L)
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).nextStartedActivity.action)
        web.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun resultShowsTheCache() {
        // The cache is filled before ResultActivity is built, and the 100 ms idle lets queued
        // updates reach the views.
        ConnectedDataCache.serverNameLive.value = "France"
        ConnectedDataCache.serverIconRes.value = R.drawable.ic_n_circle_france
        val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        AppRunner.idleUntil(100) { false }
        assertEquals("France", result.binding.tvServerName.text.toString())
        assertEquals(R.drawable.ic_n_circle_france, shadowOf(result.binding.ivServerIcon.drawable).createdFromResId)
        // The state line shows the same disconnected tip that MainActivity uses.
        assertEquals(result.getString(R.string.connect_status_disconnected_tips), result.binding.tvState.text.toString())
        result.binding.ivBack.performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun screensGetTheStatusBarStyling() {
        val window = Robolectric.buildActivity(ResultActivity::class.java).setup().get().window
        // A status bar colour of 0 makes it fully transparent, with the window drawing the bar's
        // background itself.
        assertEquals(0, window.statusBarColor)
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0)
        // The mask includes SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, but only the two layout flags are
        // expected, so the light-status-bar flag must be clear.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
            window.decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR))
    }

    @Test
    fun eachLayoutGivesItsBindingAndAWrongTagFails() {
        val inflater = LayoutInflater.from(Robolectric.buildActivity(ResultActivity::class.java).setup().get())
        val parent = FrameLayout(AppRunner.app)
        // Each layout is inflated without attaching, so the inflated root itself goes to the
        // mapper and must yield the binding class made for that layout.
        mapOf(R.layout.activity_main to MainBindingImpl::class, R.layout.ac_splash to SplashBindingImpl::class,
            R.layout.ac_locations_choice to LocationChoiceBinding::class, R.layout.activity_result to ResultBinding::class,
            R.layout.item_locations to LocationItemBindingImpl::class).forEach { (layout, binding) ->
            assertEquals(binding.java, DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, layout, parent, false).javaClass)
        }
        // A root tagged as ac_splash, passed with the activity_main id, makes the app's mapper
        // throw, and the message names both the layout and the tag.
        val wrong = View(AppRunner.app).apply { tag = "layout/ac_splash_0" }
        val mapper = com.seltazo.candy.DataBinderMapperImpl()
        assertEquals("The tag for activity_main is invalid. Received: layout/ac_splash_0",
            runCatching { mapper.getDataBinder(null, wrong, R.layout.activity_main) }.exceptionOrNull()!!.message)
    }
}
