/*
 * Serves the VPN server list that Gson parses from a raw JSON resource. The parse runs on the
 * first getServers call and needs CandyApp.mApp to be set already. Later calls reuse the parsed
 * object.
 */
package app.connect

import com.candy.unlimitedfast.R
import com.google.gson.Gson
import com.seltazo.candy.CandyApp
import com.seltazo.candy.bean.CandySerBean
import com.seltazo.candy.bean.CandyServices

/**
 * The VPN servers, read once from the data file shipped in the app (res/raw/candy_services.json).
 */
object CandyServerRepository {
    @JvmField val instance = this

    private val services: CandyServices by lazy {
        CandyApp.mApp.resources.openRawResource(R.raw.candy_services).bufferedReader().use {
            Gson().fromJson(it, CandyServices::class.java)
        }
    }

    @JvmStatic
    fun getServers(): ArrayList<CandySerBean> = services.candy_services
}
