/*
 * Maps the card module's layout resources to their data binding classes, so that inflating any of
 * these 19 layouts yields the matching binding object. The R.layout id is first turned into a
 * small local id. The root view's tag string is then checked against the one expected tag for that
 * layout before the binding is built. A reverse table turns a tag string back into an R.layout id,
 * and a third table turns numeric binding-variable ids into property names. collectDependencies
 * lists the mappers of the other libraries, so layouts and variables that this mapper does not
 * know can be resolved through them.
 */
package com.dalbetra.brarilia.android.card;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.card.databinding.ActivityCardBnplRequestListBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.ActivityCardLastTenTransactionsBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.ActivityCardStatementBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.ActivityCardStatementWithFilterBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.FragmentCardLastTenTransactionsBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.FragmentCardServicesBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.FragmentCardStatementBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.FragmentCardStatementWithFilterBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.FragmentNepsCardServicesBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.FragmentTermsAndConditionGenericBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.ItemCreditCardItemsBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.ItemNepsCardItemsBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.LayoutCreditCardEmiBottomsheetBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.RowCardBnplRequestBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.RowCardLastStatementGroupBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.RowCardLastTenStatementGroupItemBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.RowCardStatementGroupBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.RowCardStatementGroupItemBindingImpl;
import com.dalbetra.brarilia.android.card.databinding.RowCardStatementListItemsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The state is held only in static tables that are filled once during class initialisation and
 * only read afterwards, so one table set serves every instance of this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run densely from 1 to 19 and skip 0, because SparseIntArray.get returns 0 for a
     * missing key. 0 therefore always means "not a layout of this module". Adding a layout needs a
     * new unused positive id, an entry in both lookup tables and a case in getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYCARDBNPLREQUESTLIST = 1;

    private static final int LAYOUT_ACTIVITYCARDLASTTENTRANSACTIONS = 2;

    private static final int LAYOUT_ACTIVITYCARDSTATEMENT = 3;

    private static final int LAYOUT_ACTIVITYCARDSTATEMENTWITHFILTER = 4;

    private static final int LAYOUT_FRAGMENTCARDLASTTENTRANSACTIONS = 5;

    private static final int LAYOUT_FRAGMENTCARDSERVICES = 6;

    private static final int LAYOUT_FRAGMENTCARDSTATEMENT = 7;

    private static final int LAYOUT_FRAGMENTCARDSTATEMENTWITHFILTER = 8;

    private static final int LAYOUT_FRAGMENTNEPSCARDSERVICES = 9;

    private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONGENERIC = 10;

    private static final int LAYOUT_ITEMCREDITCARDITEMS = 11;

    private static final int LAYOUT_ITEMNEPSCARDITEMS = 12;

    private static final int LAYOUT_LAYOUTCREDITCARDEMIBOTTOMSHEET = 13;

    private static final int LAYOUT_ROWCARDBNPLREQUEST = 14;

    private static final int LAYOUT_ROWCARDLASTSTATEMENTGROUP = 15;

    private static final int LAYOUT_ROWCARDLASTTENSTATEMENTGROUPITEM = 16;

    private static final int LAYOUT_ROWCARDSTATEMENTGROUP = 17;

    private static final int LAYOUT_ROWCARDSTATEMENTGROUPITEM = 18;

    private static final int LAYOUT_ROWCARDSTATEMENTLISTITEMS = 19;

    /**
     * Maps an R.layout resource id to one of the local ids above. The initial capacity equals the
     * 19 entries added below, so the array does not need to grow while it is filled.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        // Each put pairs a layout resource with its own constant. If two resources mapped to the
        // same constant, both would be built with one binding class, and the tag check would
        // reject the layout whose tag differs.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_bnpl_request_list, LAYOUT_ACTIVITYCARDBNPLREQUESTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_last_ten_transactions, LAYOUT_ACTIVITYCARDLASTTENTRANSACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_statement, LAYOUT_ACTIVITYCARDSTATEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_statement_with_filter, LAYOUT_ACTIVITYCARDSTATEMENTWITHFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_last_ten_transactions, LAYOUT_FRAGMENTCARDLASTTENTRANSACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_services, LAYOUT_FRAGMENTCARDSERVICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_statement, LAYOUT_FRAGMENTCARDSTATEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_statement_with_filter, LAYOUT_FRAGMENTCARDSTATEMENTWITHFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_neps_card_services, LAYOUT_FRAGMENTNEPSCARDSERVICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_condition_generic, LAYOUT_FRAGMENTTERMSANDCONDITIONGENERIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_card_items, LAYOUT_ITEMCREDITCARDITEMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_neps_card_items, LAYOUT_ITEMNEPSCARDITEMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_credit_card_emi_bottomsheet, LAYOUT_LAYOUTCREDITCARDEMIBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_card_bnpl_request, LAYOUT_ROWCARDBNPLREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_card_last_statement_group, LAYOUT_ROWCARDLASTSTATEMENTGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_card_last_ten_statement_group_item, LAYOUT_ROWCARDLASTTENSTATEMENTGROUPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_card_statement_group, LAYOUT_ROWCARDSTATEMENTGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_card_statement_group_item, LAYOUT_ROWCARDSTATEMENTGROUPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_card_statement_list_items, LAYOUT_ROWCARDSTATEMENTLISTITEMS);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the three mappers added. The order is the order in which these
        // dependency mappers are handed back to the data binding library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // The base adapters mapper from the data binding library itself, followed by the mappers
        // of the two libraries that this module's layouts also draw on.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
        result.add(new com.rensavik.dateconverter.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId reads back as 0 here, so the whole method returns null. This lets
        // another mapper in the dependency chain answer for that layout instead.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Inside this branch every local id from 1 to 19 has a case, and each case either returns
        // or throws. Null can therefore come back only for layouts not listed in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view carries no tag fails here with a RuntimeException
            // before any case is tried. The tag is the only thing that tells which layout variant
            // was inflated.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape: compare the tag with one exact string, build the
            // binding from the component and the view on a match, and throw
            // IllegalArgumentException otherwise. For example, R.layout.fragment_card_services
            // gives local id 6, which needs the tag "layout/fragment_card_services_0" and then
            // returns a FragmentCardServicesBindingImpl.
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIVITYCARDBNPLREQUESTLIST: {
                    // Only the "_0" tag is accepted for each layout. A root view tagged with any
                    // other suffix, or any other object whose equals does not match this string,
                    // reaches the throw below.
                    if ("layout/activity_card_bnpl_request_list_0".equals(tag)) {
                        return new ActivityCardBnplRequestListBindingImpl(component, view);
                    }
                    // The message names the layout and includes the received tag, so a mismatch
                    // can be traced to the view that carried it.
                    throw new IllegalArgumentException("The tag for activity_card_bnpl_request_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCARDLASTTENTRANSACTIONS: {
                    if ("layout/activity_card_last_ten_transactions_0".equals(tag)) {
                        return new ActivityCardLastTenTransactionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_card_last_ten_transactions is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCARDSTATEMENT: {
                    if ("layout/activity_card_statement_0".equals(tag)) {
                        return new ActivityCardStatementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_card_statement is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCARDSTATEMENTWITHFILTER: {
                    if ("layout/activity_card_statement_with_filter_0".equals(tag)) {
                        return new ActivityCardStatementWithFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_card_statement_with_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCARDLASTTENTRANSACTIONS: {
                    if ("layout/fragment_card_last_ten_transactions_0".equals(tag)) {
                        return new FragmentCardLastTenTransactionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_last_ten_transactions is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCARDSERVICES: {
                    if ("layout/fragment_card_services_0".equals(tag)) {
                        return new FragmentCardServicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_services is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCARDSTATEMENT: {
                    if ("layout/fragment_card_statement_0".equals(tag)) {
                        return new FragmentCardStatementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_statement is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCARDSTATEMENTWITHFILTER: {
                    if ("layout/fragment_card_statement_with_filter_0".equals(tag)) {
                        return new FragmentCardStatementWithFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_statement_with_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEPSCARDSERVICES: {
                    if ("layout/fragment_neps_card_services_0".equals(tag)) {
                        return new FragmentNepsCardServicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_neps_card_services is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTERMSANDCONDITIONGENERIC: {
                    if ("layout/fragment_terms_and_condition_generic_0".equals(tag)) {
                        return new FragmentTermsAndConditionGenericBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_terms_and_condition_generic is invalid. Received: " + tag);
                }
                // The item and row layouts below follow the same pattern as the screen layouts
                // above. Each binding is built on its own root view.
                case  LAYOUT_ITEMCREDITCARDITEMS: {
                    if ("layout/item_credit_card_items_0".equals(tag)) {
                        return new ItemCreditCardItemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_credit_card_items is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNEPSCARDITEMS: {
                    if ("layout/item_neps_card_items_0".equals(tag)) {
                        return new ItemNepsCardItemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_neps_card_items is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCREDITCARDEMIBOTTOMSHEET: {
                    if ("layout/layout_credit_card_emi_bottomsheet_0".equals(tag)) {
                        return new LayoutCreditCardEmiBottomsheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_credit_card_emi_bottomsheet is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWCARDBNPLREQUEST: {
                    if ("layout/row_card_bnpl_request_0".equals(tag)) {
                        return new RowCardBnplRequestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_card_bnpl_request is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWCARDLASTSTATEMENTGROUP: {
                    if ("layout/row_card_last_statement_group_0".equals(tag)) {
                        return new RowCardLastStatementGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_card_last_statement_group is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWCARDLASTTENSTATEMENTGROUPITEM: {
                    if ("layout/row_card_last_ten_statement_group_item_0".equals(tag)) {
                        return new RowCardLastTenStatementGroupItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_card_last_ten_statement_group_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWCARDSTATEMENTGROUP: {
                    if ("layout/row_card_statement_group_0".equals(tag)) {
                        return new RowCardStatementGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_card_statement_group is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWCARDSTATEMENTGROUPITEM: {
                    if ("layout/row_card_statement_group_item_0".equals(tag)) {
                        return new RowCardStatementGroupItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_card_statement_group_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWCARDSTATEMENTLISTITEMS: {
                    if ("layout/row_card_statement_list_items_0".equals(tag)) {
                        return new RowCardStatementListItemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_card_statement_list_items is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not one of this module's 19 layouts.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag short-circuits to 0, the same value an unknown tag gives, so callers never
        // see a NullPointerException from the map lookup.
        if (tag == null) {
            return 0;
        }
        // This reverses the tag check in getDataBinder. For example,
        // "layout/row_card_bnpl_request_0" gives R.layout.row_card_bnpl_request, while any string
        // not among the 19 keys gives null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key becomes 0, the "not found" value. A found Integer is unboxed to its
        // resource id.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null at once, before views[0] is read. This avoids an
        // ArrayIndexOutOfBoundsException.
        if (views == null || views.length == 0) {
            return null;
        }
        // The same resource-id to local-id lookup as in the single-view overload, so unknown
        // layouts again leave null for another mapper to handle.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout the first view must carry a tag, or a RuntimeException is thrown. No
        // case builds a binding from several root views, so after this check the method still
        // returns null for each of the 19 layouts.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that was never put, so any id outside 0 to 4
        // gives null rather than a name.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Nested holder for the binding-variable names. The JVM initialises a nested class on first
     * use, so this table is built only when convertBrIdToString is first called.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 5 matches the five ids, 0 to 4, put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            // Id 0 is paired with "_all". Ids 1 to 4 are the named properties that this module's
            // bindings refer to by number.
            sKeys.put(0, "_all");
            sKeys.put(1, "accountBalance");
            sKeys.put(2, "hideShowBalance");
            sKeys.put(3, "hideShowBalanceVm");
            sKeys.put(4, "vm");
        }
    }

    /**
     * Separate holder for the tag-to-resource table. It is loaded on the first getLayoutId call,
     * not when the mapper class itself is initialised.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the exact tag strings tested in getDataBinder, and values are the R.layout ids
         * used as keys of INTERNAL_LAYOUT_ID_LOOKUP. A tag renamed in one place but not in the
         * other makes getLayoutId return 0 or makes getDataBinder throw.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

        static {
            // Each entry is the inverse of one case in getDataBinder, so the 19 keys here and the
            // 19 cases there must stay in step.
            sKeys.put("layout/activity_card_bnpl_request_list_0", R.layout.activity_card_bnpl_request_list);
            sKeys.put("layout/activity_card_last_ten_transactions_0", R.layout.activity_card_last_ten_transactions);
            sKeys.put("layout/activity_card_statement_0", R.layout.activity_card_statement);
            sKeys.put("layout/activity_card_statement_with_filter_0", R.layout.activity_card_statement_with_filter);
            sKeys.put("layout/fragment_card_last_ten_transactions_0", R.layout.fragment_card_last_ten_transactions);
            sKeys.put("layout/fragment_card_services_0", R.layout.fragment_card_services);
            sKeys.put("layout/fragment_card_statement_0", R.layout.fragment_card_statement);
            sKeys.put("layout/fragment_card_statement_with_filter_0", R.layout.fragment_card_statement_with_filter);
            sKeys.put("layout/fragment_neps_card_services_0", R.layout.fragment_neps_card_services);
            sKeys.put("layout/fragment_terms_and_condition_generic_0", R.layout.fragment_terms_and_condition_generic);
            sKeys.put("layout/item_credit_card_items_0", R.layout.item_credit_card_items);
            sKeys.put("layout/item_neps_card_items_0", R.layout.item_neps_card_items);
            sKeys.put("layout/layout_credit_card_emi_bottomsheet_0", R.layout.layout_credit_card_emi_bottomsheet);
            sKeys.put("layout/row_card_bnpl_request_0", R.layout.row_card_bnpl_request);
            sKeys.put("layout/row_card_last_statement_group_0", R.layout.row_card_last_statement_group);
            sKeys.put("layout/row_card_last_ten_statement_group_item_0", R.layout.row_card_last_ten_statement_group_item);
            sKeys.put("layout/row_card_statement_group_0", R.layout.row_card_statement_group);
            sKeys.put("layout/row_card_statement_group_item_0", R.layout.row_card_statement_group_item);
            sKeys.put("layout/row_card_statement_list_items_0", R.layout.row_card_statement_list_items);
        }
    }
}
