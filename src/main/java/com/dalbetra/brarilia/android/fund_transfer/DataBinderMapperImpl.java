/*
 * Maps this module's twenty data-bound layouts to the binding classes that wrap their inflated
 * views, and translates between tag strings, layout resource ids and bindable property names. A
 * caller can turn a root view's tag into a layout id with getLayoutId, then pass that id and the
 * view to getDataBinder. That method converts the resource id to a small local constant, checks
 * the view's tag against the one exact string expected for that layout, and constructs the
 * matching binding. The static tables are filled once, when their class is initialized, and are
 * only read afterwards. The two layout tables must list the same layouts for that round trip to
 * succeed.
 */
package com.dalbetra.brarilia.android.fund_transfer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.fund_transfer.databinding.ActivityLinkAccountActionCompleteBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.ActivityLinkAccountEnableDisableBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.ActivityLinkedAccountBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.ActivityLinkedRecipientContainerBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.FragmentLinkAccountEnableDisableBottomsheetBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.FragmentLinkedAccountBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.FragmentSendMoneyDashboardBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.FragmentSendMoneyOperationBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.FundTransferChannelSelectionBsFragmentBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.LayoutQuickRemitBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.LinkedAccountBottomSheetBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowAddFavAccountBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowLinkAccountEnableDisableBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowLinkedAccountBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowLinkedAccountBottomSheetBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowLinkedAccountV2BindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowLinkedRecipientBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowSendMoneyOperationBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.WlaoFragmentSavedScheduledTransferBindingImpl;
import com.dalbetra.brarilia.android.fund_transfer.databinding.WlaoFragmentSendMoneyDashboardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in three places: INTERNAL_LAYOUT_ID_LOOKUP, its switch case in
 * getDataBinder, and the tag table in InnerLayoutIdLookup. Adding or renaming a layout means
 * updating the constant, both tables and the case together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 20 and must stay distinct and above zero. getDataBinder reads a
   * lookup result of 0 as a layout outside this module, so a constant of 0 would make its layout
   * unreachable.
   */
  private static final int LAYOUT_ACTIVITYLINKACCOUNTACTIONCOMPLETE = 1;

  private static final int LAYOUT_ACTIVITYLINKACCOUNTENABLEDISABLE = 2;

  private static final int LAYOUT_ACTIVITYLINKEDACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYLINKEDRECIPIENTCONTAINER = 4;

  private static final int LAYOUT_FRAGMENTLINKACCOUNTENABLEDISABLEBOTTOMSHEET = 5;

  private static final int LAYOUT_FRAGMENTLINKEDACCOUNT = 6;

  private static final int LAYOUT_FRAGMENTSENDMONEYDASHBOARD = 7;

  private static final int LAYOUT_FRAGMENTSENDMONEYOPERATION = 8;

  private static final int LAYOUT_FUNDTRANSFERCHANNELSELECTIONBSFRAGMENT = 9;

  private static final int LAYOUT_LAYOUTQUICKREMIT = 10;

  private static final int LAYOUT_LINKEDACCOUNTBOTTOMSHEET = 11;

  private static final int LAYOUT_ROWADDFAVACCOUNT = 12;

  private static final int LAYOUT_ROWLINKACCOUNTENABLEDISABLE = 13;

  private static final int LAYOUT_ROWLINKEDACCOUNT = 14;

  private static final int LAYOUT_ROWLINKEDACCOUNTBOTTOMSHEET = 15;

  private static final int LAYOUT_ROWLINKEDACCOUNTV2 = 16;

  private static final int LAYOUT_ROWLINKEDRECIPIENT = 17;

  private static final int LAYOUT_ROWSENDMONEYOPERATION = 18;

  private static final int LAYOUT_WLAOFRAGMENTSAVEDSCHEDULEDTRANSFER = 19;

  private static final int LAYOUT_WLAOFRAGMENTSENDMONEYDASHBOARD = 20;

  /**
   * Keyed by resource id from R.layout and valued by the local constant. SparseIntArray.get
   * returns 0 for an id that was never put here, and that 0 is the miss signal both binder methods
   * test. The initial capacity of 20 matches the twenty entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Runs once when the class is initialized, before any method can read the table. Each put
    // pairs one R.layout id with its constant; for example, row_linked_account maps to 14.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.activity_link_account_action_complete, LAYOUT_ACTIVITYLINKACCOUNTACTIONCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.activity_link_account_enable_disable, LAYOUT_ACTIVITYLINKACCOUNTENABLEDISABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.activity_linked_account, LAYOUT_ACTIVITYLINKEDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.activity_linked_recipient_container, LAYOUT_ACTIVITYLINKEDRECIPIENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.fragment_link_account_enable_disable_bottomsheet, LAYOUT_FRAGMENTLINKACCOUNTENABLEDISABLEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.fragment_linked_account, LAYOUT_FRAGMENTLINKEDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.fragment_send_money_dashboard, LAYOUT_FRAGMENTSENDMONEYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.fragment_send_money_operation, LAYOUT_FRAGMENTSENDMONEYOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.fund_transfer_channel_selection_bs_fragment, LAYOUT_FUNDTRANSFERCHANNELSELECTIONBSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.layout_quick_remit, LAYOUT_LAYOUTQUICKREMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.linked_account_bottom_sheet, LAYOUT_LINKEDACCOUNTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.row_add_fav_account, LAYOUT_ROWADDFAVACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.row_link_account_enable_disable, LAYOUT_ROWLINKACCOUNTENABLEDISABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.row_linked_account, LAYOUT_ROWLINKEDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.row_linked_account_bottom_sheet, LAYOUT_ROWLINKEDACCOUNTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.row_linked_account_v2, LAYOUT_ROWLINKEDACCOUNTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.row_linked_recipient, LAYOUT_ROWLINKEDRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.row_send_money_operation, LAYOUT_ROWSENDMONEYOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.wlao_fragment_saved_scheduled_transfer, LAYOUT_WLAOFRAGMENTSAVEDSCHEDULEDTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.fund_transfer.R.layout.wlao_fragment_send_money_dashboard, LAYOUT_WLAOFRAGMENTSENDMONEYDASHBOARD);
  }

  /**
   * Builds a new list of eight mappers from other modules and libraries on every call, so that
   * layouts beyond this module's twenty can still be resolved elsewhere. The capacity of 8 equals
   * the number of adds, and the list keeps the order in which they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensator.DataBinderMapperImpl());
    result.add(new com.zensator.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.linked_account.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.menu.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.promotions.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.settings.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view into its binding. Worked trace: layoutId
   * R.layout.row_linked_account gives local 14, the view's tag must equal
   * "layout/row_linked_account_0", and a RowLinkedAccountBindingImpl built from component and view
   * is returned. An id from another module gives local 0, and the method returns null without
   * touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the 1 to 20 range the switch uses; any id not put in the
    // table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only after the id is known to belong here, so views of unrelated layouts are
    // never required to carry a tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root is treated as an error rather than a miss, so the
      // caller gets a RuntimeException instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. A tag belonging to a different layout falls
      // through to that case's IllegalArgumentException, whose message includes the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLINKACCOUNTACTIONCOMPLETE: {
          // The string literal is the receiver of equals, so a tag that is not a String simply
          // fails the match instead of raising a ClassCastException.
          if ("layout/activity_link_account_action_complete_0".equals(tag)) {
            return new ActivityLinkAccountActionCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_account_action_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKACCOUNTENABLEDISABLE: {
          if ("layout/activity_link_account_enable_disable_0".equals(tag)) {
            return new ActivityLinkAccountEnableDisableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_account_enable_disable is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKEDACCOUNT: {
          if ("layout/activity_linked_account_0".equals(tag)) {
            return new ActivityLinkedAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_linked_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKEDRECIPIENTCONTAINER: {
          if ("layout/activity_linked_recipient_container_0".equals(tag)) {
            return new ActivityLinkedRecipientContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_linked_recipient_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINKACCOUNTENABLEDISABLEBOTTOMSHEET: {
          if ("layout/fragment_link_account_enable_disable_bottomsheet_0".equals(tag)) {
            return new FragmentLinkAccountEnableDisableBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_link_account_enable_disable_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINKEDACCOUNT: {
          if ("layout/fragment_linked_account_0".equals(tag)) {
            return new FragmentLinkedAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_linked_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDMONEYDASHBOARD: {
          if ("layout/fragment_send_money_dashboard_0".equals(tag)) {
            return new FragmentSendMoneyDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_money_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDMONEYOPERATION: {
          if ("layout/fragment_send_money_operation_0".equals(tag)) {
            return new FragmentSendMoneyOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_money_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_FUNDTRANSFERCHANNELSELECTIONBSFRAGMENT: {
          if ("layout/fund_transfer_channel_selection_bs_fragment_0".equals(tag)) {
            return new FundTransferChannelSelectionBsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fund_transfer_channel_selection_bs_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUICKREMIT: {
          if ("layout/layout_quick_remit_0".equals(tag)) {
            return new LayoutQuickRemitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_quick_remit is invalid. Received: " + tag);
        }
        case  LAYOUT_LINKEDACCOUNTBOTTOMSHEET: {
          if ("layout/linked_account_bottom_sheet_0".equals(tag)) {
            return new LinkedAccountBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linked_account_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWADDFAVACCOUNT: {
          if ("layout/row_add_fav_account_0".equals(tag)) {
            return new RowAddFavAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_add_fav_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLINKACCOUNTENABLEDISABLE: {
          if ("layout/row_link_account_enable_disable_0".equals(tag)) {
            return new RowLinkAccountEnableDisableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_link_account_enable_disable is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLINKEDACCOUNT: {
          if ("layout/row_linked_account_0".equals(tag)) {
            return new RowLinkedAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_linked_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLINKEDACCOUNTBOTTOMSHEET: {
          if ("layout/row_linked_account_bottom_sheet_0".equals(tag)) {
            return new RowLinkedAccountBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_linked_account_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLINKEDACCOUNTV2: {
          if ("layout/row_linked_account_v2_0".equals(tag)) {
            return new RowLinkedAccountV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_linked_account_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLINKEDRECIPIENT: {
          if ("layout/row_linked_recipient_0".equals(tag)) {
            return new RowLinkedRecipientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_linked_recipient is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSENDMONEYOPERATION: {
          if ("layout/row_send_money_operation_0".equals(tag)) {
            return new RowSendMoneyOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_send_money_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_WLAOFRAGMENTSAVEDSCHEDULEDTRANSFER: {
          if ("layout/wlao_fragment_saved_scheduled_transfer_0".equals(tag)) {
            return new WlaoFragmentSavedScheduledTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wlao_fragment_saved_scheduled_transfer is invalid. Received: " + tag);
        }
        // Last case. The switch has no default because every value put into
        // INTERNAL_LAYOUT_ID_LOOKUP is one of the twenty constants handled above.
        case  LAYOUT_WLAOFRAGMENTSENDMONEYDASHBOARD: {
          if ("layout/wlao_fragment_send_money_dashboard_0".equals(tag)) {
            return new WlaoFragmentSendMoneyDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wlao_fragment_send_money_dashboard is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched case
    // either returns or throws.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: turns a tag such as "layout/layout_quick_remit_0"
   * into R.layout.layout_quick_remit. A null tag yields 0, and so does any string not in the
   * table, including the same name with another suffix such as "_1".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initializes that nested class and builds its map, so
    // the table is not built until a tag is first resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is checked before unboxing, because unboxing the null returned for a
    // missing key would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose root spans several views. A null or empty array gives null. For an
   * id of this module, the first view must carry a tag, otherwise a RuntimeException is thrown.
   * Past that check no binding is constructed, so every input that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested first so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the bindable property name for an id; for example, 5 gives "vm" and 0 gives "_all". An
   * id outside 0 to 5 has no entry in the SparseArray, so null is returned.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Six entries with consecutive ids 0 to 5, matching the initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Entry 0 is "_all", and the remaining ids follow the alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountBalance");
      sKeys.put(2, "hideShowBalance");
      sKeys.put(3, "hideShowBalanceVm");
      sKeys.put(4, "menuVm");
      sKeys.put(5, "vm");
    }
  }

  /**
   * Kept in its own nested class so the map is built only when getLayoutId first reaches it. It
   * maps each of the twenty tag strings back to the same R.layout id that
   * INTERNAL_LAYOUT_ID_LOOKUP maps forward.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap lookups use String equality, so a tag must match exactly, including case and the
     * trailing suffix.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Every key is "layout/" plus the layout name plus "_0", the same literal the corresponding
      // case in getDataBinder compares against. A change to one must be copied to the other, or
      // the round trip from tag to binding fails.
      sKeys.put("layout/activity_link_account_action_complete_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.activity_link_account_action_complete);
      sKeys.put("layout/activity_link_account_enable_disable_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.activity_link_account_enable_disable);
      sKeys.put("layout/activity_linked_account_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.activity_linked_account);
      sKeys.put("layout/activity_linked_recipient_container_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.activity_linked_recipient_container);
      sKeys.put("layout/fragment_link_account_enable_disable_bottomsheet_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.fragment_link_account_enable_disable_bottomsheet);
      sKeys.put("layout/fragment_linked_account_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.fragment_linked_account);
      sKeys.put("layout/fragment_send_money_dashboard_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.fragment_send_money_dashboard);
      sKeys.put("layout/fragment_send_money_operation_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.fragment_send_money_operation);
      sKeys.put("layout/fund_transfer_channel_selection_bs_fragment_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.fund_transfer_channel_selection_bs_fragment);
      sKeys.put("layout/layout_quick_remit_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.layout_quick_remit);
      sKeys.put("layout/linked_account_bottom_sheet_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.linked_account_bottom_sheet);
      sKeys.put("layout/row_add_fav_account_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.row_add_fav_account);
      sKeys.put("layout/row_link_account_enable_disable_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.row_link_account_enable_disable);
      sKeys.put("layout/row_linked_account_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.row_linked_account);
      sKeys.put("layout/row_linked_account_bottom_sheet_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.row_linked_account_bottom_sheet);
      sKeys.put("layout/row_linked_account_v2_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.row_linked_account_v2);
      sKeys.put("layout/row_linked_recipient_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.row_linked_recipient);
      sKeys.put("layout/row_send_money_operation_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.row_send_money_operation);
      sKeys.put("layout/wlao_fragment_saved_scheduled_transfer_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.wlao_fragment_saved_scheduled_transfer);
      sKeys.put("layout/wlao_fragment_send_money_dashboard_0", com.dalbetra.brarilia.android.fund_transfer.R.layout.wlao_fragment_send_money_dashboard);
    }
  }
}
