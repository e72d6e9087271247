/*
 * Shows the location list in a RecyclerView and tracks the selected row by name. The constructor
 * seeds selectedName from the last server name in shared preferences. Each bind compares that name
 * with the item's name, stores the result in the item's selected flag and attaches a click
 * listener that changes the selection. Callers change items or selectedName and then call
 * notifyDataSetChanged to redraw.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.candy.unlimitedfast.R;
import com.seltazo.candy.CandyApp;

import host.AdapterHost;

import java.util.ArrayList;

import ui.LocationItemBinding;

public final class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    public final AdapterHost host;
    public final ArrayList<LocationUiBean> items = new ArrayList<>();
    public String selectedName;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LocationUiBean data = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(data, "mData[position]");
        LocationUiBean it = data;
        Intrinsics.checkNotNullParameter(it, "data");
        LocationItemBinding binding = holder.binding;
        // Selection is by name equality, so two items with the same name would both show as
        // selected.
        boolean selected = Intrinsics.areEqual(this.selectedName, it.name);
        // The flag is written before setData so the binding sees the current state, and
        // executePendingBindings applies it at once so a recycled row does not briefly show the
        // previous item's values.
        it.selected = selected;
        binding.setData(it);
        binding.executePendingBindings();
        binding.itemLayout.setOnClickListener(new LocationItemClickListener(this, it));
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_locations, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(\n               \u2026      false\n            )");
        return new LocationViewHolder((LocationItemBinding) viewDataBinding);
    }

    public LocationAdapter(AdapterHost adapterHost) {
        this.host = adapterHost;
        SharedPreferences sharedPreferences = CandyApp.mApp.getSharedPreferences("SPStr", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "CandyApp.mApp\n          \u2026r\", Context.MODE_PRIVATE)");
        // A missing or empty stored name, as before any server was saved, falls back to "Fast
        // Server" as the selection.
        String string = sharedPreferences.getString("last_server_name", "");
        if (string == null) {
            string = "";
        }
        this.selectedName = TextUtils.isEmpty(string) ? "Fast Server" : string;
    }


    public final class LocationViewHolder extends RecyclerView.ViewHolder {
        public final LocationItemBinding binding;

        public LocationViewHolder(LocationItemBinding locationItemBinding) {
            super(locationItemBinding.getRoot());
            this.binding = locationItemBinding;
        }

    }
}
