/*
 * Resolves a layout id to its binding for DataBindingUtil by asking each registered mapper in turn
 * and returning the first non-null answer. The constructor registers the app package's mapper and
 * then every mapper it reports as a dependency, so the order of the list is the order of the
 * queries. A layout id that no mapper knows yields null.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's entry mapper, which DataBindingUtil uses: it asks com.seltazo.candy.DataBinderMapperImpl
 * and the mappers it depends on, in that order, for a layout's binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final List<DataBinderMapper> mappers = new ArrayList<>();

    DataBinderMapperImpl() {
        add(new com.seltazo.candy.DataBinderMapperImpl());
    }

    private void add(DataBinderMapper mapper) {
        mappers.add(mapper);
        // Dependencies are added depth first, right after the mapper that reports them. A
        // dependency reported twice is added twice and asked twice.
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
