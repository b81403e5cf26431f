/*
 * Maps this module's data-binding layouts to their generated binding classes, as a
 * DataBinderMapper for the Android data binding library. A layout resource id is first turned into
 * a small local index (1 to 15) through INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder
 * then switches on that index, checks the root view's tag against the expected "layout/<name>_0"
 * string, and constructs the matching binding. getLayoutId goes the other way, from such a tag
 * back to a resource id through InnerLayoutIdLookup, and convertBrIdToString names binding
 * variable ids through InnerBrLookup. collectDependencies supplies further mappers for layouts
 * this one does not know.
 */
package com.dalbetra.brarilia.android.info;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.info.databinding.ActivityCustomerCareBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.ActivityExchangeRatesBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.ActivityForexContainerBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.ActivitySecurityAwarenessBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.FragmentCustomerCareBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.FragmentForexBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.FragmentForexV2BindingImpl;
import com.dalbetra.brarilia.android.info.databinding.FragmentForexV3BindingImpl;
import com.dalbetra.brarilia.android.info.databinding.FragmentStockBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.FragmentStockV2BindingImpl;
import com.dalbetra.brarilia.android.info.databinding.FragmentVideoTutorialListBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.InfoRowSecurityAwarenessBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.RowCustomerCareBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.RowForexListBindingImpl;
import com.dalbetra.brarilia.android.info.databinding.RowForexListV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is
   * reserved to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYCUSTOMERCARE = 1;

  private static final int LAYOUT_ACTIVITYEXCHANGERATES = 2;

  private static final int LAYOUT_ACTIVITYFOREXCONTAINER = 3;

  private static final int LAYOUT_ACTIVITYSECURITYAWARENESS = 4;

  private static final int LAYOUT_FRAGMENTCUSTOMERCARE = 5;

  private static final int LAYOUT_FRAGMENTFOREX = 6;

  private static final int LAYOUT_FRAGMENTFOREXV2 = 7;

  private static final int LAYOUT_FRAGMENTFOREXV3 = 8;

  private static final int LAYOUT_FRAGMENTSTOCK = 9;

  private static final int LAYOUT_FRAGMENTSTOCKV2 = 10;

  private static final int LAYOUT_FRAGMENTVIDEOTUTORIALLIST = 11;

  private static final int LAYOUT_INFOROWSECURITYAWARENESS = 12;

  private static final int LAYOUT_ROWCUSTOMERCARE = 13;

  private static final int LAYOUT_ROWFOREXLIST = 14;

  private static final int LAYOUT_ROWFOREXLISTV2 = 15;

  /**
   * Keyed by R.layout resource id and valued by the local indices above; the capacity of 15
   * matches the fifteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // A layout needs an entry here, a case in getDataBinder and a tag in InnerLayoutIdLookup. With
    // the entry here but no case, getDataBinder returns null. With a case but no entry here, the
    // case is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_care, LAYOUT_ACTIVITYCUSTOMERCARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_rates, LAYOUT_ACTIVITYEXCHANGERATES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forex_container, LAYOUT_ACTIVITYFOREXCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_awareness, LAYOUT_ACTIVITYSECURITYAWARENESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_care, LAYOUT_FRAGMENTCUSTOMERCARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forex, LAYOUT_FRAGMENTFOREX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forex_v2, LAYOUT_FRAGMENTFOREXV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forex_v3, LAYOUT_FRAGMENTFOREXV3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock, LAYOUT_FRAGMENTSTOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_v2, LAYOUT_FRAGMENTSTOCKV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_tutorial_list, LAYOUT_FRAGMENTVIDEOTUTORIALLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_row_security_awareness, LAYOUT_INFOROWSECURITYAWARENESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_customer_care, LAYOUT_ROWCUSTOMERCARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_forex_list, LAYOUT_ROWFOREXLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_forex_list_v2, LAYOUT_ROWFOREXLISTV2);
  }

  /**
   * Returns further mappers to be consulted alongside this one: the library's base adapters mapper
   * and one from the core module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view in three steps: resource id to local index, then a
   * tag check, then construction of the generated class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.fragment_forex gives 6 and reaches the fragment_forex case. Any id not
    // put in the static block gives the default 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag records which layout was inflated. A known layout with no tag cannot
      // be matched to a binding, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCUSTOMERCARE: {
          // Only the exact "_0" tag for this layout is accepted. Any other tag, even one belonging
          // to another known layout, throws IllegalArgumentException that includes the received
          // tag.
          if ("layout/activity_customer_care_0".equals(tag)) {
            return new ActivityCustomerCareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_care is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGERATES: {
          if ("layout/activity_exchange_rates_0".equals(tag)) {
            return new ActivityExchangeRatesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_rates is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOREXCONTAINER: {
          if ("layout/activity_forex_container_0".equals(tag)) {
            return new ActivityForexContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forex_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITYAWARENESS: {
          if ("layout/activity_security_awareness_0".equals(tag)) {
            return new ActivitySecurityAwarenessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_awareness is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERCARE: {
          if ("layout/fragment_customer_care_0".equals(tag)) {
            return new FragmentCustomerCareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_care is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOREX: {
          if ("layout/fragment_forex_0".equals(tag)) {
            return new FragmentForexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forex is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOREXV2: {
          if ("layout/fragment_forex_v2_0".equals(tag)) {
            return new FragmentForexV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forex_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOREXV3: {
          if ("layout/fragment_forex_v3_0".equals(tag)) {
            return new FragmentForexV3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forex_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCK: {
          if ("layout/fragment_stock_0".equals(tag)) {
            return new FragmentStockBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKV2: {
          if ("layout/fragment_stock_v2_0".equals(tag)) {
            return new FragmentStockV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_v2 is invalid. Received: " + tag);
        }
        // Every case follows the same pattern: compare the tag, construct on a match, otherwise
        // throw. Only the layout name and the binding class change.
        case  LAYOUT_FRAGMENTVIDEOTUTORIALLIST: {
          if ("layout/fragment_video_tutorial_list_0".equals(tag)) {
            return new FragmentVideoTutorialListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_tutorial_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOROWSECURITYAWARENESS: {
          if ("layout/info_row_security_awareness_0".equals(tag)) {
            return new InfoRowSecurityAwarenessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for info_row_security_awareness is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCUSTOMERCARE: {
          if ("layout/row_customer_care_0".equals(tag)) {
            return new RowCustomerCareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_customer_care is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFOREXLIST: {
          if ("layout/row_forex_list_0".equals(tag)) {
            return new RowForexListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_forex_list is invalid. Received: " + tag);
        }
        // Last of the fifteen cases. An index with no case falls out of the switch to the null
        // return.
        case  LAYOUT_ROWFOREXLISTV2: {
          if ("layout/row_forex_list_v2_0".equals(tag)) {
            return new RowForexListV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_forex_list_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not registered in INTERNAL_LAYOUT_ID_LOOKUP or its index
    // has no case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers see 0 for "not found"
    // either way.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/row_forex_list_0" gives R.layout.row_forex_list. The lookup yields null
    // for unknown tags, so it is checked before unboxing to avoid a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a layout given as several root views. Null or empty arrays return null at once,
   * so views[0] is never read out of bounds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a known layout whose first view has no tag
      // throws. There is no switch after the check, so every path that does not throw returns
      // null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a binding variable id into its name. Ids outside 0 to 4 return null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested so that its table is filled only when convertBrIdToString first touches it, following
   * Java's class initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0, "_all", stands for every variable at once; ids 1 to 4 are the individual variable
      // names this mapper can report.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountBalance");
      sKeys.put(2, "hideShowBalance");
      sKeys.put(3, "hideShowBalanceVm");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Nested so that the tag map is built on the first getLayoutId call rather than when the mapper
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Tag string to layout resource id: the reverse of the tag checks in getDataBinder. Sized for
     * the fifteen entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Keys must match the strings compared in getDataBinder exactly, including the "layout/"
      // prefix and the "_0" suffix. Otherwise getLayoutId returns 0 for a layout getDataBinder
      // accepts.
      sKeys.put("layout/activity_customer_care_0", com.dalbetra.brarilia.android.info.R.layout.activity_customer_care);
      sKeys.put("layout/activity_exchange_rates_0", com.dalbetra.brarilia.android.info.R.layout.activity_exchange_rates);
      sKeys.put("layout/activity_forex_container_0", com.dalbetra.brarilia.android.info.R.layout.activity_forex_container);
      sKeys.put("layout/activity_security_awareness_0", com.dalbetra.brarilia.android.info.R.layout.activity_security_awareness);
      sKeys.put("layout/fragment_customer_care_0", com.dalbetra.brarilia.android.info.R.layout.fragment_customer_care);
      sKeys.put("layout/fragment_forex_0", com.dalbetra.brarilia.android.info.R.layout.fragment_forex);
      sKeys.put("layout/fragment_forex_v2_0", com.dalbetra.brarilia.android.info.R.layout.fragment_forex_v2);
      sKeys.put("layout/fragment_forex_v3_0", com.dalbetra.brarilia.android.info.R.layout.fragment_forex_v3);
      sKeys.put("layout/fragment_stock_0", com.dalbetra.brarilia.android.info.R.layout.fragment_stock);
      sKeys.put("layout/fragment_stock_v2_0", com.dalbetra.brarilia.android.info.R.layout.fragment_stock_v2);
      sKeys.put("layout/fragment_video_tutorial_list_0", com.dalbetra.brarilia.android.info.R.layout.fragment_video_tutorial_list);
      sKeys.put("layout/info_row_security_awareness_0", com.dalbetra.brarilia.android.info.R.layout.info_row_security_awareness);
      sKeys.put("layout/row_customer_care_0", com.dalbetra.brarilia.android.info.R.layout.row_customer_care);
      sKeys.put("layout/row_forex_list_0", com.dalbetra.brarilia.android.info.R.layout.row_forex_list);
      sKeys.put("layout/row_forex_list_v2_0", com.dalbetra.brarilia.android.info.R.layout.row_forex_list_v2);
    }
  }
}
