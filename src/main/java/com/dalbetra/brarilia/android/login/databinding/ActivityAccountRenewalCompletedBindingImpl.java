/*
 * Concrete binding for the renewal-completed screen that binds no data variables and only manages
 * two included toolbar bindings. The static tables tell mapBindings where each view and include
 * sits in an 8-slot array, and the private constructor hands that array to the parent in its field
 * order. Invalidation, pending checks, lifecycle owner and executeBindings are each forwarded to
 * both child bindings, so the children refresh whenever this binding does.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.brarilia.android.login.BR;

public class ActivityAccountRenewalCompletedBindingImpl extends ActivityAccountRenewalCompletedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, which holds the two includes at slots 1 and 2;
        // their layout ids come from the core module's R, the one imported here, while view ids
        // use the login R.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"incl_curve_edge_toolbar_view", "toolbar_main"}, new int[]{1, 2}, new int[]{R.layout.incl_curve_edge_toolbar_view, R.layout.toolbar_main});
        // Views that have ids but no binding tag fill slots 3 to 7, after the root and the two
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fragmentContainer, 3);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.imageView3, 4);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.tv_title_invoice, 5);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.tv_description_invoice, 6);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.btnGoToDashboard, 7);
    }

    public ActivityAccountRenewalCompletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAccountRenewalCompletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1 for the child bindings, matching onFieldChange;
        // bindings[6] becomes tvDescriptionInvoice and bindings[5] tvTitleInvoice, following the
        // id table.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.container.setTag(null);
        // Registers each child as contained by this binding, so the child's rebind requests and
        // field changes are routed through this one.
        setContainedBinding(this.crAvtCntCurvedToolbarBg);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full-refresh bit; the children are invalidated separately because
                // these flags do not cover their own bindings.
                mDirtyFlags = 0x4L;
        }
        this.crAvtCntCurvedToolbarBg.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are zero.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed down so LiveData bound inside the included toolbars follows
        // this screen's lifecycle.
        crAvtCntCurvedToolbarBg.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is crAvtCntCurvedToolbarBg and slot 1 is toolbar; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCrAvtCntCurvedToolbarBg((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCrAvtCntCurvedToolbarBg(com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding CrAvtCntCurvedToolbarBg, int fieldId) {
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
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because this layout has no bound values of its
        // own; the remaining work is running each child's pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(crAvtCntCurvedToolbarBg);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): crAvtCntCurvedToolbarBg
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
