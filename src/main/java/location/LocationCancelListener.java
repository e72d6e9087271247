/*
 * When the switch-server dialog is cancelled, resets the list selection to the current server name
 * in ConnectedDataCache and redraws the list, leaving the connection untouched.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.seltazo.candy.page.LocationChoiceActivity;

import app.connect.ConnectedDataCache;

import java.util.Objects;

public final class LocationCancelListener implements DialogInterface.OnCancelListener {

    public final LocationChoiceActivity activity;

    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String name2 = ConnectedDataCache.serverNameLive.getValue();
        // A null current name throws here, so cancelling must only be possible once a server name
        // has been set.
        Intrinsics.checkNotNull(name2);
        String it = name2;
        // Restore the selection to the server that is still in use
        LocationAdapter adapter = activity.adapter;
        Objects.requireNonNull(adapter);
        adapter.selectedName = it;
        adapter.notifyDataSetChanged();
    }

    public LocationCancelListener(LocationChoiceActivity locationChoiceActivity, ConnectedDataCache connectedDataCache) {
        this.activity = locationChoiceActivity;
    }

}
