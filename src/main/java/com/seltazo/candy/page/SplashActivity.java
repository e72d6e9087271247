/*
 * Splash screen that records its start time, runs its start and loading coroutines, and later
 * leaves through navigateWhenReady. The splash is shown for at least minDisplayMs. Leaving earlier
 * is deferred to ToMainCoroutine. Back presses are swallowed, so the splash can only leave by its
 * own timing.
 */
package com.seltazo.candy.page;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import com.candy.unlimitedfast.R;
import com.seltazo.candy.CandyApp;
import com.seltazo.candy.base.BaseActivity;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import location.LoadDataCoroutine;
import location.StartAnimatorCoroutine;
import location.ToMainCoroutine;
import ui.SplashBinding;

public final class SplashActivity extends BaseActivity {
    public SplashBinding binding;

    public final long minDisplayMs = 1000L;
    public final long maxDisplayMs = 2000L;
    public final int progressSteps = 100;
    /**
     * Stays at -1 until initView records the real start time.
     */
    public long startTimeMs = -1L;
    /**
     * Set in the constructor: 2000 / 100 gives 20 ms.
     */
    public long progressStepMs;
    public boolean isHotReboot;

    @Override
    public Integer getLayoutId() {
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.ac_splash);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.ac_splash)");
        this.binding = (SplashBinding)binding;
        this.binding.setLifecycleOwner(this);
        return null;
    }

    @Override
    public void initView() {
        this.startTimeMs = System.currentTimeMillis();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartAnimatorCoroutine(this, null));
    }

    @Override
    public void initData() {
        // Defaults to false when the launching intent does not carry the extra.
        this.isHotReboot = getIntent().getBooleanExtra("isHotReboot", false);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataCoroutine(this, null));
    }

    @Override
    public void onBackPressed() {
    }

    public static final void navigateWhenReady(SplashActivity activity) {
        Objects.requireNonNull(activity);
        // With a start time of 0, a call at 400 ms launches ToMainCoroutine. A call at 1200 ms
        // fills the bar and finishes the splash.
        if (System.currentTimeMillis() - activity.startTimeMs >= activity.minDisplayMs) {
            SplashBinding splashBinding = activity.binding;
            if (splashBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                throw null;
            }

            splashBinding.progressBar.setProgress(100.0F);
            // MainActivity starts only when the app is initialized and this is not a hot reboot.
            // In every other case, the splash just finishes.
            if (CandyApp.isInitialized && !activity.isHotReboot) {
                BaseActivity.launchActivity(activity, MainActivity.class, null, null, 6, null);
            }

            activity.finish();
        } else {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToMainCoroutine(activity, null));
        }
    }

    public SplashActivity() {
        this.progressStepMs = this.maxDisplayMs / (long)this.progressSteps;
    }
}
