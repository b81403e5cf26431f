/*
 * Turns inflated views into generated binding objects for ten layouts of this module. A layout
 * resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 10.
 * The root view's tag must then match an exact "layout/<name>_0" string before the matching
 * BindingImpl is built; unknown ids give null, and a missing or wrong tag throws. getLayoutId runs
 * the other way, from tag string to resource id, and convertBrIdToString names binding variable
 * ids. The two lookup tables and the switch must list the same layouts, or a layout will resolve
 * in one direction but not the other.
 */
package com.dalbetra.brarilia.android.scan_to_pay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.databinding.f_2;

import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentPersonalizeQrPayViaBottomsheetBindingImpl;
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentQrLoginVerificationBindingImpl;
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentScan2PayBindingImpl;
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentScan2PayLoginBindingImpl;
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentScan2PayLoginWithCurveBindingImpl;
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentScan2PayLoginWithCurveV2BindingImpl;
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentScan2PayNfcBindingImpl;
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentScanOrShareBindingImpl;
import com.dalbetra.brarilia.android.scan_to_pay.databinding.ItemBottomSheetPayViaMenuListBindingImpl;
import com.dalbetra.brarilia.android.scan_to_pay.databinding.PersonalizeQrOptionBottomSheetFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state; all lookup data is static and filled once, when the class or its nested
 * holder classes are first initialised.
 */
public class DataBinderMapperImpl extends e_2 {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * stay free to mean "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTPERSONALIZEQRPAYVIABOTTOMSHEET = 1;

  private static final int LAYOUT_FRAGMENTQRLOGINVERIFICATION = 2;

  private static final int LAYOUT_FRAGMENTSCAN2PAY = 3;

  private static final int LAYOUT_FRAGMENTSCAN2PAYLOGIN = 4;

  private static final int LAYOUT_FRAGMENTSCAN2PAYLOGINWITHCURVE = 5;

  private static final int LAYOUT_FRAGMENTSCAN2PAYLOGINWITHCURVEV2 = 6;

  private static final int LAYOUT_FRAGMENTSCAN2PAYNFC = 7;

  private static final int LAYOUT_FRAGMENTSCANORSHARE = 8;

  private static final int LAYOUT_ITEMBOTTOMSHEETPAYVIAMENULIST = 9;

  private static final int LAYOUT_PERSONALIZEQROPTIONBOTTOMSHEETFRAGMENT = 10;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the capacity of 10
   * matches the ten entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Each resource id gets exactly one local number; a layout added here also needs a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personalize_qr_pay_via_bottomsheet, LAYOUT_FRAGMENTPERSONALIZEQRPAYVIABOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_login_verification, LAYOUT_FRAGMENTQRLOGINVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_2_pay, LAYOUT_FRAGMENTSCAN2PAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_2_pay_login, LAYOUT_FRAGMENTSCAN2PAYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_2_pay_login_with_curve, LAYOUT_FRAGMENTSCAN2PAYLOGINWITHCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_2_pay_login_with_curve_v2, LAYOUT_FRAGMENTSCAN2PAYLOGINWITHCURVEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_2_pay_nfc, LAYOUT_FRAGMENTSCAN2PAYNFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_or_share, LAYOUT_FRAGMENTSCANORSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_sheet_pay_via_menu_list, LAYOUT_ITEMBOTTOMSHEETPAYVIAMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalize_qr_option_bottom_sheet_fragment, LAYOUT_PERSONALIZEQROPTIONBOTTOMSHEETFRAGMENT);
  }

  /**
   * Returns a new list on each call, holding four freshly created mappers from other modules in
   * the order they are added.
   */
  @Override
  public List<e_2> collectDependencies() {
    ArrayList<e_2> result = new ArrayList<e_2>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensator.DataBinderMapperImpl());
    result.add(new com.zensator.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: layoutId R.layout.fragment_scan_2_pay maps to 3, the tag must then equal
   * "layout/fragment_scan_2_pay_0", and a FragmentScan2PayBindingImpl over that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(f_2 component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids not in the table come back as 0 and skip straight to the null return without touching
    // the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read only for this module's layouts; a null tag throws a RuntimeException
      // rather than falling through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 10 has a case, and each case either returns a binding or
      // throws, so only unknown layouts reach the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPERSONALIZEQRPAYVIABOTTOMSHEET: {
          if("layout/fragment_personalize_qr_pay_via_bottomsheet_0".equals(tag)) {
            return new FragmentPersonalizeQrPayViaBottomsheetBindingImpl(component, view);
          }
          // A tag that is present but not the exact expected string, such as one belonging to
          // another layout, fails here, and the received value goes into the message.
          throw new IllegalArgumentException("The tag for fragment_personalize_qr_pay_via_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRLOGINVERIFICATION: {
          if("layout/fragment_qr_login_verification_0".equals(tag)) {
            return new FragmentQrLoginVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_login_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN2PAY: {
          if("layout/fragment_scan_2_pay_0".equals(tag)) {
            return new FragmentScan2PayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_2_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN2PAYLOGIN: {
          if("layout/fragment_scan_2_pay_login_0".equals(tag)) {
            return new FragmentScan2PayLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_2_pay_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN2PAYLOGINWITHCURVE: {
          if("layout/fragment_scan_2_pay_login_with_curve_0".equals(tag)) {
            return new FragmentScan2PayLoginWithCurveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_2_pay_login_with_curve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN2PAYLOGINWITHCURVEV2: {
          if("layout/fragment_scan_2_pay_login_with_curve_v2_0".equals(tag)) {
            return new FragmentScan2PayLoginWithCurveV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_2_pay_login_with_curve_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN2PAYNFC: {
          if("layout/fragment_scan_2_pay_nfc_0".equals(tag)) {
            return new FragmentScan2PayNfcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_2_pay_nfc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANORSHARE: {
          if("layout/fragment_scan_or_share_0".equals(tag)) {
            return new FragmentScanOrShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_or_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMSHEETPAYVIAMENULIST: {
          if("layout/item_bottom_sheet_pay_via_menu_list_0".equals(tag)) {
            return new ItemBottomSheetPayViaMenuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_sheet_pay_via_menu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALIZEQROPTIONBOTTOMSHEETFRAGMENT: {
          if("layout/personalize_qr_option_bottom_sheet_fragment_0".equals(tag)) {
            return new PersonalizeQrOptionBottomSheetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personalize_qr_option_bottom_sheet_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its layout resource id; for example,
   * "layout/fragment_scan_or_share_0" gives R.layout.fragment_scan_or_share, while null or
   * unmatched tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only when an entry exists, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Array variant: a null or empty array gives null, and for a known layout only the first view's
   * tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(f_2 component, View[] views, int layoutId) {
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
    // Whether the layout is known or not, this variant yields null once the tag check passes.
    return null;
  }

  /**
   * Returns null for any id outside 0 to 4, since SparseArray.get yields null for a missing key;
   * for example, 2 gives "hideShowBalance".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A nested holder, so the table is built through JVM class initialisation on first use of
   * convertBrIdToString rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "accountBalance");
      sKeys.put(2, "hideShowBalance");
      sKeys.put(3, "hideShowBalanceVm");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Uses the same lazy holder approach; its keys are the exact tag strings that getDataBinder
   * compares against, so both must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/fragment_personalize_qr_pay_via_bottomsheet_0", R.layout.fragment_personalize_qr_pay_via_bottomsheet);
      sKeys.put("layout/fragment_qr_login_verification_0", R.layout.fragment_qr_login_verification);
      sKeys.put("layout/fragment_scan_2_pay_0", R.layout.fragment_scan_2_pay);
      sKeys.put("layout/fragment_scan_2_pay_login_0", R.layout.fragment_scan_2_pay_login);
      sKeys.put("layout/fragment_scan_2_pay_login_with_curve_0", R.layout.fragment_scan_2_pay_login_with_curve);
      sKeys.put("layout/fragment_scan_2_pay_login_with_curve_v2_0", R.layout.fragment_scan_2_pay_login_with_curve_v2);
      sKeys.put("layout/fragment_scan_2_pay_nfc_0", R.layout.fragment_scan_2_pay_nfc);
      sKeys.put("layout/fragment_scan_or_share_0", R.layout.fragment_scan_or_share);
      sKeys.put("layout/item_bottom_sheet_pay_via_menu_list_0", R.layout.item_bottom_sheet_pay_via_menu_list);
      sKeys.put("layout/personalize_qr_option_bottom_sheet_fragment_0", R.layout.personalize_qr_option_bottom_sheet_fragment);
    }
  }
}
