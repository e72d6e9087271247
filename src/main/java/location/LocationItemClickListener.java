/*
 * Handles two unrelated clicks, chosen by constructor: a tap on a location row, and a tap that
 * opens or closes the main screen's slide menu. For a row, the adapter selection moves to the
 * tapped name at once. With no active connection the new server name and icon go straight to
 * ConnectedDataCache and the location screen closes. During a connection, a different server needs
 * confirmation through a dialog whose cancel, No and Sure listeners either restore the selection
 * or apply the switch.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.candy.unlimitedfast.R;
import com.seltazo.candy.page.LocationChoiceActivity;
import com.seltazo.candy.page.MainActivity;
import com.seltazo.candy.widget.SlideMenu;

import app.connect.ConnectedDataCache;

import ui.MainBinding;

public final class LocationItemClickListener implements View.OnClickListener {

    // 0: location list item, otherwise main screen menu toggle
    public final int kind;
    public final Object payload;
    public final Object target;


    /**
     * The menu case keeps the activity as target and the binding as payload; onClick casts them
     * back according to kind.
     */
    public LocationItemClickListener(MainActivity activity, MainBinding mainBinding) {
        this.kind = 1;
        this.target = activity;
        this.payload = mainBinding;
    }

    public LocationItemClickListener(LocationAdapter adapter, LocationUiBean locationUIBean) {
        this.kind = 0;
        this.target = adapter;
        this.payload = locationUIBean;
    }

    @Override
    public final void onClick(View view) {
        // Kind is 0 only from the adapter constructor; any other value takes the menu branch.
        switch (this.kind) {
            case 0:
            {
                LocationAdapter adapter = (LocationAdapter) this.target;
                LocationUiBean data = (LocationUiBean) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                String name = data.name;
                Intrinsics.checkNotNullParameter(name, "name");
                // The selection changes before any connection check, so the row is highlighted
                // even while the dialog waits; the No and cancel listeners reset it to the current
                // server name.
                adapter.selectedName = name;
                adapter.notifyDataSetChanged();
                // The adapter host's target must be a LocationChoiceActivity or this cast throws.
                LocationChoiceActivity activity = (LocationChoiceActivity) adapter.host.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ConnectedDataCache cache = ConnectedDataCache.instance;
                String it = data.name;
                // When connected and the tapped name equals the current server name, neither
                // branch runs, so the tap only refreshes the highlight.
                if (!ConnectedDataCache.isConnected) {
                    ConnectedDataCache.serverNameLive.setValue(it);
                    MutableLiveData<Integer> serverIconRes = ConnectedDataCache.serverIconRes;
                    // The icon starts as the default for null or unknown names; for example
                    // "Germany" becomes ic_n_circle_germany, while "Fast Server" keeps the
                    // default.
                    int iconRes = R.drawable.ic_native_circle_default;
                    if (it != null) {
                        switch (it) {
                            case "United States":
                                iconRes = R.drawable.ic_n_circle_unitedstates;
                                break;
                            case "France":
                                iconRes = R.drawable.ic_n_circle_france;
                                break;
                            case "Germany":
                                iconRes = R.drawable.ic_n_circle_germany;
                                break;
                            case "Japan":
                                iconRes = R.drawable.ic_n_circle_japan;
                                break;
                            case "United Kingdom":
                                iconRes = R.drawable.ic_n_circleunited_kingdom;
                                break;
                        }
                    }
                    serverIconRes.setValue(iconRes);
                    ConnectedDataCache.connectedState.setValue(true);
                    activity.finish();
                } else if (!Intrinsics.areEqual(ConnectedDataCache.serverNameLive.getValue(), it)) {
                    // Switching servers while connected needs confirmation
                    AlertDialog create = new AlertDialog.Builder(activity)
                            .setOnCancelListener(new LocationCancelListener(activity, cache))
                            .setMessage(R.string.disconnected_tips)
                            .setNegativeButton(R.string.com_no, new LocationNoClickListener(activity, cache))
                            .setPositiveButton(R.string.com_sure, new LocationConfirmListener(cache, data, activity))
                            .create();
                    create.show();
                    // Buttons exist only after show(), so colours are set afterwards. The negative
                    // button is No and the positive one Sure.
                    create.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.black_231F20));
                    create.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.yellow_EFB946));
                }
            }
            break;

            default:
                MainActivity activity = (MainActivity) this.target;
                MainBinding mainBinding = (MainBinding) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(mainBinding, "$this_run");
                // Menu taps are ignored unless the activity reports a stable state.
                if (activity.isStableState()) {
                    SlideMenu slideMenu = mainBinding.slideMenu;
                    // A settled menu is passed to settle(); an unsettled one gets the open-menu
                    // background on its content, scrolls to (0, 0) and is then marked settled, so
                    // the next tap takes the other branch.
                    if (slideMenu.isSettled) {
                        if (slideMenu.isSettled) {
                            slideMenu.settle();
                        }
                    } else {
                        if (!slideMenu.isSettled) {
                            ViewGroup viewGroup = slideMenu.contentView;
                            // When contentView is null only the scroll and the flag change.
                            if (viewGroup != null) {
                                viewGroup.setBackgroundResource(R.drawable.open_menu_home_bg);
                            }
                            slideMenu.smoothScrollTo(0, 0);
                            slideMenu.isSettled = true;
                        }
                    }
                }
            break;
        }
    }

}
