/*
 * Maps Android layout resource ids and view tags to binding classes for the five layouts this
 * module owns, and lists the other mappers that cover every other layout. getDataBinder turns a
 * global R.layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * that the view's tag equals the expected "layout/<name>_0" string before it builds the binding.
 * getLayoutId runs the other way, from tag string to R.layout id, and convertBrIdToString turns a
 * numeric binding variable id into its name. Every table is static and filled in a static
 * initializer, so it is complete before any method can read it.
 */
package com.dalbetra.banksmart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brarilia.databinding.MenuItemBindingImpl;
import brarilia.databinding.MenuListBinding;
import brarilia.databinding.PaymentHomeBinding;
import brarilia.databinding.RowBankAccountBindingImpl;
import brarilia.databinding.TitledListBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key. The
   * value 0 therefore means "not one of ours", and the > 0 test in both getDataBinder methods
   * depends on no constant being 0.
   */
  private static final int LAYOUT_FRAGMENTKAMANASEWAPAYMENT = 1;

  private static final int LAYOUT_FRAGMENTLOGINSTARTEDFRAGMENT = 2;

  private static final int LAYOUT_ITEMKAMANABANKACCOUNT = 3;

  private static final int LAYOUT_ITEMLOGINGETSTARTED = 4;

  private static final int LAYOUT_ITEMLOGINGETSTARTEDCHILD = 5;

  /**
   * The keys are R.layout ids and the values are the local constants above. The initial capacity
   * of 5 matches the five entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kamanasewa_payment, LAYOUT_FRAGMENTKAMANASEWAPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_started_fragment, LAYOUT_FRAGMENTLOGINSTARTEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kamana_bank_account, LAYOUT_ITEMKAMANABANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_get_started, LAYOUT_ITEMLOGINGETSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_get_started_child, LAYOUT_ITEMLOGINGETSTARTEDCHILD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 32 equals the number of mappers added below. A mapper for a new module needs
    // its own add line here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(32);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.recurring_account.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.appcore.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.ccms.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.accounts.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.activation.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.asba.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.card.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.dashboard.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.digital_banking.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.fixed_deposit.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.foneloan.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.foneloanv2.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.fonepay.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.fund_transfer.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.info.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.kyc.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.linked_account.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.location.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.login.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.logs.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.menu.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.nb_card.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.nea.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.payment.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.promotions.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.remit.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.scan_to_pay.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.settings.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.sms.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.statement.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id that is not in the table, such as a layout from another module, yields 0. The
    // method then skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The binding can only be chosen by checking the tag, so an untagged view is treated as an
      // error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTKAMANASEWAPAYMENT: {
          // The binding class names do not follow the layout names: fragment_kamanasewa_payment is
          // bound by PaymentHomeBinding. Any tag other than the exact "_0" string throws, and the
          // message includes the tag that was received.
          if ("layout/fragment_kamanasewa_payment_0".equals(tag)) {
            return new PaymentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kamanasewa_payment is invalid. Received: " + tag);
        }
        // fragment_login_started_fragment is bound by MenuListBinding, not by a class named after
        // the layout.
        case  LAYOUT_FRAGMENTLOGINSTARTEDFRAGMENT: {
          if ("layout/fragment_login_started_fragment_0".equals(tag)) {
            return new MenuListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_started_fragment is invalid. Received: " + tag);
        }
        // item_kamana_bank_account is bound by RowBankAccountBindingImpl.
        case  LAYOUT_ITEMKAMANABANKACCOUNT: {
          if ("layout/item_kamana_bank_account_0".equals(tag)) {
            return new RowBankAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_kamana_bank_account is invalid. Received: " + tag);
        }
        // The two item_login_get_started layouts are bound by TitledListBindingImpl and
        // MenuItemBindingImpl.
        case  LAYOUT_ITEMLOGINGETSTARTED: {
          if ("layout/item_login_get_started_0".equals(tag)) {
            return new TitledListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_get_started is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINGETSTARTEDCHILD: {
          if ("layout/item_login_get_started_child_0".equals(tag)) {
            return new MenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_get_started_child is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids outside the table, because every known case either
    // returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_kamana_bank_account_0" yields R.layout.item_kamana_bank_account.
    // An unknown tag misses the map and yields 0, the same value a null tag gets.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so there is no index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked. No case builds a binding from
    // several root views, so this method returns null for every layout id.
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
    // SparseArray.get returns null for an id outside 0 to 14, and that null is passed straight
    // back. For example, 14 gives "vm" and 0 gives "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holding the table in a nested class means it is filled only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "accountBalance");
      sKeys.put(2, "foneCredit");
      sKeys.put(3, "foneLoan");
      sKeys.put(4, "hideShowBalance");
      sKeys.put(5, "hideShowBalanceVm");
      sKeys.put(6, "loanInfo");
      sKeys.put(7, "loginSideMenuVm");
      sKeys.put(8, "mVm");
      sKeys.put(9, "menuVm");
      sKeys.put(10, "passwordPolicyVm");
      sKeys.put(11, "profileVm");
      sKeys.put(12, "rVm");
      sKeys.put(13, "rewardPointVm");
      sKeys.put(14, "vm");
    }
  }

  /**
   * Each key must match, character for character, the tag string tested in getDataBinder, and each
   * value must be a key of INTERNAL_LAYOUT_ID_LOOKUP. Adding a layout therefore takes an entry in
   * all three places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_kamanasewa_payment_0", R.layout.fragment_kamanasewa_payment);
      sKeys.put("layout/fragment_login_started_fragment_0", R.layout.fragment_login_started_fragment);
      sKeys.put("layout/item_kamana_bank_account_0", R.layout.item_kamana_bank_account);
      sKeys.put("layout/item_login_get_started_0", R.layout.item_login_get_started);
      sKeys.put("layout/item_login_get_started_child_0", R.layout.item_login_get_started_child);
    }
  }
}
