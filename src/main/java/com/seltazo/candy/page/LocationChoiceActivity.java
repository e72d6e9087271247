/*
 * Screen that lists the servers to pick from, in a two-column grid. getLayoutId inflates the data
 * binding layout and keeps the binding, and initView uses it to set up the list and the back
 * button. The list is built from the repository's servers, with one synthetic "Fast Server" entry
 * placed first.
 */
package com.seltazo.candy.page;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.candy.unlimitedfast.R;
import com.seltazo.candy.base.BaseActivity;
import com.seltazo.candy.bean.CandySerBean;

import app.connect.CandyServerRepository;
import host.AdapterHost;
import kotlin.jvm.internal.Intrinsics;
import location.ActivityBackClickListener;
import location.LocationAdapter;
import location.LocationUiBean;
import ui.LocationChoiceBindingBase;

import java.util.ArrayList;
import java.util.Objects;

   public final class LocationChoiceActivity extends BaseActivity {
    public static final int defaultCode = 0;
    public LocationChoiceBindingBase binding;
    /**
     * Built during construction, so the same adapter instance is attached in initView and refilled
     * there.
     */
    public final LocationAdapter adapter = new LocationAdapter(new AdapterHost(this));

   @Override
    public void initData() {}

    @Override
    public Integer getLayoutId() {
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.ac_locations_choice);
        Intrinsics.checkNotNullExpressionValue(binding,"setContentView(this, R.layout.ac_locations_choice)");
        // Returns null so that BaseActivity does not call setContentView a second time. The
        // binding now exists before initView runs.
        this.binding = (LocationChoiceBindingBase)binding;
        this.binding.setLifecycleOwner(this);
        return null;
    }

   @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void initView() {
        LocationChoiceBindingBase choiceBinding = this.binding;
        // Guards against initView running before getLayoutId has stored the binding.
        if (choiceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        choiceBinding.recyclerView.setAdapter(this.adapter);
        choiceBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        choiceBinding.backButton.setOnClickListener(new ActivityBackClickListener(this));
        LocationAdapter locationAdapter = this.adapter;
        ArrayList<CandySerBean> list = CandyServerRepository.getServers();
        ArrayList locations = new ArrayList();
        // The fast entry always comes first with an empty second field. With three servers, the
        // adapter ends up holding four items.
        locations.add(new LocationUiBean("Fast Server", ""));

        int size = list.size();
        for (int i = 0; i < size; ++i) {
            CandySerBean bean = list.get(i);
            Intrinsics.checkNotNullExpressionValue(bean, "list[i]");
            locations.add(new LocationUiBean(bean.getName(), bean.getCandy_con()));
        }

        Objects.requireNonNull(locationAdapter);
        Intrinsics.checkNotNullParameter(locations, "data");
        // Clearing before adding replaces the contents instead of appending, so calling this again
        // does not duplicate entries.
        locationAdapter.items.clear();
        locationAdapter.items.addAll(locations);
        locationAdapter.notifyDataSetChanged();
    }
}
