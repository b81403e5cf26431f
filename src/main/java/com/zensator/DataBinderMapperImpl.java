/*
 * Maps a view's layout resource and string tag to its generated ViewDataBinding for the one layout
 * this module lists, zensator_modsign_activity. getDataBinder first turns the layout id into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag before building
 * the binding. Any other layout gives null, and collectDependencies lists the base-adapter mapper
 * and the com.zensator.core mapper. getLayoutId and convertBrIdToString are reverse lookups in
 * static tables.
 */
package com.zensator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.zensator.databinding.ZensatorModsignActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl  extends DataBinderMapper {
  private static final int LAYOUT_DYNAMIXMODSIGNACTIVITY = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so
    // getDataBinder treats any value above 0 as a known layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zensator_modsign_activity, LAYOUT_DYNAMIXMODSIGNACTIVITY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensator.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, since the layout cannot be confirmed without it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DYNAMIXMODSIGNACTIVITY: {
          // The tag must equal the string InnerLayoutIdLookup maps to this layout; a known layout
          // id with any other tag throws instead of returning null.
          if("layout/zensator_modsign_activity_0".equals(tag)) {
            return new ZensatorModsignActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zensator_modsign_activity is invalid. Received: " + tag);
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Checks only that the first view of a known layout has a tag and never builds a binding, so
   * every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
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
    // Only id 0 ("_all") is in the table; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/zensator_modsign_activity_0", R.layout.zensator_modsign_activity);
    }
  }
}
