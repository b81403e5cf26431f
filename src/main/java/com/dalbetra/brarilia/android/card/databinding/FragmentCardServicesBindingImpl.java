/*
 * Connects the card-services fragment layout to its views and to three included layouts, and holds
 * no layout variables of its own. The static block tells mapBindings where each view lands in one
 * bindings array: the three includes go to slots 3, 4 and 5 inside parents at slots 0, 1 and 2,
 * and the plain id views go to slots 6 to 23. The private constructor hands those slots to the
 * parent type and registers the includes as contained bindings. A dirty-flag word has one bit per
 * include plus bit 3 for the whole layout, guarded by synchronized(this). invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to the three
 * included bindings, so they refresh along with this one.
 */
package com.dalbetra.brarilia.android.card.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class FragmentCardServicesBindingImpl extends FragmentCardServicesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 24 matches the slot count given to mapBindings. Each setIncludes call names the
        // parent slot, the include tag, the slot the included binding is stored in, and the layout
        // it is inflated from.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_main"},
            new int[] {4},
            new int[] {com.dalbetra.banksmart.android.core.R.layout.toolbar_main});
        sIncludes.setIncludes(1, 
            new String[] {"incl_curve_edge_toolbar_view"},
            new int[] {3},
            new int[] {com.dalbetra.banksmart.android.core.R.layout.incl_curve_edge_toolbar_view});
        sIncludes.setIncludes(2, 
            new String[] {"view_divider"},
            new int[] {5},
            new int[] {com.dalbetra.banksmart.android.core.R.layout.view_divider});
        // Maps each view id to a fixed slot in the bindings array. For example, cdSwitch goes to
        // slot 9, which the constructor passes as the first SwitchMaterial argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.lg_act_wt_dots_indicator, 6);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_viewpager, 7);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.switchContainer, 8);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.cdSwitch, 9);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.cvvSwitch, 10);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_pay_now_card, 11);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_pay_now_current_balance, 12);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_pay_now_current_balance_prefix, 13);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_pay_now_current_balance_value, 14);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_pay_now_available_credit, 15);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_pay_now_available_credit_prefix, 16);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_pay_now_available_credit_value, 17);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_pay_now_divider, 18);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_pay_now_button, 19);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_action_list, 20);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_card_info, 21);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_date_list, 22);
        sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.fg_lxm_cdc_dtl_info_list, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * mapBindings walks the root view once and fills a 24-slot array using both static tables. The
     * private constructor then reads views out of that array.
     */
    public FragmentCardServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCardServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one for each include watched through onFieldChange ids 0
        // to 2. The casts follow the parent constructor's parameter order, not slot order, so slot
        // 20 is passed before slot 11.
        super(bindingComponent, root, 3
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
            , (com.dalbetra.banksmart.android.core.databinding.ViewDividerBinding) bindings[5]
            , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[18]
            , (com.dalbetra.banksmart.android.core.view.EnhancedWrapContentViewPager) bindings[7]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[4]
            );
        // Registering an include as contained lets this binding run its rebinds and hear its
        // changes. The toolbar is registered the same way a few lines below.
        setContainedBinding(this.dateDivider);
        setContainedBinding(this.dhBdAvtUsrPrfCurvedToolbarBg);
        // These three container views have no field in the parent type, so they are kept here.
        // Their view tags are cleared once mapping has found them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.toolbar);
        // Ties the root view to this binding so a later lookup by view finds it.
        setRootTag(root);
        // Marks the layout dirty and schedules the first rebind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 3, the whole-layout flag, stays set; the
                // includes are invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        dhBdAvtUsrPrfCurvedToolbarBg.invalidateAll();
        toolbar.invalidateAll();
        dateDivider.invalidateAll();
        // Schedules a later pass of pending bindings instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding's flags, or any of the three includes, report
        // pending work; returns false only when all four are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dhBdAvtUsrPrfCurvedToolbarBg.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (dateDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The binding stores no variables: any id is accepted, nothing is kept, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration order: 0 is the toolbar, 1 the curved toolbar
        // background, 2 the date divider. These match dirty bits 0x1, 0x2 and 0x4. Any other id
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
            case 1 :
                return onChangeDhBdAvtUsrPrfCurvedToolbarBg((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
            case 2 :
                return onChangeDateDivider((com.dalbetra.banksmart.android.core.databinding.ViewDividerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding Toolbar, int fieldId) {
        // Only the all-fields notification, BR._all, marks the toolbar dirty. A change to any
        // single field id returns false.
        if (fieldId == com.dalbetra.brarilia.android.card.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDhBdAvtUsrPrfCurvedToolbarBg(com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding DhBdAvtUsrPrfCurvedToolbarBg, int fieldId) {
        if (fieldId == com.dalbetra.brarilia.android.card.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateDivider(com.dalbetra.banksmart.android.core.databinding.ViewDividerBinding DateDivider, int fieldId) {
        if (fieldId == com.dalbetra.brarilia.android.card.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed to each include, so their observers follow the fragment's
        // lifecycle as well.
        super.setLifecycleOwner(lifecycleOwner);
        dhBdAvtUsrPrfCurvedToolbarBg.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        dateDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared first. The only binding work is running each include's pending
        // bindings, because this layout writes no values to its own views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(dhBdAvtUsrPrfCurvedToolbarBg);
        executeBindingsOn(toolbar);
        executeBindingsOn(dateDivider);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): dhBdAvtUsrPrfCurvedToolbarBg
        flag 2 (0x4L): dateDivider
        flag 3 (0x8L): null
    flag mapping end*/
}
