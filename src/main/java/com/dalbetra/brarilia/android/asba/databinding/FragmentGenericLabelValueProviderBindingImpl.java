/*
 * Binds the label-value list layout, whose root ConstraintLayout and a RecyclerView are found once
 * by mapBindings and handed to the superclass. The layout binds no variables and observes no
 * fields, so the dirty-flag cycle is minimal: invalidateAll sets one bit and asks for a rebind,
 * and executeBindings only clears that bit.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.brarilia.android.asba.R;

public class FragmentGenericLabelValueProviderBindingImpl extends FragmentGenericLabelValueProviderBinding {

    /**
     * Null because the layout has no included sub-layouts whose bindings need wiring.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array filled by mapBindings; the RecyclerView
        // lands in slot 1 and the root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvLabelValueList, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGenericLabelValueProviderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: slot 0 for the root layout and slot 1 for the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGenericLabelValueProviderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked the root for lookup, now that it has been collected into the
        // bindings array.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be fetched again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and cleared under the same lock in executeBindings, so a rebind
        // request cannot be lost between the two.
        synchronized(this) {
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor passes 0 observed local fields, so no field change can
        // arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to push to views; clearing the flags is what makes hasPendingBindings return
            // false after a pass.
            mDirtyFlags = 0;
        }
    }
}
