/*
 * Renders a LocationUiBean into a server row's label and selected state.
 */
package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import location.LocationUiBean;

/** Binding of layout item_locations: shows the row's name and whether it is the selected one. */
public class LocationItemBindingImpl extends LocationItemBinding {
    private LocationUiBean data;

    public LocationItemBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setData(LocationUiBean data) {
        this.data = data;
        // requestRebind defers executeBindings until later, so several setData calls in a row
        // render only the last one.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Before any setData, or after setData(null), the views keep their previous content.
        if (data != null) {
            nameText.setText(data.name);
            itemLayout.setSelected(data.selected);
        }
    }
}
