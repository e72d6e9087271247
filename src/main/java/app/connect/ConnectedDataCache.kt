/*
 * Keeps the current server name, icon and connection flag as process-wide state, seeded from the
 * "SPStr" preferences on first access. choiceFastSerBean pings each server off the main thread and
 * passes the lowest-latency one to switchProfile. switchProfile writes that server's address and
 * credentials into the stored Shadowsocks profile and sets isReady. updateConnection saves the
 * live server name and, when connected, copies it into serverName.
 */
package app.connect

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.candy.unlimitedfast.R
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.seltazo.candy.CandyApp
import com.seltazo.candy.bean.CandySerBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ping.PingDelayCoroutine
import preference.ProfileSettings

object ConnectedDataCache {
    @JvmField val instance = this

    @JvmField var isConnected = false

    // 服务器名缓存、图标缓存、连接状态缓存
    var serverName: String
    @JvmField var serverIconRes: MutableLiveData<Int>
    @JvmField val serverNameLive: MutableLiveData<String>
    @JvmField val connectedState: MutableLiveData<Boolean>

    var isReady = true

    init {
        // An empty or missing saved name falls back to "Fast Server", which gets the default icon
        // below.
        val sharedPreference: SharedPreferences = CandyApp.mApp.getSharedPreferences("SPStr", Context.MODE_PRIVATE)
        val ciName: String = sharedPreference.getString("last_server_name", "") ?: ""
        if (TextUtils.isEmpty(ciName)) {
            serverName = "Fast Server"
        } else {
            serverName = ciName
        }
        // Only these five exact names get a flag icon, and any other saved name uses the default.
        val defaultServerIcon = when (serverName) {
            "United States" -> R.drawable.ic_n_circle_unitedstates
            "United Kingdom" -> R.drawable.ic_n_circleunited_kingdom
            "Japan" -> R.drawable.ic_n_circle_japan
            "Germany" -> R.drawable.ic_n_circle_germany
            "France" -> R.drawable.ic_n_circle_france
            else -> R.drawable.ic_native_circle_default
        }
        serverIconRes = MutableLiveData(defaultServerIcon)
        serverNameLive = MutableLiveData(serverName)
        connectedState = MutableLiveData(false)
    }


    /**
     * 根据ping值选择最快的服务端，得到延迟最小的服务器之后，切换
     */
    fun choiceFastSerBean() {
        val list: MutableList<CandySerBean> = CandyServerRepository.getServers()
        CoroutineScope(Dispatchers.IO).launch {
            // With no servers, nothing is switched and isReady is left unchanged.
            if (list.size == 0) return@launch
            var minDelay = Int.MAX_VALUE
            // Starting from the first server means one is always chosen, even if every ping fails
            // or every address is skipped; for example, pings of 80 and 40 select the second
            // server.
            var selectedBean = list[0]
            for (bean in list) {
                val ip = bean.candy_ip
                // Entries with no address, or one that doesn't match the domain-name pattern, are
                // skipped.
                if (ip == null || !Patterns.DOMAIN_NAME.matcher(ip).matches()) continue
                val res: Int = withContext(Dispatchers.IO) { PingDelayCoroutine("/system/bin/ping -c 1 -w 1 $ip", -1).run() }
                // -1 marks a failed ping, so that server is never chosen.
                if (res != -1 && res < minDelay) {
                    minDelay = res
                    selectedBean = bean
                }
            }
            switchProfile(selectedBean)
        }
    }

    fun updateConnection(connected: Boolean) {
        isConnected = connected
        // Throws if serverNameLive holds null.
        val serName: String = serverNameLive.value!!
        val sharedPreference = CandyApp.mApp.getSharedPreferences("SPStr", Context.MODE_PRIVATE)
        val editor = sharedPreference.edit()
        editor.putString("last_server_name", serName)
        editor.apply()
        if (connected)
            serverName = serName
    }

    fun switchProfile(nsb: CandySerBean) {
        // Reuses the profile whose id is stored under "profileId"; if none is found, it creates
        // one and stores the new id.
        val old = ProfileManager.getProfile(ProfileSettings.store.getLong("profileId"))
        val profile = if (old == null) {
            Profile().apply {
                ProfileManager.createProfile(this)
                name = CandyApp.mApp.getString(R.string.app_name)
                ProfileSettings.store.putLong("profileId", this.id)
            }
        } else old
        profile.apply {
            host = nsb.candy_ip
            remotePort = nsb.candy_port
            password = nsb.candy_pwd
            method = nsb.candy_method
        }
        ProfileManager.updateProfile(profile)
        isReady = true
    }
}
