/*
 * Animates a circular progress bar upward from 1 to the activity's step count, waiting
 * progressStepMs before each next step, and wraps that as a suspend lambda that ignores its scope.
 */
package location

import ui.MainBinding

public suspend fun connectingUi(bindService: MainBinding, activity: com.seltazo.candy.page.MainActivity) {
    val progressView: com.mikhaellopez.circularprogressbar.CircularProgressBar = bindService.progressBar
    // step the progress bar up, one unit per delay, until it reaches the step count
    progressView.progress = 1f
    kotlinx.coroutines.delay(activity.progressStepMs)
    // With progressSteps 3 the bar shows 1, 2, 3 over three delays. The loop also ends early once
    // the progress is no longer above zero.
    while (progressView.progress < activity.progressSteps && progressView.progress > 0f) {
        progressView.progress = progressView.progress + 1f
        kotlinx.coroutines.delay(activity.progressStepMs)
    }
}

class ConnectingUiCoroutine(private val bindService: MainBinding, private val activity: com.seltazo.candy.page.MainActivity, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = connectingUi(bindService, activity)
}
