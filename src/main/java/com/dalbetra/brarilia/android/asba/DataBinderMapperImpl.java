/*
 * Maps this module's 26 layouts to their generated binding classes, so the data binding runtime
 * can build a binding object for an inflated view. A layout's R.layout id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 26. getDataBinder then checks the
 * root view's tag against the expected "layout/<name>_0" string before constructing the matching
 * *BindingImpl. getLayoutId runs the reverse path, from tag to R.layout id, and
 * convertBrIdToString turns a small set of property ids into names. All lookup tables are static
 * and filled once in static initializers, and collectDependencies supplies three further mappers
 * for the runtime to consult as well.
 */
package com.dalbetra.brarilia.android.asba;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.databinding.ActivityApplyForShareContainerBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.ActivityIpoDetailsBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.ActivityMyAsbaDashboardBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.ActivityRegisterAsbaBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentApplicationDetailsBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentAsbaLinkedAccountsBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentAsbaRegisterConfirmationBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentAsbaRegisterSuccessBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentCrnNumberPendingBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentCrnNumberRequestedBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentEnterCrnNumberBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentEnterUnitNumberBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentGenericLabelValueProviderBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentIpoDetailsBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentMyAsbaDashboardBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentMyAsbaEmptyBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentNotSubscribedBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentRegisterAsbaVerificationBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentRegisterInfoAsbaBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentShareApplyCompleteBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.FragmentVerificationFailedBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.RowAsbaFromAccountChooserBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.RowAsbaLinkedAccountsBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.RowLabelValueAsbaBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.RowMyAsbaDashboardChildBindingImpl;
import com.dalbetra.brarilia.android.asba.databinding.RowMyAsbaDashboardParentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own; every method reads only the static tables below, so any
 * number of instances answer the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as a layout this class does not handle; each number must match exactly
   * one case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAPPLYFORSHARECONTAINER = 1;

  private static final int LAYOUT_ACTIVITYIPODETAILS = 2;

  private static final int LAYOUT_ACTIVITYMYASBADASHBOARD = 3;

  private static final int LAYOUT_ACTIVITYREGISTERASBA = 4;

  private static final int LAYOUT_FRAGMENTAPPLICATIONDETAILS = 5;

  private static final int LAYOUT_FRAGMENTASBALINKEDACCOUNTS = 6;

  private static final int LAYOUT_FRAGMENTASBAREGISTERCONFIRMATION = 7;

  private static final int LAYOUT_FRAGMENTASBAREGISTERSUCCESS = 8;

  private static final int LAYOUT_FRAGMENTCRNNUMBERPENDING = 9;

  private static final int LAYOUT_FRAGMENTCRNNUMBERREQUESTED = 10;

  private static final int LAYOUT_FRAGMENTENTERCRNNUMBER = 11;

  private static final int LAYOUT_FRAGMENTENTERUNITNUMBER = 12;

  private static final int LAYOUT_FRAGMENTGENERICLABELVALUEPROVIDER = 13;

  private static final int LAYOUT_FRAGMENTIPODETAILS = 14;

  private static final int LAYOUT_FRAGMENTMYASBADASHBOARD = 15;

  private static final int LAYOUT_FRAGMENTMYASBAEMPTY = 16;

  private static final int LAYOUT_FRAGMENTNOTSUBSCRIBED = 17;

  private static final int LAYOUT_FRAGMENTREGISTERASBAVERIFICATION = 18;

  private static final int LAYOUT_FRAGMENTREGISTERINFOASBA = 19;

  private static final int LAYOUT_FRAGMENTSHAREAPPLYCOMPLETE = 20;

  private static final int LAYOUT_FRAGMENTVERIFICATIONFAILED = 21;

  private static final int LAYOUT_ROWASBAFROMACCOUNTCHOOSER = 22;

  private static final int LAYOUT_ROWASBALINKEDACCOUNTS = 23;

  private static final int LAYOUT_ROWLABELVALUEASBA = 24;

  private static final int LAYOUT_ROWMYASBADASHBOARDCHILD = 25;

  private static final int LAYOUT_ROWMYASBADASHBOARDPARENT = 26;

  /**
   * Keyed by R.layout id and valued by the local numbers above; the initial capacity of 26 matches
   * the entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // A layout must be registered here as well as having a case in getDataBinder; a layout left
    // out reads back 0 and getDataBinder returns null for it even though its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_for_share_container, LAYOUT_ACTIVITYAPPLYFORSHARECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ipo_details, LAYOUT_ACTIVITYIPODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_asba_dashboard, LAYOUT_ACTIVITYMYASBADASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_asba, LAYOUT_ACTIVITYREGISTERASBA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application_details, LAYOUT_FRAGMENTAPPLICATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asba_linked_accounts, LAYOUT_FRAGMENTASBALINKEDACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asba_register_confirmation, LAYOUT_FRAGMENTASBAREGISTERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asba_register_success, LAYOUT_FRAGMENTASBAREGISTERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crn_number_pending, LAYOUT_FRAGMENTCRNNUMBERPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crn_number_requested, LAYOUT_FRAGMENTCRNNUMBERREQUESTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_crn_number, LAYOUT_FRAGMENTENTERCRNNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_unit_number, LAYOUT_FRAGMENTENTERUNITNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generic_label_value_provider, LAYOUT_FRAGMENTGENERICLABELVALUEPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipo_details, LAYOUT_FRAGMENTIPODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_asba_dashboard, LAYOUT_FRAGMENTMYASBADASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_asba_empty, LAYOUT_FRAGMENTMYASBAEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_not_subscribed, LAYOUT_FRAGMENTNOTSUBSCRIBED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_asba_verification, LAYOUT_FRAGMENTREGISTERASBAVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_info_asba, LAYOUT_FRAGMENTREGISTERINFOASBA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_apply_complete, LAYOUT_FRAGMENTSHAREAPPLYCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_failed, LAYOUT_FRAGMENTVERIFICATIONFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_asba_from_account_chooser, LAYOUT_ROWASBAFROMACCOUNTCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_asba_linked_accounts, LAYOUT_ROWASBALINKEDACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_label_value_asba, LAYOUT_ROWLABELVALUEASBA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_my_asba_dashboard_child, LAYOUT_ROWMYASBADASHBOARDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_my_asba_dashboard_parent, LAYOUT_ROWMYASBADASHBOARDPARENT);
  }

  /**
   * Each call builds a new list and new mapper instances, and nothing is cached; the capacity of 3
   * matches the three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    result.add(new com.rensavik.dateconverter.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_ipo_details reads back 14, so the LAYOUT_FRAGMENTIPODETAILS case
    // runs; an id that was never registered reads back 0, skips the whole block and reaches the
    // null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is known to belong here, so a tagless view throws
      // RuntimeException for this module's layouts, while views of other layouts are never
      // inspected.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string for its own layout; any other tag throws
      // IllegalArgumentException rather than falling back to a different binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPLYFORSHARECONTAINER: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // match and reaches the throw below instead of causing a cast error.
          if ("layout/activity_apply_for_share_container_0".equals(tag)) {
            return new ActivityApplyForShareContainerBindingImpl(component, view);
          }
          // Example: a view tagged "layout/activity_ipo_details_0" passed with the id for
          // activity_apply_for_share_container ends here, and the message shows the tag that was
          // received.
          throw new IllegalArgumentException("The tag for activity_apply_for_share_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPODETAILS: {
          if ("layout/activity_ipo_details_0".equals(tag)) {
            return new ActivityIpoDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ipo_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYASBADASHBOARD: {
          if ("layout/activity_my_asba_dashboard_0".equals(tag)) {
            return new ActivityMyAsbaDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_asba_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERASBA: {
          if ("layout/activity_register_asba_0".equals(tag)) {
            return new ActivityRegisterAsbaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_asba is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLICATIONDETAILS: {
          if ("layout/fragment_application_details_0".equals(tag)) {
            return new FragmentApplicationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_application_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASBALINKEDACCOUNTS: {
          if ("layout/fragment_asba_linked_accounts_0".equals(tag)) {
            return new FragmentAsbaLinkedAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asba_linked_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASBAREGISTERCONFIRMATION: {
          if ("layout/fragment_asba_register_confirmation_0".equals(tag)) {
            return new FragmentAsbaRegisterConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asba_register_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASBAREGISTERSUCCESS: {
          if ("layout/fragment_asba_register_success_0".equals(tag)) {
            return new FragmentAsbaRegisterSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asba_register_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRNNUMBERPENDING: {
          if ("layout/fragment_crn_number_pending_0".equals(tag)) {
            return new FragmentCrnNumberPendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crn_number_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRNNUMBERREQUESTED: {
          if ("layout/fragment_crn_number_requested_0".equals(tag)) {
            return new FragmentCrnNumberRequestedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crn_number_requested is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERCRNNUMBER: {
          if ("layout/fragment_enter_crn_number_0".equals(tag)) {
            return new FragmentEnterCrnNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_crn_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERUNITNUMBER: {
          if ("layout/fragment_enter_unit_number_0".equals(tag)) {
            return new FragmentEnterUnitNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_unit_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERICLABELVALUEPROVIDER: {
          if ("layout/fragment_generic_label_value_provider_0".equals(tag)) {
            return new FragmentGenericLabelValueProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generic_label_value_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIPODETAILS: {
          if ("layout/fragment_ipo_details_0".equals(tag)) {
            return new FragmentIpoDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ipo_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYASBADASHBOARD: {
          if ("layout/fragment_my_asba_dashboard_0".equals(tag)) {
            return new FragmentMyAsbaDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_asba_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYASBAEMPTY: {
          if ("layout/fragment_my_asba_empty_0".equals(tag)) {
            return new FragmentMyAsbaEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_asba_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTSUBSCRIBED: {
          if ("layout/fragment_not_subscribed_0".equals(tag)) {
            return new FragmentNotSubscribedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_not_subscribed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERASBAVERIFICATION: {
          if ("layout/fragment_register_asba_verification_0".equals(tag)) {
            return new FragmentRegisterAsbaVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_asba_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERINFOASBA: {
          if ("layout/fragment_register_info_asba_0".equals(tag)) {
            return new FragmentRegisterInfoAsbaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_info_asba is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREAPPLYCOMPLETE: {
          if ("layout/fragment_share_apply_complete_0".equals(tag)) {
            return new FragmentShareApplyCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_apply_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFICATIONFAILED: {
          if ("layout/fragment_verification_failed_0".equals(tag)) {
            return new FragmentVerificationFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWASBAFROMACCOUNTCHOOSER: {
          if ("layout/row_asba_from_account_chooser_0".equals(tag)) {
            return new RowAsbaFromAccountChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_asba_from_account_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWASBALINKEDACCOUNTS: {
          if ("layout/row_asba_linked_accounts_0".equals(tag)) {
            return new RowAsbaLinkedAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_asba_linked_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLABELVALUEASBA: {
          if ("layout/row_label_value_asba_0".equals(tag)) {
            return new RowLabelValueAsbaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_label_value_asba is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMYASBADASHBOARDCHILD: {
          if ("layout/row_my_asba_dashboard_child_0".equals(tag)) {
            return new RowMyAsbaDashboardChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_my_asba_dashboard_child is invalid. Received: " + tag);
        }
        // The switch has no default branch, so a local number with no matching case would leave
        // the switch and reach the null return below.
        case  LAYOUT_ROWMYASBADASHBOARDPARENT: {
          if ("layout/row_my_asba_dashboard_parent_0".equals(tag)) {
            return new RowMyAsbaDashboardParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_my_asba_dashboard_parent is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; a null result signals
    // that this mapper has no binding for the layout, so the runtime can try the mappers from
    // collectDependencies.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so a caller gets 0 rather than an exception for a
    // view without a tag from this module.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing of the Integer from the map; for example,
    // "layout/row_label_value_asba_0" yields R.layout.row_label_value_asba, while
    // "layout/unknown_0" yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw an
    // index or null pointer exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout id, the first view must carry a tag or a RuntimeException is thrown;
    // apart from that check, every path through this method returns null, because no case here
    // builds a binding from several views.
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
    // SparseArray.get returns null for an id with no entry, so only ids 0 to 4 produce a name and
    // every other id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * As a nested holder class, this is initialized when convertBrIdToString first reads sKeys; it
   * holds exactly five id-to-name pairs, 0 to 4, which matches the capacity of 5.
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
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to R.layout id, with one entry for each
   * of the 26 layouts; it is loaded on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each key must equal the tag string that getDataBinder compares against for the same
      // layout; otherwise getLayoutId would accept a tag that getDataBinder rejects for that
      // layout.
      sKeys.put("layout/activity_apply_for_share_container_0", R.layout.activity_apply_for_share_container);
      sKeys.put("layout/activity_ipo_details_0", R.layout.activity_ipo_details);
      sKeys.put("layout/activity_my_asba_dashboard_0", R.layout.activity_my_asba_dashboard);
      sKeys.put("layout/activity_register_asba_0", R.layout.activity_register_asba);
      sKeys.put("layout/fragment_application_details_0", R.layout.fragment_application_details);
      sKeys.put("layout/fragment_asba_linked_accounts_0", R.layout.fragment_asba_linked_accounts);
      sKeys.put("layout/fragment_asba_register_confirmation_0", R.layout.fragment_asba_register_confirmation);
      sKeys.put("layout/fragment_asba_register_success_0", R.layout.fragment_asba_register_success);
      sKeys.put("layout/fragment_crn_number_pending_0", R.layout.fragment_crn_number_pending);
      sKeys.put("layout/fragment_crn_number_requested_0", R.layout.fragment_crn_number_requested);
      sKeys.put("layout/fragment_enter_crn_number_0", R.layout.fragment_enter_crn_number);
      sKeys.put("layout/fragment_enter_unit_number_0", R.layout.fragment_enter_unit_number);
      sKeys.put("layout/fragment_generic_label_value_provider_0", R.layout.fragment_generic_label_value_provider);
      sKeys.put("layout/fragment_ipo_details_0", R.layout.fragment_ipo_details);
      sKeys.put("layout/fragment_my_asba_dashboard_0", R.layout.fragment_my_asba_dashboard);
      sKeys.put("layout/fragment_my_asba_empty_0", R.layout.fragment_my_asba_empty);
      sKeys.put("layout/fragment_not_subscribed_0", R.layout.fragment_not_subscribed);
      sKeys.put("layout/fragment_register_asba_verification_0", R.layout.fragment_register_asba_verification);
      sKeys.put("layout/fragment_register_info_asba_0", R.layout.fragment_register_info_asba);
      sKeys.put("layout/fragment_share_apply_complete_0", R.layout.fragment_share_apply_complete);
      sKeys.put("layout/fragment_verification_failed_0", R.layout.fragment_verification_failed);
      sKeys.put("layout/row_asba_from_account_chooser_0", R.layout.row_asba_from_account_chooser);
      sKeys.put("layout/row_asba_linked_accounts_0", R.layout.row_asba_linked_accounts);
      sKeys.put("layout/row_label_value_asba_0", R.layout.row_label_value_asba);
      sKeys.put("layout/row_my_asba_dashboard_child_0", R.layout.row_my_asba_dashboard_child);
      sKeys.put("layout/row_my_asba_dashboard_parent_0", R.layout.row_my_asba_dashboard_parent);
    }
  }
}
