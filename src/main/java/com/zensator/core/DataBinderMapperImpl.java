/*
 * Maps the five layouts of this module to their generated ViewDataBinding classes. getDataBinder
 * turns the framework layout id into a local number from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the view's tag against the expected string, and builds the matching binding.
 * InnerLayoutIdLookup holds the same tag strings in reverse for getLayoutId, so both tables must
 * list the same layouts. The only dependency returned is the androidx base-adapter mapper.
 */
package com.zensator.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.zensator.core.databinding.ZensatorActivityContainerBindingImpl;
import com.zensator.core.databinding.ZensatorActivityWebviewBindingImpl;
import com.zensator.core.databinding.ZensatorLayoutBaseBottomSheetBindingImpl;
import com.zensator.core.databinding.ZensatorTermsAndConditionBindingImpl;
import com.zensator.core.databinding.ZensatorToolbarMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl  extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 5 and must stay nonzero, because 0 is what the lookup returns for
   * an unknown layout.
   */
  private static final int LAYOUT_DYNAMIXACTIVITYCONTAINER = 1;

  private static final int LAYOUT_DYNAMIXACTIVITYWEBVIEW = 2;

  private static final int LAYOUT_DYNAMIXLAYOUTBASEBOTTOMSHEET = 3;

  private static final int LAYOUT_DYNAMIXTERMSANDCONDITION = 4;

  private static final int LAYOUT_DYNAMIXTOOLBARMAIN = 5;

  /**
   * Initial capacity 5 matches the five entries added in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_activity_container, LAYOUT_DYNAMIXACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_activity_webview, LAYOUT_DYNAMIXACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_layout_base_bottom_sheet, LAYOUT_DYNAMIXLAYOUTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_terms_and_condition, LAYOUT_DYNAMIXTERMSANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_toolbar_main, LAYOUT_DYNAMIXTOOLBARMAIN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.zensator_toolbar_main gives 5, while a layout id from another module
    // gives 0 and the method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry a tag; a null tag throws before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the tag ending in _0; a view of zensator_toolbar_main tagged
        // "layout/zensator_toolbar_main_1" would reach the throw in its case.
        case  LAYOUT_DYNAMIXACTIVITYCONTAINER: {
          if("layout/zensator_activity_container_0".equals(tag)) {
            return new ZensatorActivityContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXACTIVITYWEBVIEW: {
          if("layout/zensator_activity_webview_0".equals(tag)) {
            return new ZensatorActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXLAYOUTBASEBOTTOMSHEET: {
          if("layout/zensator_layout_base_bottom_sheet_0".equals(tag)) {
            return new ZensatorLayoutBaseBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_layout_base_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXTERMSANDCONDITION: {
          if("layout/zensator_terms_and_condition_0".equals(tag)) {
            return new ZensatorTermsAndConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_terms_and_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMIXTOOLBARMAIN: {
          if("layout/zensator_toolbar_main_0".equals(tag)) {
            return new ZensatorToolbarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_toolbar_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/zensator_activity_webview_0" gives R.layout.zensator_activity_webview,
    // while a null or unlisted tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checks only that the first view of a known layout has a tag and never builds a binding, so
    // every call that does not throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is listed; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings checked in getDataBinder exactly, or getLayoutId and
     * getDataBinder will disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/zensator_activity_container_0", R.layout.zensator_activity_container);
      sKeys.put("layout/zensator_activity_webview_0", R.layout.zensator_activity_webview);
      sKeys.put("layout/zensator_layout_base_bottom_sheet_0", R.layout.zensator_layout_base_bottom_sheet);
      sKeys.put("layout/zensator_terms_and_condition_0", R.layout.zensator_terms_and_condition);
      sKeys.put("layout/zensator_toolbar_main_0", R.layout.zensator_toolbar_main);
    }
  }
}
