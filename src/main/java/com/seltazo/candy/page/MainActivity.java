/*
 * Main screen that shows the proxy service state and sends state changes to the UI. Service
 * callbacks from ServiceConnector and changes to the service mode preference all end in
 * changeState. That method updates the connect button, the status text and the progress bar,
 * records the connection in ConnectedDataCache, and opens ResultActivity when a connect or
 * disconnect finishes while the screen is resumed. initData binds the service and registers for
 * preference changes, and onDestroy undoes both. The previous state is kept in a static field, so
 * it is shared by every instance.
 */
package com.seltazo.candy.page;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import com.candy.unlimitedfast.R;
import com.github.shadowsocks.bg.BaseService;
import com.seltazo.candy.CandyApp;
import com.seltazo.candy.base.BaseActivity;

import java.util.Objects;

import app.connect.ConnectedDataCache;
import contract.PermissionRequestContract;
import datastore.KeyValueStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import location.BindingObserver;
import location.ConnectingUiCoroutine;
import location.DisconnectingUiCoroutine;
import location.LocationItemClickListener;
import location.MainMenuClickListener;
import observer.ConnectedStateObserver;
import permission.PermissionResultCallback;
import preference.PreferenceListener;
import preference.PreferenceStore;
import preference.ProfileSettings;
import service.ServiceConnector;
import service.ServiceStatus;
import service.TrafficStats;
import ui.MainBinding;

public final class MainActivity extends BaseActivity
 implements ServiceConnector.Callback, PreferenceListener {
    /**
     * Created with true in the constructor. Its update interval is 500 ms between onStart and
     * onStop, and 0 otherwise.
     */
    public final ServiceConnector connection;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    public final ActivityResultLauncher<Void> permissionLauncher;
    public MainBinding binding;
    public final long initialDelayMs = 1000L;
    public final long timeoutMs = 3000L;
    public final int progressSteps = 100;
    /**
     * Computed in the constructor after the field initializers run: 3000 / 100 gives 30 ms.
     */
    public long progressStepMs;
    /**
     * Static, so it keeps its value when the activity is recreated. It starts as Idle, and
     * changeState compares the incoming state against it.
     */
    public static BaseService.State currentState = BaseService.State.Idle;

    @Override
    public Integer getLayoutId() {
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_main)");
        this.binding = (MainBinding)binding;
        this.binding.setLifecycleOwner(this);
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // getPackageInfo declares a checked exception. Any throwable is rethrown unchanged through
        // sneakyThrow.
        try {
            MainBinding dataBinding = this.binding;
            if (dataBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                throw null;
            }
            TextView versionText = dataBinding.versionText;
            PackageInfo packageInfo = CandyApp.mApp.getPackageManager().getPackageInfo(CandyApp.mApp.getPackageName(), PackageManager.GET_ACTIVITIES);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "packageInfo");
            // Shows "V" followed by versionName, for example "V1.2". A null versionName becomes
            // "Vnull".
            versionText.setText(Intrinsics.stringPlus("V", packageInfo.versionName));
            // The integer passed to MainMenuClickListener tells its actions apart. Indexes 0 to 5
            // are used across these buttons.
            dataBinding.settingsButton.setOnClickListener(new MainMenuClickListener(this, 0));
            dataBinding.shareButton.setOnClickListener(new MainMenuClickListener(this, 1));
            dataBinding.feedbackButton.setOnClickListener(new MainMenuClickListener(this, 2));
            dataBinding.aboutButton.setOnClickListener(new MainMenuClickListener(this, 3));
            dataBinding.serverButton.setOnClickListener(new LocationItemClickListener(this, dataBinding));
            dataBinding.hybridButton.setOnClickListener(new MainMenuClickListener(this, 4));
            dataBinding.connectButton.setOnClickListener(new MainMenuClickListener(this, 5));
            ConnectedDataCache cache = ConnectedDataCache.instance;
            // These observers are tied to this activity's lifecycle, so they stop when it is
            // destroyed.
            ConnectedDataCache.serverIconRes.observe(this, new BindingObserver(dataBinding, 0));
            ConnectedDataCache.serverNameLive.observe(this, new BindingObserver(dataBinding, 1));
            ConnectedDataCache.connectedState.observe(this, new ConnectedStateObserver(this, cache));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void changeState(BaseService.State newState) {
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("changeState: ", newState), "msg");
        switch(newState) {
            case Idle:
                showDisconnected();
                break;
            case Stopped: {
                showDisconnected();
                // ResultActivity opens only on a real Stopping to Stopped step while the screen is
                // resumed. Reaching Stopped from Idle does not open it.
                if (currentState == BaseService.State.Stopping && this.resumed) {
                    BaseActivity.launchActivity(this, ResultActivity.class, null, null, 6, null);
                }

                ConnectedDataCache cache = ConnectedDataCache.instance;
                cache.updateConnection(false);
                break;
            }
            case Stopping: {
                MainBinding dataBinding = this.binding;
                if (dataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                    throw null;
                }

                dataBinding.connectButton.setImageResource(R.drawable.ic_connecting);
                dataBinding.statusText.setText(R.string.connect_status_disconnecting_tips);
                // The coroutine runs in the lifecycle scope, so it is cancelled with the activity.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisconnectingUiCoroutine(dataBinding, this, null));
                break;
            }
            case Connecting: {
                MainBinding dataBinding = this.binding;
                if (dataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                    throw null;
                }

                dataBinding.connectButton.setImageResource(R.drawable.ic_connecting);
                dataBinding.statusText.setText(R.string.connect_status_connecting_tips);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectingUiCoroutine(dataBinding, this, null));
                break;
            }
            case Connected: {
                MainBinding dataBinding = this.binding;
                if (dataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                    throw null;
                }

                dataBinding.connectButton.setImageResource(R.drawable.ic_connected_btn);
                dataBinding.statusText.setText(R.string.connect_status_connected_tips);
                // Fills the bar to progressSteps, which is 100.
                dataBinding.progressBar.setProgress((float)this.progressSteps);
                // Connecting to Connected while resumed opens the result screen. Reaching
                // Connected straight from Idle, for example from an initial status report, does
                // not.
                if (currentState == BaseService.State.Connecting && this.resumed) {
                    BaseActivity.launchActivity(this, ResultActivity.class, null, null, 6, null);
                }

                ConnectedDataCache cache = ConnectedDataCache.instance;
                cache.updateConnection(true);
                break;
            }
            default:
                break;
        }
        // Updated only after the switch, so the cases above see the previous state. Moving this
        // earlier would stop the result screen from ever opening.
        currentState = newState;
    }

    public final void showDisconnected() {
        MainBinding dataBinding = this.binding;
        if (dataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            throw null;
        }
        dataBinding.connectButton.setImageResource(R.drawable.ic_disconnected);

        dataBinding.statusText.setText(R.string.connect_status_disconnected_tips);
        dataBinding.progressBar.setProgress(0.0F);
    }

    public final boolean isStableState() {
        // True for Idle, Connected and Stopped, and false while a transition is in progress.
        return currentState != BaseService.State.Connecting && currentState != BaseService.State.Stopping;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.connection.setUpdateInterval(500L);
    }

    @Override
    public void onStop() {
        this.connection.setUpdateInterval(0L);
        super.onStop();
    }

    @Override
    public void initData() {
        // Shows the disconnected UI before binding, so the screen is consistent until the service
        // reports its real state.
        changeState(BaseService.State.Idle);
        this.connection.connect(this, this);
        PreferenceStore store = ProfileSettings.store;
        Objects.requireNonNull(store);
        // Removed again in onDestroy. Without that, the static store would keep a reference to a
        // destroyed activity.
        store.listeners.add(this);
    }

    @Override
    public void onDestroy() {
        // Undoes initData: unbinds the service and leaves the store's listeners.
        this.connection.disconnect(this);
        ProfileSettings.store.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onServiceStatus(ServiceStatus status) {
        BaseService.State state;
        try {
            // The state number is used as an index into State.values(). A remote failure falls
            // back to Idle.
            state = BaseService.State.values()[status.getState()];
        } catch (RemoteException e) {
            state = BaseService.State.Idle;
        }

        changeState(state);
    }

    @Override
    public void onStateChanged(BaseService.State state, String profileName, String msg) {
        Intrinsics.checkNotNullParameter(state,"state");
        changeState(state);
    }

    @Override
    public void onServiceReset() {
        // A reset rebinds to the service by disconnecting first and then connecting again.
        this.connection.disconnect(this);
        this.connection.connect(this, this);
    }

    @Override
    public void onServiceDisconnected() {
        changeState(BaseService.State.Idle);
    }

    @Override
    public void onTrafficStats(long interval, TrafficStats stats) {
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(stats,  "stats");
    }

    @Override
    public void onUptimeUpdate(long uptime) {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onPreferenceChanged(KeyValueStore store, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter("store=" + store + " key=" + key, "msg");
        // Only the serviceMode key triggers a rebind. All other keys are ignored.
        if (Intrinsics.areEqual(key, "serviceMode")) {
            this.connection.disconnect(this);
            this.connection.connect(this, this);
        }
    }

    public MainActivity() {
        this.progressStepMs = this.timeoutMs / (long)this.progressSteps;
        this.connection = new ServiceConnector(true);

        this.permissionLauncher = registerForActivityResult(new PermissionRequestContract(1), new PermissionResultCallback(this));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
