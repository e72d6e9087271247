/*
 * Wraps Android's VPN consent prompt as an Activity Result contract that takes no input. The
 * framework calls getSynchronousResult first and launches the prompt from createIntent only when
 * that call returned null.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract

/**
 * Asks Android's VPN consent and answers whether it is granted. Where consent was given before,
 * VpnService.prepare returns null and the answer is true at once.
 */
class PermissionRequestContract(private val requestCode: Int) : ActivityResultContract<Void?, Boolean>() {
    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? =
        if (VpnService.prepare(context) == null) SynchronousResult(true) else null

    /**
     * This runs only when getSynchronousResult returned null, that is, when prepare gave an
     * Intent.
     */
    override fun createIntent(context: Context, input: Void?): Intent = VpnService.prepare(context)!!

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
