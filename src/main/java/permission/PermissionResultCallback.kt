package permission

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.github.shadowsocks.bg.BaseService
import com.seltazo.candy.page.MainActivity
import kotlinx.coroutines.launch
import location.toggleVpn

/**
 * With the VPN consent granted, shows Connecting (Stopping when connected) and toggles the
 * connection in the activity's lifecycle scope.
 */
class PermissionResultCallback(private val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean?) {
        if (granted != true) return
        val closeVpn = MainActivity.currentState == BaseService.State.Connected
        activity.changeState(if (closeVpn) BaseService.State.Stopping else BaseService.State.Connecting)
        val now = System.currentTimeMillis()
        activity.lifecycleScope.launch { toggleVpn(activity, now, closeVpn) }
    }
}
