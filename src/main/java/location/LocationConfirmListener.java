/*
 * Confirms a server switch from the dialog. It publishes the chosen name and a matching icon to
 * ConnectedDataCache, sets the connected state to true, then closes the dialog and the location
 * screen.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import com.candy.unlimitedfast.R;
import com.seltazo.candy.page.LocationChoiceActivity;

import app.connect.ConnectedDataCache;

public final class LocationConfirmListener implements DialogInterface.OnClickListener {

    public final LocationUiBean data;
    public final LocationChoiceActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConnectedDataCache cache = ConnectedDataCache.instance;
        int drawable;
        Intrinsics.checkNotNullParameter(cache, "$this_run");
        Intrinsics.checkNotNullParameter(data, "$it");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ConnectedDataCache.serverNameLive.setValue(data.name);
        MutableLiveData<Integer> serverIconRes = ConnectedDataCache.serverIconRes;
        // Maps the five known country names to their circle icons; null or any other name, such as
        // "Fast Server", gets the default icon. For example "Japan" gives ic_n_circle_japan.
        // LocationItemClickListener holds the same table, so both must change together.
        if (data.name != null) {
            switch (data.name) {
                case "United States":
                    drawable = R.drawable.ic_n_circle_unitedstates;
                    break;
                case "France":
                    drawable = R.drawable.ic_n_circle_france;
                    break;
                case "Germany":
                    drawable = R.drawable.ic_n_circle_germany;
                    break;
                case "Japan":
                    drawable = R.drawable.ic_n_circle_japan;
                    break;
                case "United Kingdom":
                    drawable = R.drawable.ic_n_circleunited_kingdom;
                    break;
                default:
                    drawable = R.drawable.ic_native_circle_default;
                    break;
            }
        } else {
            drawable = R.drawable.ic_native_circle_default;
        }
        serverIconRes.setValue(drawable);
        // This matches the not-connected click path, which also sets connectedState to true;
        // finish() runs after the dialog is dismissed and leaves the location screen.
        ConnectedDataCache.connectedState.setValue(true);
        dialog.dismiss();
        activity.finish();
    }

    public LocationConfirmListener(ConnectedDataCache connectedDataCache, LocationUiBean locationUIBean, LocationChoiceActivity locationChoiceActivity) {
        this.data = locationUIBean;
        this.activity = locationChoiceActivity;
    }

}
