/*
 * Holds the chooser layout's back button and server list, looked up by id from the root once, when
 * the binding is built.
 */
package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.candy.unlimitedfast.R;

/** Views of layout ac_locations_choice. */
public abstract class LocationChoiceBindingBase extends ViewDataBinding {
    public final View backButton;
    public final RecyclerView recyclerView;

    protected LocationChoiceBindingBase(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null for an id the layout lacks, and these final fields keep that
        // null.
        backButton = root.findViewById(R.id.back_button);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
