/*
 * Makes a window's status bar transparent and lays the content out behind it.
 */
package statusbar;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Lays the screen under a transparent status bar with light icons over the app's dark screens. */
public final class StatusBarHelper {
    public static void apply(Window window, View decor) {
        // ORs onto the existing flags, so other system UI settings survive.
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Clearing LIGHT_STATUS_BAR selects light icons.
        decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private StatusBarHelper() {
    }
}
