/*
 * Binds the result screen's views to ConnectedDataCache's static values. setCache stores the cache
 * only as an on switch, because executeBindings reads the static fields. When a lifecycle owner is
 * set, setCache also observes the name and icon, so each change schedules a rebind.
 */
package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.candy.unlimitedfast.R;

import app.connect.ConnectedDataCache;

/**
 * Binding of layout activity_result: shows the cache's server name and icon, following their live
 * values while a lifecycle owner is set, and whether the VPN is connected.
 */
public class ResultBinding extends ResultBindingBase {
    private ConnectedDataCache cache;

    public ResultBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setCache(ConnectedDataCache cache) {
        this.cache = cache;
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) {
            // Observers are added only here, so setLifecycleOwner must come before setCache. Each
            // call adds further observers.
            ConnectedDataCache.serverNameLive.observe(owner, name -> requestRebind());
            ConnectedDataCache.serverIconRes.observe(owner, icon -> requestRebind());
        }
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    @Override
    protected void executeBindings() {
        if (cache != null) {
            tvServerName.setText(ConnectedDataCache.serverNameLive.getValue());
            ivServerIcon.setImageResource(ConnectedDataCache.serverIconRes.getValue());
            // isConnected is not observed, so the state text changes only when something else
            // triggers a rebind.
            tvState.setText(ConnectedDataCache.isConnected ? R.string.connect_status_connected_tips : R.string.connect_status_disconnected_tips);
        }
    }
}
