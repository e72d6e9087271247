/*
 * Defers StatusBarHelper.apply until the decor view is attached to a window. Removing itself first
 * makes the styling run at most once per listener.
 */
package statusbar;

import android.view.View;
import android.view.Window;

/** Styles the status bar once the window's decor view is attached, then stops listening. */
public final class StatusBarAttachListener implements View.OnAttachStateChangeListener {
    private final Window window;

    public StatusBarAttachListener(Window window) {
        this.window = window;
    }

    @Override
    public void onViewAttachedToWindow(View decor) {
        decor.removeOnAttachStateChangeListener(this);
        StatusBarHelper.apply(window, decor);
    }

    @Override
    public void onViewDetachedFromWindow(View decor) {
    }
}
