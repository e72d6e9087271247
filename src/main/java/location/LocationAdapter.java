package location;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.candy.unlimitedfast.R;
import com.seltazo.candy.CandyApp;

import host.AdapterHost;

import java.util.ArrayList;

import ui.LocationItemBinding;

/**
 * Lists LocationUiBean rows. selectedName may name a server that has no row, in which case no row
 * is marked.
 */
public final class LocationAdapter extends RecyclerView.d_2 {

    public final AdapterHost host;
    public final ArrayList<LocationUiBean> items = new ArrayList<>();
    public String selectedName;

    @Override
    public int c() {
        return items.size();
    }

    @Override
    public void e(RecyclerView.z_2 holder, int position) {
        LocationViewHolder holder2 = (LocationViewHolder) holder;
        n.b_2.i(holder2, "holder");
        // Called per visible position. The row's selected flag is recomputed here from
        // selectedName each time.
        LocationUiBean data = this.items.get(position);
        n.b_2.h(data, "mData[position]");
        LocationUiBean it = data;
        n.b_2.i(it, "data");
        LocationItemBinding binding = holder2.binding;
        boolean z = n.b_2.b(this.selectedName, it.name);
        // This is overwritten on every bind, so setting selected elsewhere does not last. Change
        // selectedName instead.
        it.selected = z;
        binding.setData(it);
        binding.b();
        // A new listener per bind captures the bean now at this position.
        binding.itemLayout.setOnClickListener(new LocationItemClickListener(this, it));
    }

    @Override
    public RecyclerView.z_2 f(ViewGroup parent, int viewType) {
        n.b_2.i(parent, "parent");
        ViewDataBinding viewDataBinding = androidx.databinding.f_2.a(null, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locations, parent, false), R.layout.item_locations);
        n.b_2.h(viewDataBinding, "inflate(\n               \u2026      false\n            )");
        return new LocationViewHolder((LocationItemBinding) viewDataBinding);
    }

    public LocationAdapter(AdapterHost adapterHost) {
        this.host = adapterHost;
        // The starting selection comes from key "last_server_name" in preferences file "SPStr". A
        // missing or empty value falls back to "Fast Server".
        SharedPreferences sharedPreferences = CandyApp.getApp().getSharedPreferences("SPStr", 0);
        n.b_2.h(sharedPreferences, "CandyApp.mApp\n          \u2026r\", Context.MODE_PRIVATE)");
        String string = sharedPreferences.getString("last_server_name", "");
        if (string == null) {
            string = "";
        }
        this.selectedName = TextUtils.isEmpty(string) ? "Fast Server" : string;
    }


    public final class LocationViewHolder extends RecyclerView.z_2 {
        public final LocationItemBinding binding;

        public LocationViewHolder(LocationItemBinding locationItemBinding) {
            super(locationItemBinding.q);
            this.binding = locationItemBinding;
        }

    }
}
