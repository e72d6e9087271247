package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_main, which has no variables. */
public class MainBinding2 extends MainBinding {
    public MainBinding2(DataBindingComponent component, View root) {
        super(component, root);
    }
}
