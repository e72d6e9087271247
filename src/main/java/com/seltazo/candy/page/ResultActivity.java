/*
 * Screen shown after a connect or disconnect finishes, with its layout bound to
 * ConnectedDataCache. The activity itself is the layout's click listener, and it only acts on the
 * back view.
 */
package com.seltazo.candy.page;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.candy.unlimitedfast.R;
import com.seltazo.candy.base.BaseActivity;

import app.connect.ConnectedDataCache;
import kotlin.jvm.internal.Intrinsics;
import ui.ResultBindingBase;

   public final class ResultActivity extends BaseActivity implements View.OnClickListener {
    public ResultBindingBase binding;

    @Override
    public Integer getLayoutId() {
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_result);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_result)");
        ResultBindingBase resultBinding = (ResultBindingBase)binding;
        Intrinsics.checkNotNullParameter(resultBinding, "<set-?>");
        // The binding is stored before getBinding is used on the next line, which would otherwise
        // throw.
        this.binding = resultBinding;
        this.getBinding().setLifecycleOwner(this);
        return null;
    }

    @Override
    public void initView() {
        // Passing the activity into the binding routes the layout's clicks to onClick below.
        this.getBinding().setClickListener(this);
    }

    @Override
    public void initData() {
        // Binds the shared cache instance, so the layout shows the same data that MainActivity
        // writes into it.
        this.getBinding().setCache(ConnectedDataCache.instance);
    }

    @Override
    public void onClick(View view) {
        Integer id;
        // A null view gives a null id and does nothing. Clicks on any view other than iv_back are
        // also ignored.
        if (view == null) {
            id = null;
        } else {
            id = view.getId();
        }
        if (id != null && id.intValue() == R.id.iv_back) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final ResultBindingBase getBinding() {
        ResultBindingBase resultBinding = this.binding;
        // Throws if this is called before getLayoutId has stored the binding.
        if (resultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            throw null;
        }

        return resultBinding;
    }
}
