package host

import android.app.Activity

/** The screen that shows a list adapter's rows. */
class AdapterHost(@JvmField val target: Activity)
