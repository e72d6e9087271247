package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout ac_splash, which has no variables. */
public class SplashBinding2 extends SplashBinding {
    public SplashBinding2(DataBindingComponent component, View root) {
        super(component, root);
    }
}
