/*
 * Concrete splash binding. It adds nothing, so everything comes from SplashBinding.
 */
package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout ac_splash, which has no variables. */
public class SplashBindingImpl extends SplashBinding {
    public SplashBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
