/*
 * Concrete binding for the linked-accounts layout that binds no variables and observes no data: it
 * locates six views once, and each later pass does nothing. The constructor maps slots 1 to 5 by
 * id and slot 0, the root ConstraintLayout, by its binding tag, then marks itself dirty.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.brarilia.android.asba.R;

public class FragmentAsbaLinkedAccountsBindingImpl extends FragmentAsbaLinkedAccountsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is left for the root, which is found by its tag rather than its id.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.all_ac_recycler, 2);
        sViewsWithIds.put(R.id.tvEmpty, 3);
        sViewsWithIds.put(R.id.linkAccountCv, 4);
        sViewsWithIds.put(R.id.btnLinkAccount, 5);
    }

    public FragmentAsbaLinkedAccountsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAsbaLinkedAccountsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so no field slots exist and onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.dalbetra.banksmart.android.core.view.common.EmptyCardView) bindings[3]
            );
        // Clears the root's binding tag after mapping has used it.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It just keeps hasPendingBindings true until the first
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There is no variable field, so the value is ignored whatever the id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag. There are no expressions to evaluate, so each pass leaves the
            // views untouched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
