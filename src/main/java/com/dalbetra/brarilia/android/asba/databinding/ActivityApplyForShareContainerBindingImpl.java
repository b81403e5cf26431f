/*
 * Concrete binding for the apply-for-share container. It maps the inflated tree into four slots,
 * hands them to the abstract parent, and tracks pending work in a bit mask that every reader and
 * writer guards with synchronized(this). invalidateAll marks the binding dirty, invalidates both
 * included bindings and requests a rebind. executeBindings later clears the mask and flushes each
 * included binding, and it binds nothing of its own. The two view-model setters, called directly
 * or through setVariable, only store references.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.BR;
import com.dalbetra.brarilia.android.asba.R;

public class ActivityApplyForShareContainerBindingImpl extends ActivityApplyForShareContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 and 2 are the included layouts, and 3 is the view found by
        // id. setIncludes(0, ...) places both includes inside the slot-0 view and fills slots 1
        // and 2 with bindings for the two core layouts, in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"incl_curve_edge_toolbar_view", "toolbar_main"},
            new int[] {1, 2},
            new int[] {com.dalbetra.banksmart.android.core.R.layout.incl_curve_edge_toolbar_view,
                com.dalbetra.banksmart.android.core.R.layout.toolbar_main});
        // vpApplyForShare has no expression but needs a field, so it is found by id and put into
        // slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpApplyForShare, 3);
    }

    public ActivityApplyForShareContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an Object[4] laid out as described by sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityApplyForShareContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the observed-field count: field 0 is curveBg and field 1 is toolbar,
        // which matches the cases in onFieldChange. The casts pass slots 0 to 3 in the parent's
        // parameter order.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[1]
            , (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[2]
            , (com.dalbetra.banksmart.android.core.view.NonSwipeAbleViewPager) bindings[3]
            );
        // Clears the tag that the inflated layout left on the root ConstraintLayout. setRootTag
        // then tags the root with this binding instead.
        this.clContainer.setTag(null);
        // Links each included binding to this one as its containing binding.
        setContainedBinding(this.curveBg);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x10 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is separate from 0x1 and 0x2, the bits set by onChangeCurveBg and
                // onChangeToolbar. After this call the mask reads 0x10. A curveBg change before
                // the rebind makes it 0x11, and executeBindings resets it to 0.
                mDirtyFlags = 0x10L;
        }
        curveBg.invalidateAll();
        toolbar.invalidateAll();
        // Requested last, so the scheduled pass sees both the local mask and the invalidated
        // children.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The local mask is read under the same lock that its writers use. The child checks
            // below run outside that lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (curveBg.hasPendingBindings()) {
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
        // An unknown id leaves both fields untouched and returns false. A value of the wrong type
        // makes the cast throw ClassCastException.
        if (BR.hideShowBalanceVm == variableId) {
            setHideShowBalanceVm((com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm) variable);
        }
        else if (BR.accountBalance == variableId) {
            setAccountBalance((com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountBalance(@Nullable com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm AccountBalance) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mAccountBalance = AccountBalance;
    }
    @Override
    public void setHideShowBalanceVm(@Nullable com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm HideShowBalanceVm) {
        this.mHideShowBalanceVm = HideShowBalanceVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 marks nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCurveBg((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurveBg(com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding CurveBg, int fieldId) {
        // Only a whole-object change (BR._all) of the included binding sets its bit. Any other
        // property id returns false.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings, so all three share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        curveBg.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change that arrives meanwhile sets
            // a fresh bit and keeps hasPendingBindings true.
            mDirtyFlags = 0;
        }
        // executeBindingsOn flushes each child's pending bindings immediately, curveBg before
        // toolbar.
        executeBindingsOn(curveBg);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
