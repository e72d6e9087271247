/*
 * Finds the result screen's views by id from the root once, and declares the two setters that
 * ResultBinding implements.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.candy.unlimitedfast.R;

import app.connect.ConnectedDataCache;

/** Views and variables of layout activity_result. */
public abstract class ResultBindingBase extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivServerIcon;
    public final TextView tvServerName;
    public final TextView tvState;

    protected ResultBindingBase(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.iv_back);
        ivServerIcon = root.findViewById(R.id.iv_server_icon);
        tvServerName = root.findViewById(R.id.tv_server_name);
        tvState = root.findViewById(R.id.tv_state);
    }

    /**
     * The bindings run only once a cache has been set.
     */
    public abstract void setCache(ConnectedDataCache cache);

    /**
     * The listener is attached to the back button only.
     */
    public abstract void setClickListener(View.OnClickListener listener);
}
