package com.seltazo.candy.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import statusbar.DeviceCheck;
import statusbar.RomInfo;
import statusbar.StatusBarAttachListener;
import statusbar.StatusBarHelper;

/**
 * Base screen. onCreate runs getLayoutId, initView, the status bar setup and initData, in that
 * order. Subclasses that bind in getLayoutId return null, so their binding exists before initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public boolean resumed;
    public abstract Integer getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null result makes getLayoutId run a second time. Implementations with side effects
        // return null to run once.
        if (getLayoutId() != null) {
            Integer layoutId = getLayoutId();
            Intrinsics.checkNotNull(layoutId);
            setContentView(layoutId.intValue());
        }
        initView();

        // Make the status bar translucent where the device supports it
        Window window = getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        boolean isEssential = RomInfo.brand.contains("essential");
        boolean translucent = true;
        // Essential devices below API 26 keep the default status bar.
        if (isEssential && sdkInt < 26) {
            translucent = false;
        }

        if (translucent) {
            if (DeviceCheck.supportsStatusBarTint()) {
                View decor = window.getDecorView();

                if (decor != null) {
                    // A decor view not yet attached is styled by the listener once it attaches.
                    // Otherwise it is styled at once.
                    if (!ViewCompat.isAttachedToWindow(decor)) {
                        decor.addOnAttachStateChangeListener(new StatusBarAttachListener(window));
                    } else {
                        StatusBarHelper.apply(window, decor);
                    }
                }
            }
            if (RomInfo.hasFeature(8)) {
                window.setFlags(67108864, 67108864);
            } else {
                TextUtils.isEmpty(RomInfo.romName);
                window.getDecorView().setSystemUiVisibility(1280);
                String[] names = RomInfo.names;
                String model = Build.MODEL;
                boolean darkStatusBar = (model != null && model.toLowerCase().contains("zuk z1")) || (model != null && model.toLowerCase().contains("zte c2016"));
                window.clearFlags(67108864);
                window.addFlags(Integer.MIN_VALUE);
                if (darkStatusBar) {
                    window.setStatusBarColor(1073741824);
                } else {
                    window.setStatusBarColor(0);
                }
            }
        }

            initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses read resumed to open another screen only while this one is in the foreground.
        this.resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    /**
     * Only activity and target reach the Intent. The other arguments are not read.
     */
    public static void launchActivity(BaseActivity activity, Class target, Bundle extras, Integer requestCode, int mask, Object marker) {
        activity.startActivity(new Intent(activity, target));
    }
}
