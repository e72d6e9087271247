/*
 * Concrete binding for the location chooser layout. It only passes the root to
 * LocationChoiceBindingBase, which finds the views.
 */
package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout ac_locations_choice, which has no variables. */
public class LocationChoiceBinding extends LocationChoiceBindingBase {
    public LocationChoiceBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
