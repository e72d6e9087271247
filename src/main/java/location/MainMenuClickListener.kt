/*
 * Handles taps on the main screen's menu entries, with the action code given at construction
 * choosing what a tap does. Codes 0 to 4 compose an email, open the privacy page in the in-app web
 * view, open the store listing, share it, or open location choice. Every other code, negatives
 * included, launches the permission request. Each branch starts its work from the hosting
 * MainActivity and stores nothing.
 */
package location

import com.candy.unlimitedfast.R

class MainMenuClickListener(
    private val activity: com.seltazo.candy.page.MainActivity,
    private val action: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (action) {
            0 -> {
                // A mailto URI on a SENDTO intent limits the handlers to apps that accept that
                // scheme, and no chooser is shown.
                val intent = android.content.Intent("android.intent.action.SENDTO").apply {
                    data = android.net.Uri.parse("mailto:" + "contact@app.example")
                }
                activity.startActivity(intent)
            }
            1 -> {
                // The page title and address travel as the "title" and "url" extras of the bundle.
                val bundle = android.os.Bundle().apply {
                    putString("title", activity.getString(R.string.privacy))
                    putString(
                        "url",
                        "https://docs.example/privacy-policy"
                    )
                }
                activity.startActivity(android.content.Intent(activity, com.seltazo.candy.page.WebViewActivity::class.java).apply {
                    putExtras(bundle)
                })
            }
            2 -> {
                // Asks the package manager for this app's own package, and the returned name
                // becomes the id query of the store link.
                val pkgNm = com.seltazo.candy.CandyApp.mApp.packageManager.getPackageInfo(
                    com.seltazo.candy.CandyApp.mApp.packageName, android.content.pm.PackageManager.GET_ACTIVITIES
                ).packageName
                val intent = android.content.Intent("android.intent.action.VIEW").apply {
                    data = android.net.Uri.parse("https://play.google.com/store/apps/details?id=$pkgNm")
                }
                activity.startActivity(intent)
            }
            3 -> {
                val pkgNm = com.seltazo.candy.CandyApp.mApp.packageManager.getPackageInfo(
                    com.seltazo.candy.CandyApp.mApp.packageName, android.content.pm.PackageManager.GET_ACTIVITIES
                ).packageName
                val url = "https://play.google.com/store/apps/details?id=$pkgNm"
                // Sends the store link as plain text through a system chooser titled with the
                // share string.
                val intent = android.content.Intent("android.intent.action.SEND").apply {
                    type = "text/plain"
                    putExtra("android.intent.extra.TEXT", url)
                }
                activity.startActivity(
                    android.content.Intent.createChooser(intent, activity.getString(R.string.share))
                )
            }
            4 -> {
                // The tap is ignored unless the activity reports a stable state. When no network
                // is CONNECTED, a short toast replaces opening the location screen.
                if (activity.isStableState()) {
                    val connectivity = com.seltazo.candy.CandyApp.mApp.getSystemService("connectivity") as android.net.ConnectivityManager
                    val allNetworkInfo = connectivity.allNetworkInfo
                    val online = allNetworkInfo.any {
                        it.state == android.net.NetworkInfo.State.CONNECTED
                    }
                    if (!online) {
                        android.widget.Toast.makeText(
                            activity,
                            R.string.connect_network_tips,
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    com.seltazo.candy.base.BaseActivity.launchActivity(
                        activity, com.seltazo.candy.page.LocationChoiceActivity::class.java, null, null, 6, null
                    )
                }
            }
            else -> {
                activity.permissionLauncher.launch(null, null)
            }
        }
    }
}
