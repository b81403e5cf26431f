/*
 * Binds the account-renewal confirmation screen's views to typed fields and keeps two included
 * toolbar layouts in step with it. The static tables tell mapBindings where each view lands in an
 * 11-slot array. The constructor casts those slots into the parent class's fields, registers the
 * two included bindings and schedules a first pass. Every method shares mDirtyFlags, guarded by
 * synchronizing on this: change callbacks and invalidateAll set bits, and executeBindings clears
 * them and then runs the two includes, doing nothing else itself.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.brarilia.android.login.BR;
import com.dalbetra.brarilia.android.login.R;

public class ActivityAccountRenewalConfirmationBindingImpl extends ActivityAccountRenewalConfirmationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: index 0 is the root, 1 and 2 hold the included layouts, and 3 to 10 hold
        // the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The view at slot 0 hosts both includes; tag names, slot numbers and layout ids are
        // paired by position, so the three arrays must stay in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"incl_curve_edge_toolbar_view", "toolbar_main"},
            new int[] {1, 2},
            new int[] {com.dalbetra.banksmart.android.core.R.layout.incl_curve_edge_toolbar_view,
                com.dalbetra.banksmart.android.core.R.layout.toolbar_main});
        // Keys are view ids and values are the slots mapBindings copies each view into; a view
        // left out of this map is not placed in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svParentLayout, 3);
        sViewsWithIds.put(R.id.act_gn_ct_prefix_container, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.confirmationWrap, 6);
        sViewsWithIds.put(R.id.llContainer, 7);
        sViewsWithIds.put(R.id.rvConfirmation, 8);
        sViewsWithIds.put(R.id.btnCancel, 9);
        sViewsWithIds.put(R.id.btnConfirm, 10);
    }

    public ActivityAccountRenewalConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the filled array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAccountRenewalConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observed fields, one per include, matching cases 0 and 1 in
        // onFieldChange; each slot is cast to the type of the matching parent parameter, so a
        // table change without matching casts fails with ClassCastException at inflation.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[3]
            , (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Removes the binding tag the layout put on the root container now that the view has been
        // captured.
        this.container.setTag(null);
        // Registers both includes as children of this binding so their changes and pending work
        // flow through it.
        setContainedBinding(this.crAvtCntCurvedToolbarBg);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh; bits 0x1 and 0x2 are kept for the two includes.
                mDirtyFlags = 0x4L;
        }
        crAvtCntCurvedToolbarBg.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks own bits first, then each include, returning true at the first one with work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (crAvtCntCurvedToolbarBg.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both includes so they observe LiveData on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        crAvtCntCurvedToolbarBg.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the curved toolbar background include and 1 is the toolbar; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCrAvtCntCurvedToolbarBg((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCrAvtCntCurvedToolbarBg(com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding CrAvtCntCurvedToolbarBg, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x2; for example, with 0x4 still pending the flags become 0x6.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change raised during their pass sets
            // a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(crAvtCntCurvedToolbarBg);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
