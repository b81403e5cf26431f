/*
 * Connects this module's layout resources to their binding classes for Android data binding.
 * getLayoutId turns a root view's tag string into an R.layout id through InnerLayoutIdLookup.
 * getDataBinder takes such an id, narrows it to a local number from 1 to 33 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the one string that layout expects, and
 * then builds the matching binding. convertBrIdToString names the eight bindable ids held in
 * InnerBrLookup, and collectDependencies lists the mappers of other modules. The two lookup tables
 * and the switch must stay in step: a layout added to only one of them makes the methods return
 * null or 0, or it reaches no case.
 */
package com.dalbetra.brarilia.android.payment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.payment.databinding.ActivityPaymentListBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.ActivitySmartPaymentsBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.DataPackBottomsheetBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.DishHomePackageBottomsheetBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentDataPackInTopupBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentDataPackListBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentDataPackWithChipsBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentFonepayLoginPublicBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentFonepayPublicBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentFonepayPublicWithCurveBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentFonepayPublicWithCurveV2BindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentPaymentBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentPaymentExtBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentRvContainerBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentSavedScheduledPaymentsBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentSmartPaymentBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.FragmentSmartPaymentGridBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.LayoutDataPackDetailsInfoBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.LayoutRowLabelValueBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.PmtRowPaymentHeaderBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowConfirmationTopupBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowDataPackBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowDataPackInTopupBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowDishHomeInnerPackageBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowDishHomePackageItemBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowDishhomeTvInfoBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentItemBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentListChildBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentListHeaderBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentLoginItemBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowSmartPaymentBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowSmartPaymentExtBindingImpl;
import com.dalbetra.brarilia.android.payment.databinding.RowSmartPaymentItemGridBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is held in static tables that are filled once by static initializers. Instances
 * therefore have no fields of their own, and after class initialization the lookups only read
 * those tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and never use 0, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder reads 0 as "not one of this module's layouts". Each constant must be
   * distinct and must have its own case in the switch.
   */
  private static final int LAYOUT_ACTIVITYPAYMENTLIST = 1;

  private static final int LAYOUT_ACTIVITYSMARTPAYMENTS = 2;

  private static final int LAYOUT_DATAPACKBOTTOMSHEET = 3;

  private static final int LAYOUT_DISHHOMEPACKAGEBOTTOMSHEET = 4;

  private static final int LAYOUT_FRAGMENTDATAPACKINTOPUP = 5;

  private static final int LAYOUT_FRAGMENTDATAPACKLIST = 6;

  private static final int LAYOUT_FRAGMENTDATAPACKWITHCHIPS = 7;

  private static final int LAYOUT_FRAGMENTFONEPAYLOGINPUBLIC = 8;

  private static final int LAYOUT_FRAGMENTFONEPAYPUBLIC = 9;

  private static final int LAYOUT_FRAGMENTFONEPAYPUBLICWITHCURVE = 10;

  private static final int LAYOUT_FRAGMENTFONEPAYPUBLICWITHCURVEV2 = 11;

  private static final int LAYOUT_FRAGMENTPAYMENT = 12;

  private static final int LAYOUT_FRAGMENTPAYMENTEXT = 13;

  private static final int LAYOUT_FRAGMENTRVCONTAINER = 14;

  private static final int LAYOUT_FRAGMENTSAVEDSCHEDULEDPAYMENTS = 15;

  private static final int LAYOUT_FRAGMENTSMARTPAYMENT = 16;

  private static final int LAYOUT_FRAGMENTSMARTPAYMENTGRID = 17;

  private static final int LAYOUT_LAYOUTDATAPACKDETAILSINFO = 18;

  private static final int LAYOUT_LAYOUTROWLABELVALUE = 19;

  private static final int LAYOUT_PMTROWPAYMENTHEADER = 20;

  private static final int LAYOUT_ROWCONFIRMATIONTOPUP = 21;

  private static final int LAYOUT_ROWDATAPACK = 22;

  private static final int LAYOUT_ROWDATAPACKINTOPUP = 23;

  private static final int LAYOUT_ROWDISHHOMEINNERPACKAGE = 24;

  private static final int LAYOUT_ROWDISHHOMEPACKAGEITEM = 25;

  private static final int LAYOUT_ROWDISHHOMETVINFO = 26;

  private static final int LAYOUT_ROWPAYMENTITEM = 27;

  private static final int LAYOUT_ROWPAYMENTLISTCHILD = 28;

  private static final int LAYOUT_ROWPAYMENTLISTHEADER = 29;

  private static final int LAYOUT_ROWPAYMENTLOGINITEM = 30;

  private static final int LAYOUT_ROWSMARTPAYMENT = 31;

  private static final int LAYOUT_ROWSMARTPAYMENTEXT = 32;

  /**
   * 33 is the highest local number. It matches the 33 pairs put into INTERNAL_LAYOUT_ID_LOOKUP and
   * the capacity of 33 given to both layout tables.
   */
  private static final int LAYOUT_ROWSMARTPAYMENTITEMGRID = 33;

  /**
   * Turns an R.layout resource id, whose value this class does not fix, into the dense local
   * number that the switch in getDataBinder uses. The table is filled once in the static block
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each resource id is paired with exactly one local number. A repeated resource key would
    // overwrite the earlier pair, and a layout left out here makes getDataBinder return null for
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_list, LAYOUT_ACTIVITYPAYMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_payments, LAYOUT_ACTIVITYSMARTPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_pack_bottomsheet, LAYOUT_DATAPACKBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dish_home_package_bottomsheet, LAYOUT_DISHHOMEPACKAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_pack_in_topup, LAYOUT_FRAGMENTDATAPACKINTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_pack_list, LAYOUT_FRAGMENTDATAPACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_pack_with_chips, LAYOUT_FRAGMENTDATAPACKWITHCHIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonepay_login_public, LAYOUT_FRAGMENTFONEPAYLOGINPUBLIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonepay_public, LAYOUT_FRAGMENTFONEPAYPUBLIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonepay_public_with_curve, LAYOUT_FRAGMENTFONEPAYPUBLICWITHCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonepay_public_with_curve_v2, LAYOUT_FRAGMENTFONEPAYPUBLICWITHCURVEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_ext, LAYOUT_FRAGMENTPAYMENTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rv_container, LAYOUT_FRAGMENTRVCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_scheduled_payments, LAYOUT_FRAGMENTSAVEDSCHEDULEDPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_payment, LAYOUT_FRAGMENTSMARTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_payment_grid, LAYOUT_FRAGMENTSMARTPAYMENTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_data_pack_details_info, LAYOUT_LAYOUTDATAPACKDETAILSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_row_label_value, LAYOUT_LAYOUTROWLABELVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pmt_row_payment_header, LAYOUT_PMTROWPAYMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_confirmation_topup, LAYOUT_ROWCONFIRMATIONTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_data_pack, LAYOUT_ROWDATAPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_data_pack_in_topup, LAYOUT_ROWDATAPACKINTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dish_home_inner_package, LAYOUT_ROWDISHHOMEINNERPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dish_home_package_item, LAYOUT_ROWDISHHOMEPACKAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dishhome_tv_info, LAYOUT_ROWDISHHOMETVINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_payment_item, LAYOUT_ROWPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_payment_list_child, LAYOUT_ROWPAYMENTLISTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_payment_list_header, LAYOUT_ROWPAYMENTLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_payment_login_item, LAYOUT_ROWPAYMENTLOGINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_smart_payment, LAYOUT_ROWSMARTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_smart_payment_ext, LAYOUT_ROWSMARTPAYMENTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_smart_payment_item_grid, LAYOUT_ROWSMARTPAYMENTITEMGRID);
  }

  /**
   * Returns one new mapper for each of the seven other modules listed, and each call builds fresh
   * instances. The layouts of those modules are not covered here, so the null and 0 answers of
   * this class leave them to these mappers. The list capacity of 7 matches the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensator.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.foneloanv2.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.menu.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.promotions.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.scan_to_pay.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. Example: a view inflated from
   * row_data_pack arrives with layoutId R.layout.row_data_pack. The lookup gives 22, the
   * LAYOUT_ROWDATAPACK case compares the tag with "layout/row_data_pack_0", and on a match it
   * returns a new RowDataPackBindingImpl for that component and view. A layout id this module does
   * not know gives null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0, the default of SparseIntArray, and is not treated as an
    // error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be local, so views from other modules'
      // layouts are never required to carry a tag here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is a hard error here; it does not fall through
      // to the null return.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact, case-sensitive equals against the one tag string
      // for that layout, then either it builds the binding or it throws. Because equals is called
      // on the string literal, a tag that is not a String fails the match and goes to the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPAYMENTLIST: {
          // The expected tag is the layout's file name placed between "layout/" and "_0". Any
          // other spelling, including another suffix, fails the match.
          if("layout/activity_payment_list_0".equals(tag)) {
            return new ActivityPaymentListBindingImpl(component, view);
          }
          // This is reached when the id and the tag disagree. For example, layoutId is
          // R.layout.activity_payment_list but the view's tag is "layout/fragment_payment_0". The
          // received tag goes into the message so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for activity_payment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTPAYMENTS: {
          if("layout/activity_smart_payments_0".equals(tag)) {
            return new ActivitySmartPaymentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_payments is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAPACKBOTTOMSHEET: {
          if("layout/data_pack_bottomsheet_0".equals(tag)) {
            return new DataPackBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_pack_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DISHHOMEPACKAGEBOTTOMSHEET: {
          if("layout/dish_home_package_bottomsheet_0".equals(tag)) {
            return new DishHomePackageBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dish_home_package_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAPACKINTOPUP: {
          if("layout/fragment_data_pack_in_topup_0".equals(tag)) {
            return new FragmentDataPackInTopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_pack_in_topup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAPACKLIST: {
          if("layout/fragment_data_pack_list_0".equals(tag)) {
            return new FragmentDataPackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_pack_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAPACKWITHCHIPS: {
          if("layout/fragment_data_pack_with_chips_0".equals(tag)) {
            return new FragmentDataPackWithChipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_pack_with_chips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONEPAYLOGINPUBLIC: {
          if("layout/fragment_fonepay_login_public_0".equals(tag)) {
            return new FragmentFonepayLoginPublicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fonepay_login_public is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONEPAYPUBLIC: {
          if("layout/fragment_fonepay_public_0".equals(tag)) {
            return new FragmentFonepayPublicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fonepay_public is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONEPAYPUBLICWITHCURVE: {
          if("layout/fragment_fonepay_public_with_curve_0".equals(tag)) {
            return new FragmentFonepayPublicWithCurveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fonepay_public_with_curve is invalid. Received: " + tag);
        }
        // The v2 layout has its own local number, 11, and its own tag string. It does not share a
        // case with the layout at local number 10.
        case  LAYOUT_FRAGMENTFONEPAYPUBLICWITHCURVEV2: {
          if("layout/fragment_fonepay_public_with_curve_v2_0".equals(tag)) {
            return new FragmentFonepayPublicWithCurveV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fonepay_public_with_curve_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if("layout/fragment_payment_0".equals(tag)) {
            return new FragmentPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTEXT: {
          if("layout/fragment_payment_ext_0".equals(tag)) {
            return new FragmentPaymentExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_ext is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRVCONTAINER: {
          if("layout/fragment_rv_container_0".equals(tag)) {
            return new FragmentRvContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rv_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDSCHEDULEDPAYMENTS: {
          if("layout/fragment_saved_scheduled_payments_0".equals(tag)) {
            return new FragmentSavedScheduledPaymentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_scheduled_payments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTPAYMENT: {
          if("layout/fragment_smart_payment_0".equals(tag)) {
            return new FragmentSmartPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTPAYMENTGRID: {
          if("layout/fragment_smart_payment_grid_0".equals(tag)) {
            return new FragmentSmartPaymentGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_payment_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATAPACKDETAILSINFO: {
          if("layout/layout_data_pack_details_info_0".equals(tag)) {
            return new LayoutDataPackDetailsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_data_pack_details_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROWLABELVALUE: {
          if("layout/layout_row_label_value_0".equals(tag)) {
            return new LayoutRowLabelValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_row_label_value is invalid. Received: " + tag);
        }
        case  LAYOUT_PMTROWPAYMENTHEADER: {
          if("layout/pmt_row_payment_header_0".equals(tag)) {
            return new PmtRowPaymentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pmt_row_payment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONFIRMATIONTOPUP: {
          if("layout/row_confirmation_topup_0".equals(tag)) {
            return new RowConfirmationTopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_confirmation_topup is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDATAPACK: {
          if("layout/row_data_pack_0".equals(tag)) {
            return new RowDataPackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_data_pack is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDATAPACKINTOPUP: {
          if("layout/row_data_pack_in_topup_0".equals(tag)) {
            return new RowDataPackInTopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_data_pack_in_topup is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISHHOMEINNERPACKAGE: {
          if("layout/row_dish_home_inner_package_0".equals(tag)) {
            return new RowDishHomeInnerPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_dish_home_inner_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISHHOMEPACKAGEITEM: {
          if("layout/row_dish_home_package_item_0".equals(tag)) {
            return new RowDishHomePackageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_dish_home_package_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISHHOMETVINFO: {
          if("layout/row_dishhome_tv_info_0".equals(tag)) {
            return new RowDishhomeTvInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_dishhome_tv_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPAYMENTITEM: {
          if("layout/row_payment_item_0".equals(tag)) {
            return new RowPaymentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_payment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPAYMENTLISTCHILD: {
          if("layout/row_payment_list_child_0".equals(tag)) {
            return new RowPaymentListChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_payment_list_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPAYMENTLISTHEADER: {
          if("layout/row_payment_list_header_0".equals(tag)) {
            return new RowPaymentListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_payment_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPAYMENTLOGINITEM: {
          if("layout/row_payment_login_item_0".equals(tag)) {
            return new RowPaymentLoginItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_payment_login_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSMARTPAYMENT: {
          if("layout/row_smart_payment_0".equals(tag)) {
            return new RowSmartPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_smart_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSMARTPAYMENTEXT: {
          if("layout/row_smart_payment_ext_0".equals(tag)) {
            return new RowSmartPaymentExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_smart_payment_ext is invalid. Received: " + tag);
        }
        // This is the last case, for local number 33. A new layout needs a case added here, and it
        // also needs entries in both lookup tables.
        case  LAYOUT_ROWSMARTPAYMENTITEMGRID: {
          if("layout/row_smart_payment_item_grid_0".equals(tag)) {
            return new RowSmartPaymentItemGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_smart_payment_item_grid is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the local number is 0, meaning the layout is not in this module.
    // Each of the numbers 1 to 33 either returns or throws inside its own case.
    return null;
  }

  /**
   * Works in the opposite direction to the tag check in getDataBinder: it turns a root view's tag
   * string into the R.layout id that would then be passed to getDataBinder. Example:
   * "layout/row_smart_payment_0" gives R.layout.row_smart_payment, while any string that is not in
   * the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for a null tag gives the same "not ours" answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first call here touches InnerLayoutIdLookup, and that is when Java runs its static block
    // and fills the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a null Integer would throw NullPointerException, so a missing key has to be
    // mapped to 0 before the conversion.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles layouts with several root views. For this module it never builds a binding. It returns
   * null for a null or empty array, throws for a known layout whose first view has no tag, and
   * returns null in every other case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check comes first, so views[0] below is never read from an empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    // This is the same translation from resource id to local number as in the single-view
    // overload, and 0 again means the layout is not local.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so a tagged view of a known layout also ends here with
    // null.
    return null;
  }

  /**
   * Looks up a bindable id in InnerBrLookup and returns its property name. Ids outside 0 to 7
   * return null, which is what SparseArray.get gives for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The table sits in a nested class, so it is built only when convertBrIdToString first runs, not
   * when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Holds eight entries with keys 0 through 7, numbered in the alphabetical order of their
     * names. The capacity is 8, so the array does not need to grow.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Key 0 holds "_all", the id the data binding library uses to mean that every property
      // changed. Every other number must match the id the binding classes pass in for that name.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountBalance");
      sKeys.put(2, "foneCredit");
      sKeys.put(3, "hideShowBalance");
      sKeys.put(4, "hideShowBalanceVm");
      sKeys.put(5, "loanInfo");
      sKeys.put(6, "menuVm");
      sKeys.put(7, "vm");
    }
  }

  /**
   * This nested class holds the map from tag to resource that getLayoutId reads. Like
   * InnerBrLookup, it is filled on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 33 keys are the same tag strings the switch in getDataBinder compares against. A tag
     * changed in one place must be changed in the other, or getLayoutId and getDataBinder will
     * give different answers for the same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key has the "layout/" prefix and the "_0" suffix exactly as its case expects. Each
      // value is an R.layout id, which is also a key of INTERNAL_LAYOUT_ID_LOOKUP, so the two maps
      // chain: this one goes from tag to resource id, and that one goes from resource id to local
      // number.
      sKeys.put("layout/activity_payment_list_0", R.layout.activity_payment_list);
      sKeys.put("layout/activity_smart_payments_0", R.layout.activity_smart_payments);
      sKeys.put("layout/data_pack_bottomsheet_0", R.layout.data_pack_bottomsheet);
      sKeys.put("layout/dish_home_package_bottomsheet_0", R.layout.dish_home_package_bottomsheet);
      sKeys.put("layout/fragment_data_pack_in_topup_0", R.layout.fragment_data_pack_in_topup);
      sKeys.put("layout/fragment_data_pack_list_0", R.layout.fragment_data_pack_list);
      sKeys.put("layout/fragment_data_pack_with_chips_0", R.layout.fragment_data_pack_with_chips);
      sKeys.put("layout/fragment_fonepay_login_public_0", R.layout.fragment_fonepay_login_public);
      sKeys.put("layout/fragment_fonepay_public_0", R.layout.fragment_fonepay_public);
      sKeys.put("layout/fragment_fonepay_public_with_curve_0", R.layout.fragment_fonepay_public_with_curve);
      sKeys.put("layout/fragment_fonepay_public_with_curve_v2_0", R.layout.fragment_fonepay_public_with_curve_v2);
      sKeys.put("layout/fragment_payment_0", R.layout.fragment_payment);
      sKeys.put("layout/fragment_payment_ext_0", R.layout.fragment_payment_ext);
      sKeys.put("layout/fragment_rv_container_0", R.layout.fragment_rv_container);
      sKeys.put("layout/fragment_saved_scheduled_payments_0", R.layout.fragment_saved_scheduled_payments);
      sKeys.put("layout/fragment_smart_payment_0", R.layout.fragment_smart_payment);
      sKeys.put("layout/fragment_smart_payment_grid_0", R.layout.fragment_smart_payment_grid);
      sKeys.put("layout/layout_data_pack_details_info_0", R.layout.layout_data_pack_details_info);
      sKeys.put("layout/layout_row_label_value_0", R.layout.layout_row_label_value);
      sKeys.put("layout/pmt_row_payment_header_0", R.layout.pmt_row_payment_header);
      sKeys.put("layout/row_confirmation_topup_0", R.layout.row_confirmation_topup);
      sKeys.put("layout/row_data_pack_0", R.layout.row_data_pack);
      sKeys.put("layout/row_data_pack_in_topup_0", R.layout.row_data_pack_in_topup);
      sKeys.put("layout/row_dish_home_inner_package_0", R.layout.row_dish_home_inner_package);
      sKeys.put("layout/row_dish_home_package_item_0", R.layout.row_dish_home_package_item);
      sKeys.put("layout/row_dishhome_tv_info_0", R.layout.row_dishhome_tv_info);
      sKeys.put("layout/row_payment_item_0", R.layout.row_payment_item);
      sKeys.put("layout/row_payment_list_child_0", R.layout.row_payment_list_child);
      sKeys.put("layout/row_payment_list_header_0", R.layout.row_payment_list_header);
      sKeys.put("layout/row_payment_login_item_0", R.layout.row_payment_login_item);
      sKeys.put("layout/row_smart_payment_0", R.layout.row_smart_payment);
      sKeys.put("layout/row_smart_payment_ext_0", R.layout.row_smart_payment_ext);
      // This is the last pair. Together with the 32 above it, the map gives one tag for each
      // layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/row_smart_payment_item_grid_0", R.layout.row_smart_payment_item_grid);
    }
  }
}
