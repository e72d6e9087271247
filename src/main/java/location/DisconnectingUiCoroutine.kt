/*
 * Animates a circular progress bar downward from one below the activity's step count to zero, one
 * unit per progressStepMs delay, and wraps that as a suspend lambda that ignores its scope.
 */
package location

import ui.MainBinding

public suspend fun disconnectingUi(bindService: MainBinding, activity: com.seltazo.candy.page.MainActivity) {
    val progressView: com.mikhaellopez.circularprogressbar.CircularProgressBar = bindService.progressBar
    // step the progress bar down, one unit per delay, until it reaches zero
    progressView.progress = activity.progressSteps.toFloat() - 1f
    kotlinx.coroutines.delay(activity.progressStepMs)
    // With progressSteps 3 the bar shows 2, 1, 0 over three delays. A value at or above
    // progressSteps also ends the loop.
    while (progressView.progress > 0f && progressView.progress < activity.progressSteps) {
        progressView.progress = progressView.progress + (-1f)
        kotlinx.coroutines.delay(activity.progressStepMs)
    }
}

class DisconnectingUiCoroutine(private val bindService: MainBinding, private val activity: com.seltazo.candy.page.MainActivity, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = disconnectingUi(bindService, activity)
}
