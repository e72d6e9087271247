/*
 * Concrete main screen binding. It has no variables, so nothing is rebound and all the work is in
 * MainBinding.
 */
package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout activity_main, which has no variables. */
public class MainBindingImpl extends MainBinding {
    public MainBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
