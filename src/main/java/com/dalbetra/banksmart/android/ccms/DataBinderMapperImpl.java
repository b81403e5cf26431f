/*
 * Maps this module's layout resources to their data-binding classes. Given a layout id, it checks
 * the root view's tag and builds the matching binding. It can also turn a tag string back into a
 * layout id and a local binding id into a property name. Two static tables share the same 18
 * layouts: layoutIdByViewId (id to case number) and LayoutIdMap (tag to id). Adding a layout means
 * adding it to both tables and adding a switch case.
 */
package com.dalbetra.banksmart.android.ccms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

import app.ccms.binding.ActionSuccessFragmentBindingImpl;
import app.ccms.binding.AmountRowBindingImpl;
import app.ccms.binding.ButtonRowBindingImpl;
import app.ccms.binding.CardStatementBindingImpl;
import app.ccms.binding.CcmsCardBindingImpl;
import app.ccms.binding.CcmsCardStatementWithFilterBindingImpl;
import app.ccms.binding.CcmsScreenBindingImpl;
import app.ccms.binding.CreditCardV2RowBindingImpl;
import app.ccms.binding.CurvedToolbarBindingImpl;
import app.ccms.binding.DebitCardV2RowBindingImpl;
import app.ccms.binding.ImageCardBindingImpl;
import app.ccms.binding.LayoutCardDetailsBindingImpl;
import app.ccms.binding.MainContentBindingImpl;
import app.ccms.binding.SimpleBaseBindingImpl;
import app.ccms.binding.StatementGroupBindingImpl;
import app.ccms.binding.StatementGroupItemBindingImpl;
import app.ccms.binding.TransactionCardAltBindingImpl;
import app.ccms.binding.TransactionCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Layouts owned by other modules are not in these tables; they are reached through the mappers
 * listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Turns an R.layout value into a local case number from 1 to 18, which getDataBinder switches
     * on; an unknown id gives 0.
     */
    private static final SparseIntArray layoutIdByViewId =
            new SparseIntArray(18);

    static {
        // Each case number here has to match its case in getDataBinder, and each R.layout entry
        // has to match the same layout in LayoutIdMap.
        layoutIdByViewId.put(R.layout.activity_ccms_card_statement_with_filter, 1);
        layoutIdByViewId.put(R.layout.fragment_action_success, 2);
        layoutIdByViewId.put(R.layout.fragment_card_details, 3);
        layoutIdByViewId.put(R.layout.fragment_card_repin, 4);
        layoutIdByViewId.put(R.layout.fragment_card_request_generic, 5);
        layoutIdByViewId.put(R.layout.fragment_ccms_card_detail_v2, 6);
        layoutIdByViewId.put(R.layout.fragment_ccms_card_list, 7);
        layoutIdByViewId.put(R.layout.fragment_ccms_card_statement_with_filter, 8);
        layoutIdByViewId.put(R.layout.item_ccms_card_items, 9);
        layoutIdByViewId.put(R.layout.layout_card_details, 10);
        layoutIdByViewId.put(R.layout.row_card_action, 11);
        layoutIdByViewId.put(R.layout.row_card_statement_group, 12);
        layoutIdByViewId.put(R.layout.row_card_statement_group_item, 13);
        layoutIdByViewId.put(R.layout.row_ccms_credit_card_v2, 14);
        layoutIdByViewId.put(R.layout.row_ccms_debit_card_v2, 15);
        layoutIdByViewId.put(R.layout.row_ccms_prepaid_card_v2, 16);
        layoutIdByViewId.put(R.layout.row_credit_card, 17);
        layoutIdByViewId.put(R.layout.row_debit_card, 18);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
        result.add(new com.dalbetra.brarilia.android.promotions.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so an id from another module skips the
        // switch and reaches the null return.
        int localizedLayoutId = layoutIdByViewId.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Only ids this mapper knows reach this check, so a missing tag on a foreign layout is
            // not reported here.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal "layout/<name>_0" exactly; a tag with any other suffix or
                    // name falls through to the throw.
                    if ("layout/activity_ccms_card_statement_with_filter_0".equals(tag)) {
                        return new CcmsCardStatementWithFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ccms_card_statement_with_filter is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/fragment_action_success_0".equals(tag)) {
                        return new ActionSuccessFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_action_success is invalid. Received: " + tag);
                }
                case  3: {
                    // The class built for each case is fixed by this switch alone: here
                    // fragment_card_details produces MainContentBindingImpl, so a layout's name
                    // does not predict its binding class.
                    if ("layout/fragment_card_details_0".equals(tag)) {
                        return new MainContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_details is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_card_repin_0".equals(tag)) {
                        return new SimpleBaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_repin is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/fragment_card_request_generic_0".equals(tag)) {
                        return new ButtonRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_request_generic is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_ccms_card_detail_v2_0".equals(tag)) {
                        return new CurvedToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ccms_card_detail_v2 is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/fragment_ccms_card_list_0".equals(tag)) {
                        return new CcmsScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ccms_card_list is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/fragment_ccms_card_statement_with_filter_0".equals(tag)) {
                        return new CcmsCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ccms_card_statement_with_filter is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/item_ccms_card_items_0".equals(tag)) {
                        return new AmountRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ccms_card_items is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/layout_card_details_0".equals(tag)) {
                        return new CardStatementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_card_details is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/row_card_action_0".equals(tag)) {
                        return new ImageCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_card_action is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/row_card_statement_group_0".equals(tag)) {
                        return new StatementGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_card_statement_group is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/row_card_statement_group_item_0".equals(tag)) {
                        return new StatementGroupItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_card_statement_group_item is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/row_ccms_credit_card_v2_0".equals(tag)) {
                        return new CreditCardV2RowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ccms_credit_card_v2 is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/row_ccms_debit_card_v2_0".equals(tag)) {
                        return new DebitCardV2RowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ccms_debit_card_v2 is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/row_ccms_prepaid_card_v2_0".equals(tag)) {
                        return new TransactionCardAltBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ccms_prepaid_card_v2 is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/row_credit_card_0".equals(tag)) {
                        return new TransactionCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_credit_card is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/row_debit_card_0".equals(tag)) {
                        return new LayoutCardDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_debit_card is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller this mapper builds no binding for the id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdByViewId.get(layoutId);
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
        return BrIdNameMap.brNames.get(localId);
    }

    /**
     * Names the five local binding ids 0 to 4; id 0 is "_all", and ids 1 to 4 are the bindable
     * property names used by this module's layouts.
     */
    private static class BrIdNameMap {
        static final SparseArray<String> brNames = new SparseArray<>(5);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "accountBalance");
            brNames.put(2, "hideShowBalance");
            brNames.put(3, "hideShowBalanceVm");
            brNames.put(4, "vm");
        }
    }

    /**
     * Being a nested static holder, its map is filled the first time getLayoutId touches it, not
     * when the outer class loads.
     */
    private static class LayoutIdMap {
        /**
         * Reverse of layoutIdByViewId: the tag string gives back the R.layout value, for 18
         * layouts.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<>(18);

        static {
            // Keys must match character for character the tag strings tested in getDataBinder, or
            // getLayoutId returns 0 for that layout.
            layoutIds.put("layout/activity_ccms_card_statement_with_filter_0", R.layout.activity_ccms_card_statement_with_filter);
            layoutIds.put("layout/fragment_action_success_0", R.layout.fragment_action_success);
            layoutIds.put("layout/fragment_card_details_0", R.layout.fragment_card_details);
            layoutIds.put("layout/fragment_card_repin_0", R.layout.fragment_card_repin);
            layoutIds.put("layout/fragment_card_request_generic_0", R.layout.fragment_card_request_generic);
            layoutIds.put("layout/fragment_ccms_card_detail_v2_0", R.layout.fragment_ccms_card_detail_v2);
            layoutIds.put("layout/fragment_ccms_card_list_0", R.layout.fragment_ccms_card_list);
            layoutIds.put("layout/fragment_ccms_card_statement_with_filter_0", R.layout.fragment_ccms_card_statement_with_filter);
            layoutIds.put("layout/item_ccms_card_items_0", R.layout.item_ccms_card_items);
            layoutIds.put("layout/layout_card_details_0", R.layout.layout_card_details);
            layoutIds.put("layout/row_card_action_0", R.layout.row_card_action);
            layoutIds.put("layout/row_card_statement_group_0", R.layout.row_card_statement_group);
            layoutIds.put("layout/row_card_statement_group_item_0", R.layout.row_card_statement_group_item);
            layoutIds.put("layout/row_ccms_credit_card_v2_0", R.layout.row_ccms_credit_card_v2);
            layoutIds.put("layout/row_ccms_debit_card_v2_0", R.layout.row_ccms_debit_card_v2);
            layoutIds.put("layout/row_ccms_prepaid_card_v2_0", R.layout.row_ccms_prepaid_card_v2);
            layoutIds.put("layout/row_credit_card_0", R.layout.row_credit_card);
            layoutIds.put("layout/row_debit_card_0", R.layout.row_debit_card);
        }
    }
}
