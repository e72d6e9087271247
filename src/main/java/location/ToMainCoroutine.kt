/*
 * Waits minDisplayMs, then calls SplashActivity.navigateWhenReady with the activity.
 */
package location

import com.seltazo.candy.page.SplashActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ToMainCoroutine(private val activity: SplashActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Invoking the object as a coroutine block runs the wait-then-navigate sequence.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(activity.minDisplayMs)
        SplashActivity.navigateWhenReady(activity)
    }

}
