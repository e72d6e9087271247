/*
 * Maps a layout resource id and its inflated root view to the matching generated binding class.
 * Each known layout is first turned into a small local constant through the lookup table, then the
 * root view's tag is checked against that layout's expected tag before a binding is built. Layouts
 * not in the table produce null, and mappers from libraries are reached through
 * collectDependencies.
 */
package com.seltazo.candy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.candy.unlimitedfast.R;

import java.util.ArrayList;
import java.util.List;

import ui.LocationChoiceBinding;
import ui.LocationItemBindingImpl;
import ui.MainBindingImpl;
import ui.ResultBinding;
import ui.SplashBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACLOCATIONSCHOICE = 1;

  private static final int LAYOUT_ACSPLASH = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYRESULT = 4;

  private static final int LAYOUT_ITEMLOCATIONS = 5;

  /**
   * Keys are R.layout ids and values are the constants 1 to 5. SparseIntArray.get returns 0 for a
   * missing key, which is why no constant uses 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_locations_choice, LAYOUT_ACLOCATIONSCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_splash, LAYOUT_ACSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_locations, LAYOUT_ITEMLOCATIONS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered id yields 0, fails the check below and ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Generated layouts tag their root view, so a missing tag means the view did not come from a
      // data-binding layout and fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACLOCATIONSCHOICE: {
          if("layout/ac_locations_choice_0".equals(tag)) {
            return new LocationChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_locations_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACSPLASH: {
          if("layout/ac_splash_0".equals(tag)) {
            return new SplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULT: {
          if("layout/activity_result_0".equals(tag)) {
            return new ResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCATIONS: {
          if("layout/item_locations_0".equals(tag)) {
            return new LocationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_locations is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a registered layout this overload only checks the tag and then
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper so that library layouts are resolved outside this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
