/*
 * Base activity that fixes the order of setup for each screen: getLayoutId, then initView, then
 * the status bar setup, then initData. Subclasses in this document inflate through data binding
 * inside getLayoutId and return null, so the plain setContentView here is skipped. The status bar
 * is made translucent or transparent, depending on the ROM brand, ROM features, the SDK level and
 * the device model. The public resumed flag follows onResume and onPause, and subclasses read it
 * before starting a new screen.
 */
package com.seltazo.candy.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import statusbar.DeviceCheck;
import statusbar.RomInfo;
import statusbar.StatusBarAttachListener;
import statusbar.StatusBarHelper;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to true in onResume and to false in onPause. MainActivity checks it so that it opens a
     * result screen only while it is in the foreground.
     */
    public boolean resumed;
    public abstract Integer getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId runs once or twice here. Subclasses that do their inflation inside it must
        // return null, or their side effects run twice.
        if (getLayoutId() != null) {
            Integer layoutId = getLayoutId();
            Intrinsics.checkNotNull(layoutId);
            setContentView(layoutId.intValue());
        }
        // This runs before initData, so any views or bindings that initData uses must already
        // exist by this point.
        initView();

        // Make the status bar translucent where the device supports it
        Window window = getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        boolean isEssential = RomInfo.brand.contains("essential");
        boolean translucent = true;
        // On an "essential" brand ROM below Android O, all status bar changes are skipped.
        if (isEssential && sdkInt < Build.VERSION_CODES.O) {
            translucent = false;
        }

        if (translucent) {
            if (DeviceCheck.supportsStatusBarTint()) {
                View decor = window.getDecorView();

                if (decor != null) {
                    // The helper needs the decor view to be attached. If it is not attached yet,
                    // the work is deferred to an attach listener.
                    if (!ViewCompat.isAttachedToWindow(decor)) {
                        decor.addOnAttachStateChangeListener(new StatusBarAttachListener(window));
                    } else {
                        StatusBarHelper.apply(window, decor);
                    }
                }
            }
            // ROMs that only support the translucent flag get that flag. All others draw their own
            // transparent bar behind a layout that extends under the status bar.
            if (RomInfo.hasFeature(RomInfo.FEATURE_TRANSLUCENT_ONLY)) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                String model = Build.MODEL;
                // A null Build.MODEL counts as neither model.
                boolean darkStatusBar = (model != null && model.toLowerCase().contains("zuk z1")) || (model != null && model.toLowerCase().contains("zte c2016"));
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (darkStatusBar) {
                    window.setStatusBarColor(1073741824);
                } else {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }
        }

            initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    public static void launchActivity(BaseActivity activity, Class target, Bundle extras, Integer requestCode, int mask, Object marker) {
        // Starts target with a plain Intent built only from the calling activity and the class.
        activity.startActivity(new Intent(activity, target));
    }
}
