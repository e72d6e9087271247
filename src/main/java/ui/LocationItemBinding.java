/*
 * Abstract binding for one server row. It finds the row container and the name label by id, and
 * leaves setData to the subclass that renders a LocationUiBean.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.candy.unlimitedfast.R;

import location.LocationUiBean;

/** Views and variable of layout item_locations: one server row. */
public abstract class LocationItemBinding extends ViewDataBinding {
    public final View itemLayout;
    public final TextView nameText;

    protected LocationItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        itemLayout = root.findViewById(R.id.item_layout);
        nameText = root.findViewById(R.id.name_text);
    }

    public abstract void setData(LocationUiBean data);
}
