package location

import com.seltazo.candy.page.SplashActivity
import kotlinx.coroutines.delay

class StartAnimatorCoroutine(private val activity: SplashActivity) {
    suspend fun run() {
        // Loops until progress exceeds progressSteps, adding one step every progressStepMs.
        while (activity.dataBinding.progressBar.progress <= activity.progressSteps) {
            activity.dataBinding.progressBar.progress++
            delay(activity.progressStepMs)
        }
    }
}
