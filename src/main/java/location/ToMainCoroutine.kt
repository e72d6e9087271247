package location

import com.seltazo.candy.page.SplashActivity
import kotlinx.coroutines.delay

class ToMainCoroutine(private val activity: SplashActivity) {
    suspend fun run() {
        // Waits minDisplayMs before navigateWhenReady, however far the progress bar has got.
        delay(activity.minDisplayMs)
        activity.navigateWhenReady()
    }

}
