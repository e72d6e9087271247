/*
 * Declines a server switch: the list selection goes back to the name currently held in
 * ConnectedDataCache, the list redraws, and the dialog closes while the location screen stays
 * open.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.seltazo.candy.page.LocationChoiceActivity;

import app.connect.ConnectedDataCache;

import java.util.Objects;

public final class LocationNoClickListener implements DialogInterface.OnClickListener {

    public final LocationChoiceActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String name = ConnectedDataCache.serverNameLive.getValue();
        // A null current server name throws here, before the dialog is dismissed.
        Intrinsics.checkNotNull(name);
        String it = name;
        // Restore the selection to the server that is still in use
        LocationAdapter adapter = activity.adapter;
        Objects.requireNonNull(adapter);
        adapter.selectedName = it;
        adapter.notifyDataSetChanged();
        // Unlike the confirm path, finish() is not called, so the user can pick another location.
        dialog.dismiss();
    }

    public LocationNoClickListener(LocationChoiceActivity locationChoiceActivity, ConnectedDataCache connectedDataCache) {
        this.activity = locationChoiceActivity;
    }

}
