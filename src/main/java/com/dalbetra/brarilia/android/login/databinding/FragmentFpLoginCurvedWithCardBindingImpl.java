/*
 * Binds a login layout whose ConstraintLayout includes layout_login_form_with_card. The
 * constructor maps the inflated tree into numbered slots, passes the typed views to the superclass
 * and registers the included form binding as its child. No model value is written to any view
 * here: a rebind pass only clears this object's dirty bits and then runs the child form's pending
 * bindings. Dirty state lives in mDirtyFlags and is guarded by synchronizing on this.
 * Invalidation, pending-binding checks and the lifecycle owner are all forwarded to the included
 * form.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.brarilia.android.login.BR;

public class FragmentFpLoginCurvedWithCardBindingImpl extends FragmentFpLoginCurvedWithCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twenty-three slots in total. setIncludes records that the view in slot 1, the
        // root ConstraintLayout, holds the layout_login_form_with_card include, and that include's
        // binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"layout_login_form_with_card"},
            new int[] {2},
            new int[] {com.dalbetra.brarilia.android.login.R.layout.layout_login_form_with_card});
        // Views located by resource id go to slots 3 through 22, while slots 0 and 1 are found by
        // tag. Each slot number here must match the cast applied to the same index in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_tab_layout, 3);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fgFpLgQuickLogin, 4);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_finger_print_icon, 5);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_finger_print_text, 6);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.unableToLogin, 7);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.blockMb, 8);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.onlineDematAccount, 9);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_curved_bg, 10);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_login_barrier, 11);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.contactDetailsContainer, 12);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.avt_fg_ar_va_detail_title, 13);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.avt_fg_ar_va_detail_contact_layout, 14);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.llOnlineServicesContainer, 15);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_login_barrier_login_services, 16);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.llGetStartedContainer, 17);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_login_barrier_login_get_started, 18);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_fonepay_container, 19);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_offer_container, 20);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_offer_bottom_margin, 21);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_banner_container, 22);
    }

    public FragmentFpLoginCurvedWithCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled slot array, which the private
        // constructor then unpacks into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentFpLoginCurvedWithCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single case in onFieldChange.
        // The arguments follow the superclass parameter order, not slot order, so the first view
        // passed is slot 14.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[22]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (com.dalbetra.brarilia.android.login.databinding.LayoutLoginFormWithCardBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[21]
            , (androidx.fragment.app.FragmentContainerView) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[19]
            , (androidx.fragment.app.FragmentContainerView) bindings[17]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Makes this binding the container of the included form, so the form's rebind requests are
        // routed through this binding.
        setContainedBinding(this.fgFpLgLoginForm);
        // Clears the tags that mapBindings used to locate the two tagged views.
        this.fgFpLgNestedScroll.setTag(null);
        this.fgFpLgRootConstraint.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, and in doing so replaces the all-ones starting value
        // of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR: earlier bits are dropped and only 0x4
                // remains, which is nonzero and so still counts as pending.
                mDirtyFlags = 0x4L;
        }
        // The child keeps its own dirty flags, so it has to be invalidated separately.
        fgFpLgLoginForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this object or the included form has unbound changes.
        synchronized(this) {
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
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included form so that both bindings observe LiveData under
        // one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        fgFpLgLoginForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included form binding, the only observed field; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFgFpLgLoginForm((com.dalbetra.brarilia.android.login.databinding.LayoutLoginFormWithCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFgFpLgLoginForm(com.dalbetra.brarilia.android.login.databinding.LayoutLoginFormWithCardBinding FgFpLgLoginForm, int fieldId) {
        // Only a whole-object change signal sets flag 0x1 and returns true, which lets a rebind be
        // scheduled; any other field id returns false.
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
            // Flags are cleared before the child runs, so a change that arrives during the child's
            // pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included form's pending bindings as part of this pass.
        executeBindingsOn(fgFpLgLoginForm);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fgFpLgLoginForm
        flag 2 (0x4L): null
    flag mapping end*/
}
