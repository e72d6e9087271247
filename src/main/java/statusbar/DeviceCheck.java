/*
 * Gates status bar styling on API 23, where light status bar icons became available.
 */
package statusbar;

import android.os.Build;

/** Whether the status bar's colour and icons can be styled on this device. */
public final class DeviceCheck {
    public static boolean supportsStatusBarTint() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private DeviceCheck() {
    }
}
