/*
 * Maps layout ids and root-view tags to the data-binding classes of the layouts in this accounts
 * package, for the androidx data binding library to consult when it binds a layout. getDataBinder
 * first turns an incoming layout id into a local number from 1 to 36 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then compares the root view's tag with the exact string expected
 * for that layout before constructing the matching BindingImpl, and returns null for an id the
 * table does not hold. getLayoutId goes the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding variable id into its name
 * through InnerBrLookup. collectDependencies supplies the mappers of other modules, and all state
 * lives in static tables that are filled once in static initializers and only read by the methods
 * here.
 */
package com.dalbetra.brarilia.android.accounts;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.accounts.databinding.AccountRowAccountTypeV3BindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.AccountsListGroupBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.ActivityAccountListContainerV3BindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.BankAccountListItemsBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.BankAccountListItemsCurveBgBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.CreditCardListItemsBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.CreditCardListItemsCurveBgBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FixedDepositListItemsBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FixedDepositListItemsCurveBgBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAccountProductBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAllBankAccountListV3BindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAllBankAccountsDetailsBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentBankAccountBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentBottombarShareViaQrAndTextBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneLoanEligibilityV3BindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneLoanV2EligibilityV3BindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneloanDetailsBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneloanRecyclerAccountsBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneloanV3BindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentMyAccountsBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentMyAccountsCurveBgBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentMyAccountsGridBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentMyAccountsMainBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentNepsCardListV3BindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentShareViaQrBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.FragmentShareViaTextBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.ItemAccountActionGridBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.ItemAccountCardGridBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.LayoutEmiDueBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.LoanAccountListItemsBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.LoanAccountListItemsCurveBgBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.RowBankAccountListCurveBgBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.RowBankAccountV3BindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.RowCreditAccountListCurveBgBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.RowFixedDepositListCurveBgBindingImpl;
import com.dalbetra.brarilia.android.accounts.databinding.RowLoanAccountListCurveBgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is handled in four places that must agree: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder that checks the tag, and a tag key in
 * InnerLayoutIdLookup. Leaving out any one of them makes that layout unresolvable in at least one
 * direction, either from id to binding or from tag to id.
 */
public class DataBinderMapperImpl extends  DataBinderMapper{
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats only values above 0 as layouts of this package. A constant of 0 would
   * make its layout look absent, so it would silently return null.
   */
  private static final int LAYOUT_ACCOUNTROWACCOUNTTYPEV3 = 1;

  private static final int LAYOUT_ACCOUNTSLISTGROUP = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTLISTCONTAINERV3 = 3;

  private static final int LAYOUT_BANKACCOUNTLISTITEMS = 4;

  private static final int LAYOUT_BANKACCOUNTLISTITEMSCURVEBG = 5;

  private static final int LAYOUT_CREDITCARDLISTITEMS = 6;

  private static final int LAYOUT_CREDITCARDLISTITEMSCURVEBG = 7;

  private static final int LAYOUT_FIXEDDEPOSITLISTITEMS = 8;

  private static final int LAYOUT_FIXEDDEPOSITLISTITEMSCURVEBG = 9;

  private static final int LAYOUT_FRAGMENTACCOUNTPRODUCT = 10;

  private static final int LAYOUT_FRAGMENTALLBANKACCOUNTLISTV3 = 11;

  private static final int LAYOUT_FRAGMENTALLBANKACCOUNTSDETAILS = 12;

  private static final int LAYOUT_FRAGMENTBANKACCOUNT = 13;

  private static final int LAYOUT_FRAGMENTBOTTOMBARSHAREVIAQRANDTEXT = 14;

  /**
   * This constant is 17 although it is declared before the constant that is 15. The numbers follow
   * the order in which the static block registers the layouts, not the order of declaration, and
   * the switch depends only on each value being distinct.
   */
  private static final int LAYOUT_FRAGMENTFONELOANDETAILS = 17;

  private static final int LAYOUT_FRAGMENTFONELOANELIGIBILITYV3 = 15;

  private static final int LAYOUT_FRAGMENTFONELOANRECYCLERACCOUNTS = 18;

  private static final int LAYOUT_FRAGMENTFONELOANV2ELIGIBILITYV3 = 16;

  private static final int LAYOUT_FRAGMENTFONELOANV3 = 19;

  private static final int LAYOUT_FRAGMENTMYACCOUNTS = 20;

  private static final int LAYOUT_FRAGMENTMYACCOUNTSCURVEBG = 21;

  private static final int LAYOUT_FRAGMENTMYACCOUNTSGRID = 22;

  private static final int LAYOUT_FRAGMENTMYACCOUNTSMAIN = 23;

  private static final int LAYOUT_FRAGMENTNEPSCARDLISTV3 = 24;

  private static final int LAYOUT_FRAGMENTSHAREVIAQR = 25;

  private static final int LAYOUT_FRAGMENTSHAREVIATEXT = 26;

  private static final int LAYOUT_ITEMACCOUNTACTIONGRID = 27;

  private static final int LAYOUT_ITEMACCOUNTCARDGRID = 28;

  private static final int LAYOUT_LAYOUTEMIDUE = 29;

  private static final int LAYOUT_LOANACCOUNTLISTITEMS = 30;

  private static final int LAYOUT_LOANACCOUNTLISTITEMSCURVEBG = 31;

  private static final int LAYOUT_ROWBANKACCOUNTLISTCURVEBG = 32;

  private static final int LAYOUT_ROWBANKACCOUNTV3 = 33;

  private static final int LAYOUT_ROWCREDITACCOUNTLISTCURVEBG = 34;

  private static final int LAYOUT_ROWFIXEDDEPOSITLISTCURVEBG = 35;

  /**
   * 36 is the highest local number and equals the number of layouts, which is also the initial
   * capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to the map in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ROWLOANACCOUNTLISTCURVEBG = 36;

  /**
   * Keys are the layout ids a caller passes to getDataBinder, and values are the local numbers
   * declared above. The capacity of 36 matches the 36 puts in the static block, so the array does
   * not have to grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Runs once while the class is initialized, before any of its methods can be called, so
    // getDataBinder never reads a partly filled table. If the same layout id were registered
    // twice, only the later local number would remain, because SparseIntArray.put replaces the
    // value of an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_row_account_type_v3, LAYOUT_ACCOUNTROWACCOUNTTYPEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accounts_list_group, LAYOUT_ACCOUNTSLISTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_list_container_v3, LAYOUT_ACTIVITYACCOUNTLISTCONTAINERV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bank_account_list_items, LAYOUT_BANKACCOUNTLISTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bank_account_list_items_curve_bg, LAYOUT_BANKACCOUNTLISTITEMSCURVEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_list_items, LAYOUT_CREDITCARDLISTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_list_items_curve_bg, LAYOUT_CREDITCARDLISTITEMSCURVEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fixed_deposit_list_items, LAYOUT_FIXEDDEPOSITLISTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fixed_deposit_list_items_curve_bg, LAYOUT_FIXEDDEPOSITLISTITEMSCURVEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_product, LAYOUT_FRAGMENTACCOUNTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_bank_account_list_v3, LAYOUT_FRAGMENTALLBANKACCOUNTLISTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_bank_accounts_details, LAYOUT_FRAGMENTALLBANKACCOUNTSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bank_account, LAYOUT_FRAGMENTBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottombar_share_via_qr_and_text, LAYOUT_FRAGMENTBOTTOMBARSHAREVIAQRANDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fone_loan_eligibility_v3, LAYOUT_FRAGMENTFONELOANELIGIBILITYV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fone_loan_v2_eligibility_v3, LAYOUT_FRAGMENTFONELOANV2ELIGIBILITYV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_foneloan_details, LAYOUT_FRAGMENTFONELOANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_foneloan_recycler_accounts, LAYOUT_FRAGMENTFONELOANRECYCLERACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_foneloan_v3, LAYOUT_FRAGMENTFONELOANV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_accounts, LAYOUT_FRAGMENTMYACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_accounts_curve_bg, LAYOUT_FRAGMENTMYACCOUNTSCURVEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_accounts_grid, LAYOUT_FRAGMENTMYACCOUNTSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_accounts_main, LAYOUT_FRAGMENTMYACCOUNTSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_neps_card_list_v3, LAYOUT_FRAGMENTNEPSCARDLISTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_via_qr, LAYOUT_FRAGMENTSHAREVIAQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_via_text, LAYOUT_FRAGMENTSHAREVIATEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_action_grid, LAYOUT_ITEMACCOUNTACTIONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_card_grid, LAYOUT_ITEMACCOUNTCARDGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_emi_due, LAYOUT_LAYOUTEMIDUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loan_account_list_items, LAYOUT_LOANACCOUNTLISTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loan_account_list_items_curve_bg, LAYOUT_LOANACCOUNTLISTITEMSCURVEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bank_account_list_curve_bg, LAYOUT_ROWBANKACCOUNTLISTCURVEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bank_account_v3, LAYOUT_ROWBANKACCOUNTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_credit_account_list_curve_bg, LAYOUT_ROWCREDITACCOUNTLISTCURVEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_fixed_deposit_list_curve_bg, LAYOUT_ROWFIXEDDEPOSITLISTCURVEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_loan_account_list_curve_bg, LAYOUT_ROWLOANACCOUNTLISTCURVEBG);
  }

  /**
   * Builds a new list of seven new mapper instances on every call: the base adapters mapper from
   * androidx and six mappers from other modules. The capacity of 7 equals the number of adds.
   * Because those mappers cover other layouts and variables, the methods of this class return null
   * or 0 for input they do not know instead of throwing, which leaves a merging caller free to ask
   * the others.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensator.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.foneloan.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.foneloanv2.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.menu.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.promotions.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout with a single root view. For example, the layout id registered for
   * fragment_share_via_qr looks up to 25 and the switch reaches that case. If the view's tag is
   * layout/fragment_share_via_qr_0, a FragmentShareViaQrBindingImpl is built on that view with the
   * given component. The component is passed on without being inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An id that was never put in the table returns SparseIntArray's default of 0, which skips the
    // whole block and falls through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so this method never requires
      // views of other modules' layouts to carry a tag. A missing tag raises a plain
      // RuntimeException, which is kept apart from the IllegalArgumentException raised for a wrong
      // tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a constant string using equals, so a tag that is not a
      // String, or one that differs in any character, reaches the throw for that layout. Every
      // case either returns or throws, and all 36 values in the table have a case, so no known id
      // leaves the switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTROWACCOUNTTYPEV3: {
          // This expected string must stay identical to the key for the same layout in
          // InnerLayoutIdLookup, since getLayoutId maps that string back to this layout id.
          if ("layout/account_row_account_type_v3_0".equals(tag)) {
            return new AccountRowAccountTypeV3BindingImpl(component, view);
          }
          // The message joins the received tag by string concatenation, which uses the tag's
          // toString, so a tag of another type is shown by its own text.
          throw new IllegalArgumentException("The tag for account_row_account_type_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSLISTGROUP: {
          if ("layout/accounts_list_group_0".equals(tag)) {
            return new AccountsListGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for accounts_list_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTLISTCONTAINERV3: {
          if ("layout/activity_account_list_container_v3_0".equals(tag)) {
            return new ActivityAccountListContainerV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_list_container_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_BANKACCOUNTLISTITEMS: {
          if ("layout/bank_account_list_items_0".equals(tag)) {
            return new BankAccountListItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bank_account_list_items is invalid. Received: " + tag);
        }
        case  LAYOUT_BANKACCOUNTLISTITEMSCURVEBG: {
          if ("layout/bank_account_list_items_curve_bg_0".equals(tag)) {
            return new BankAccountListItemsCurveBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bank_account_list_items_curve_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITCARDLISTITEMS: {
          if ("layout/credit_card_list_items_0".equals(tag)) {
            return new CreditCardListItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_list_items is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITCARDLISTITEMSCURVEBG: {
          if ("layout/credit_card_list_items_curve_bg_0".equals(tag)) {
            return new CreditCardListItemsCurveBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_list_items_curve_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_FIXEDDEPOSITLISTITEMS: {
          if ("layout/fixed_deposit_list_items_0".equals(tag)) {
            return new FixedDepositListItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fixed_deposit_list_items is invalid. Received: " + tag);
        }
        case  LAYOUT_FIXEDDEPOSITLISTITEMSCURVEBG: {
          if ("layout/fixed_deposit_list_items_curve_bg_0".equals(tag)) {
            return new FixedDepositListItemsCurveBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fixed_deposit_list_items_curve_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTPRODUCT: {
          if ("layout/fragment_account_product_0".equals(tag)) {
            return new FragmentAccountProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLBANKACCOUNTLISTV3: {
          if ("layout/fragment_all_bank_account_list_v3_0".equals(tag)) {
            return new FragmentAllBankAccountListV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_bank_account_list_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLBANKACCOUNTSDETAILS: {
          if ("layout/fragment_all_bank_accounts_details_0".equals(tag)) {
            return new FragmentAllBankAccountsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_bank_accounts_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANKACCOUNT: {
          if ("layout/fragment_bank_account_0".equals(tag)) {
            return new FragmentBankAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMBARSHAREVIAQRANDTEXT: {
          if ("layout/fragment_bottombar_share_via_qr_and_text_0".equals(tag)) {
            return new FragmentBottombarShareViaQrAndTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottombar_share_via_qr_and_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONELOANELIGIBILITYV3: {
          if ("layout/fragment_fone_loan_eligibility_v3_0".equals(tag)) {
            return new FragmentFoneLoanEligibilityV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fone_loan_eligibility_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONELOANV2ELIGIBILITYV3: {
          if ("layout/fragment_fone_loan_v2_eligibility_v3_0".equals(tag)) {
            return new FragmentFoneLoanV2EligibilityV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fone_loan_v2_eligibility_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONELOANDETAILS: {
          if ("layout/fragment_foneloan_details_0".equals(tag)) {
            return new FragmentFoneloanDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_foneloan_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONELOANRECYCLERACCOUNTS: {
          if ("layout/fragment_foneloan_recycler_accounts_0".equals(tag)) {
            return new FragmentFoneloanRecyclerAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_foneloan_recycler_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONELOANV3: {
          if ("layout/fragment_foneloan_v3_0".equals(tag)) {
            return new FragmentFoneloanV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_foneloan_v3 is invalid. Received: " + tag);
        }
        // Four layouts share the fragment_my_accounts prefix. Each has its own local number, case
        // and tag, so a view whose tag belongs to one of them fails the check of the other three
        // cases.
        case  LAYOUT_FRAGMENTMYACCOUNTS: {
          if ("layout/fragment_my_accounts_0".equals(tag)) {
            return new FragmentMyAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACCOUNTSCURVEBG: {
          if ("layout/fragment_my_accounts_curve_bg_0".equals(tag)) {
            return new FragmentMyAccountsCurveBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_accounts_curve_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACCOUNTSGRID: {
          if ("layout/fragment_my_accounts_grid_0".equals(tag)) {
            return new FragmentMyAccountsGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_accounts_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACCOUNTSMAIN: {
          if ("layout/fragment_my_accounts_main_0".equals(tag)) {
            return new FragmentMyAccountsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_accounts_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEPSCARDLISTV3: {
          if ("layout/fragment_neps_card_list_v3_0".equals(tag)) {
            return new FragmentNepsCardListV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_neps_card_list_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREVIAQR: {
          if ("layout/fragment_share_via_qr_0".equals(tag)) {
            return new FragmentShareViaQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_via_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREVIATEXT: {
          if ("layout/fragment_share_via_text_0".equals(tag)) {
            return new FragmentShareViaTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_via_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTACTIONGRID: {
          if ("layout/item_account_action_grid_0".equals(tag)) {
            return new ItemAccountActionGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_action_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTCARDGRID: {
          if ("layout/item_account_card_grid_0".equals(tag)) {
            return new ItemAccountCardGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_card_grid is invalid. Received: " + tag);
        }
        // The tag follows the same pattern as the others, layout/ followed by the layout name and
        // _0. The name itself begins with layout_, which is why the word appears twice in the
        // string.
        case  LAYOUT_LAYOUTEMIDUE: {
          if ("layout/layout_emi_due_0".equals(tag)) {
            return new LayoutEmiDueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_emi_due is invalid. Received: " + tag);
        }
        case  LAYOUT_LOANACCOUNTLISTITEMS: {
          if ("layout/loan_account_list_items_0".equals(tag)) {
            return new LoanAccountListItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loan_account_list_items is invalid. Received: " + tag);
        }
        case  LAYOUT_LOANACCOUNTLISTITEMSCURVEBG: {
          if ("layout/loan_account_list_items_curve_bg_0".equals(tag)) {
            return new LoanAccountListItemsCurveBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loan_account_list_items_curve_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBANKACCOUNTLISTCURVEBG: {
          if ("layout/row_bank_account_list_curve_bg_0".equals(tag)) {
            return new RowBankAccountListCurveBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_bank_account_list_curve_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBANKACCOUNTV3: {
          if ("layout/row_bank_account_v3_0".equals(tag)) {
            return new RowBankAccountV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_bank_account_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCREDITACCOUNTLISTCURVEBG: {
          if ("layout/row_credit_account_list_curve_bg_0".equals(tag)) {
            return new RowCreditAccountListCurveBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_credit_account_list_curve_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFIXEDDEPOSITLISTCURVEBG: {
          if ("layout/row_fixed_deposit_list_curve_bg_0".equals(tag)) {
            return new RowFixedDepositListCurveBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_fixed_deposit_list_curve_bg is invalid. Received: " + tag);
        }
        // This is the last of the 36 cases. A layout added to INTERNAL_LAYOUT_ID_LOOKUP without a
        // case of its own would fall out of the switch and get null, even though the table knows
        // its id.
        case  LAYOUT_ROWLOANACCOUNTLISTCURVEBG: {
          if ("layout/row_loan_account_list_curve_bg_0".equals(tag)) {
            return new RowLoanAccountListCurveBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_loan_account_list_curve_bg is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every known id returns
    // or throws inside the switch. The null result tells the caller that some other mapper has to
    // handle the layout.
    return null;
  }

  /**
   * Turns a root-view tag back into a layout id, with 0 meaning not found. For example, the tag
   * layout/layout_emi_due_0 returns the id registered for layout_emi_due. A tag from another
   * module's layout returns 0, and so does a tag of the right shape with a different suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    // Without this test the lookup would still give 0, because the map holds no null key. The test
    // only avoids touching InnerLayoutIdLookup, whose table is built on first access.
    if (tag == null) {
      return 0;
    }
    // Under Java class initialization rules, the first read of InnerLayoutIdLookup.sKeys runs that
    // nested class's static block. The map of 36 tags is therefore built on the first call with a
    // non-null tag, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before unboxing, because returning a null Integer as an int would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles layouts bound to several root views, and reads the tag of the first view only. A null
   * or empty array returns null before any lookup is done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined, and getTag is called on it directly, so a null first element
      // throws a NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch holds no case. Once a known id's first view has passed the tag check, control
      // leaves it and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. SparseArray.get returns null for
   * any id outside 0 to 8. For example, 8 gives vm and 1 gives accountBalance.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, the nested table is filled on first access, which here is the
    // first call of this method.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the names of the binding variables keyed by their numeric ids. Its capacity of 9 equals
   * its nine entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // The ids rise with the names in sorted order, starting from 0 for _all, since the
      // underscore sorts before lowercase letters. They continue from 1 for accountBalance up to 8
      // for vm.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountBalance");
      sKeys.put(2, "foneCredit");
      sKeys.put(3, "foneLoan");
      sKeys.put(4, "hideShowBalance");
      sKeys.put(5, "hideShowBalanceVm");
      sKeys.put(6, "loanInfo");
      sKeys.put(7, "menuVm");
      sKeys.put(8, "vm");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: each key is a root-view tag string and each
   * value is the layout id it belongs to. HashMap rounds the capacity of 36 up to 64 buckets, and
   * the default load factor of 0.75 puts the threshold at 48, so the 36 puts never resize the map.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key must match, character for character, the string that the matching case in
      // getDataBinder compares with. Otherwise getLayoutId would return an id whose binding then
      // fails that tag check with an IllegalArgumentException.
      sKeys.put("layout/account_row_account_type_v3_0", com.dalbetra.brarilia.android.accounts.R.layout.account_row_account_type_v3);
      sKeys.put("layout/accounts_list_group_0", com.dalbetra.brarilia.android.accounts.R.layout.accounts_list_group);
      sKeys.put("layout/activity_account_list_container_v3_0", com.dalbetra.brarilia.android.accounts.R.layout.activity_account_list_container_v3);
      sKeys.put("layout/bank_account_list_items_0", com.dalbetra.brarilia.android.accounts.R.layout.bank_account_list_items);
      sKeys.put("layout/bank_account_list_items_curve_bg_0", com.dalbetra.brarilia.android.accounts.R.layout.bank_account_list_items_curve_bg);
      sKeys.put("layout/credit_card_list_items_0", com.dalbetra.brarilia.android.accounts.R.layout.credit_card_list_items);
      sKeys.put("layout/credit_card_list_items_curve_bg_0", com.dalbetra.brarilia.android.accounts.R.layout.credit_card_list_items_curve_bg);
      sKeys.put("layout/fixed_deposit_list_items_0", com.dalbetra.brarilia.android.accounts.R.layout.fixed_deposit_list_items);
      sKeys.put("layout/fixed_deposit_list_items_curve_bg_0", com.dalbetra.brarilia.android.accounts.R.layout.fixed_deposit_list_items_curve_bg);
      sKeys.put("layout/fragment_account_product_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_account_product);
      sKeys.put("layout/fragment_all_bank_account_list_v3_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_all_bank_account_list_v3);
      sKeys.put("layout/fragment_all_bank_accounts_details_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_all_bank_accounts_details);
      sKeys.put("layout/fragment_bank_account_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_bank_account);
      sKeys.put("layout/fragment_bottombar_share_via_qr_and_text_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_bottombar_share_via_qr_and_text);
      sKeys.put("layout/fragment_fone_loan_eligibility_v3_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_fone_loan_eligibility_v3);
      sKeys.put("layout/fragment_fone_loan_v2_eligibility_v3_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_fone_loan_v2_eligibility_v3);
      sKeys.put("layout/fragment_foneloan_details_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_foneloan_details);
      sKeys.put("layout/fragment_foneloan_recycler_accounts_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_foneloan_recycler_accounts);
      sKeys.put("layout/fragment_foneloan_v3_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_foneloan_v3);
      sKeys.put("layout/fragment_my_accounts_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_my_accounts);
      sKeys.put("layout/fragment_my_accounts_curve_bg_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_my_accounts_curve_bg);
      sKeys.put("layout/fragment_my_accounts_grid_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_my_accounts_grid);
      sKeys.put("layout/fragment_my_accounts_main_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_my_accounts_main);
      sKeys.put("layout/fragment_neps_card_list_v3_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_neps_card_list_v3);
      sKeys.put("layout/fragment_share_via_qr_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_share_via_qr);
      sKeys.put("layout/fragment_share_via_text_0", com.dalbetra.brarilia.android.accounts.R.layout.fragment_share_via_text);
      sKeys.put("layout/item_account_action_grid_0", com.dalbetra.brarilia.android.accounts.R.layout.item_account_action_grid);
      sKeys.put("layout/item_account_card_grid_0", com.dalbetra.brarilia.android.accounts.R.layout.item_account_card_grid);
      sKeys.put("layout/layout_emi_due_0", com.dalbetra.brarilia.android.accounts.R.layout.layout_emi_due);
      sKeys.put("layout/loan_account_list_items_0", com.dalbetra.brarilia.android.accounts.R.layout.loan_account_list_items);
      sKeys.put("layout/loan_account_list_items_curve_bg_0", com.dalbetra.brarilia.android.accounts.R.layout.loan_account_list_items_curve_bg);
      sKeys.put("layout/row_bank_account_list_curve_bg_0", com.dalbetra.brarilia.android.accounts.R.layout.row_bank_account_list_curve_bg);
      sKeys.put("layout/row_bank_account_v3_0", com.dalbetra.brarilia.android.accounts.R.layout.row_bank_account_v3);
      sKeys.put("layout/row_credit_account_list_curve_bg_0", com.dalbetra.brarilia.android.accounts.R.layout.row_credit_account_list_curve_bg);
      sKeys.put("layout/row_fixed_deposit_list_curve_bg_0", com.dalbetra.brarilia.android.accounts.R.layout.row_fixed_deposit_list_curve_bg);
      // With this entry the map holds 36 entries, one per local number, so every layout in
      // INTERNAL_LAYOUT_ID_LOOKUP can also be found from its tag.
      sKeys.put("layout/row_loan_account_list_curve_bg_0", com.dalbetra.brarilia.android.accounts.R.layout.row_loan_account_list_curve_bg);
    }
  }
}
