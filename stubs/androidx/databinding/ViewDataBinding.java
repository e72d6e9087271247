/*
 * Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding (no registry serves the
 * runtime). A binding holds its layout's root; variables set on it are shown by executeBindings,
 * which runs on executePendingBindings or on the next turn of the main looper.
 */
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View root;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private final Runnable rebind = this::executePendingBindings;

    protected ViewDataBinding(DataBindingComponent component, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Marks the bound values as changed; they are shown on the next turn of the main looper. */
    protected void requestRebind() {
        // Posts a rebind even when the lifecycle owner is not started, unlike the library, which
        // waits for it and schedules on the next Choreographer frame.
        if (!pendingRebind) {
            pendingRebind = true;
            root.post(rebind);
        }
    }

    public void executePendingBindings() {
        if (pendingRebind) {
            pendingRebind = false;
            root.removeCallbacks(rebind);
            executeBindings();
        }
    }

    /** Shows the binding's variables in its views; layouts without variables have nothing to show. */
    protected void executeBindings() {
    }
}
