/*
 * Steps the splash activity's progress bar up by one every progressStepMs until its progress
 * exceeds progressSteps.
 */
package location

import com.seltazo.candy.page.SplashActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StartAnimatorCoroutine(private val activity: SplashActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Re-reads the bar's progress on each pass, so starting from 0 with progressSteps 100 it
        // increments 101 times.
        while (activity.binding.progressBar.progress <= activity.progressSteps) {
            activity.binding.progressBar.progress++
            delay(activity.progressStepMs)
        }
    }
}
