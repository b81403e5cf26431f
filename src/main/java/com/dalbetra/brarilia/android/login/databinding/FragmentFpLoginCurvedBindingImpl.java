/*
 * Builds the concrete binding for the curved login fragment by locating every view of an 18-slot
 * layout, handing them to the parent class's fields and wiring in the included login form. Only
 * that include is observed, as local field 0. A whole-binding change in it sets a bit in
 * mDirtyFlags, and executeBindings clears the flags and runs the include's pending work. The view
 * model arrives through setVariable or setVm and is only stored; executeBindings reads no
 * variables.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.brarilia.android.login.BR;
import com.dalbetra.brarilia.android.login.R;

public class FragmentFpLoginCurvedBindingImpl extends FragmentFpLoginCurvedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root scroll view, 1 the constraint layout hosting the include, 2 the
        // include's binding, and 3 to 17 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The form is included inside the view at slot 1, and its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_login_form"},
            new int[] {2},
            new int[] {R.layout.layout_login_form});
        // Keys are view ids and values are the slots mapBindings copies each view into.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fg_fp_lg_tab_layout, 3);
        sViewsWithIds.put(R.id.fgFpLgQuickLogin, 4);
        sViewsWithIds.put(R.id.fg_fp_lg_finger_print_icon, 5);
        sViewsWithIds.put(R.id.fg_fp_lg_finger_print_text, 6);
        sViewsWithIds.put(R.id.unableToLogin, 7);
        sViewsWithIds.put(R.id.btnNeedHelp, 8);
        sViewsWithIds.put(R.id.fg_fp_lg_curved_bg, 9);
        sViewsWithIds.put(R.id.fg_fp_lg_login_barrier, 10);
        sViewsWithIds.put(R.id.llOnlineServicesContainer, 11);
        sViewsWithIds.put(R.id.fg_fp_lg_login_barrier_login_services, 12);
        sViewsWithIds.put(R.id.fg_nfp_lg_fonepay_container, 13);
        sViewsWithIds.put(R.id.fg_fp_lg_offer_container, 14);
        sViewsWithIds.put(R.id.fg_fp_lg_offer_bottom_margin, 15);
        sViewsWithIds.put(R.id.fg_fp_lg_banner_container, 16);
        sViewsWithIds.put(R.id.fg_nfp_lg_chat_bot_offset_bottom_margin, 17);
    }

    public FragmentFpLoginCurvedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-element array from the inflated tree for the private constructor
        // to unpack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentFpLoginCurvedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included form; the casts follow the parent's parameter order, not
        // slot order, so the first argument is slot 8 and the root scroll view at slot 0 goes
        // ninth.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.dalbetra.brarilia.android.login.databinding.LayoutLoginFormBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[15]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.view.View) bindings[17]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Makes the form a child of this binding before the first pass is requested.
        setContainedBinding(this.fgFpLgLoginForm);
        // Both views carried binding tags from the layout; the tags are cleared once the views are
        // captured.
        this.fgFpLgNestedScroll.setTag(null);
        this.fgFpLgRootConstraint.setTag(null);
        setRootTag(root);
        // Resets mDirtyFlags from all ones to 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; 0x1 belongs to the included form.
                mDirtyFlags = 0x4L;
        }
        fgFpLgLoginForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when any own bit is set or the form still has work, checked in that order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fgFpLgLoginForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and its value is cast to LoginVm, so an object of another type
        // throws ClassCastException; any other id returns false with nothing stored.
        if (BR.vm == variableId) {
            setVm((com.dalbetra.brarilia.android.login.login.LoginVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dalbetra.brarilia.android.login.login.LoginVm Vm) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The form receives the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        fgFpLgLoginForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the included form; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFgFpLgLoginForm((com.dalbetra.brarilia.android.login.databinding.LayoutLoginFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFgFpLgLoginForm(com.dalbetra.brarilia.android.login.databinding.LayoutLoginFormBinding FgFpLgLoginForm, int fieldId) {
        // A BR._all change sets 0x1; for example, with 0x4 still pending the flags become 0x5, and
        // other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the form runs, so a change raised during this pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(fgFpLgLoginForm);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
