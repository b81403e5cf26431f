/*
 * Binding for a row layout with two text views found by id and no bound expressions. mapBindings
 * fills a three-slot array: slot 0 is the root container, and slots 1 and 2 are the text views.
 * Because nothing is observed, invalidateAll and executeBindings only set and clear the dirty
 * flag, with no view updates in between.
 */
package com.dalbetra.brarilia.android.info.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.info.R;

public class RowCustomerCareBindingImpl extends RowCustomerCareBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are located by id; slot 0 is the root container.
        sViewsWithIds.put(R.id.tvTollFreeNumber, 1);
        sViewsWithIds.put(R.id.tvTollFreeNumberDetailINfo, 2);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public RowCustomerCareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, matching the highest index 2 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowCustomerCareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never receives a slot to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no per-field flags to track.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id without storing anything, as the layout declares no
        // variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as not needing a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
