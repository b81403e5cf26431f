/*
 * Binds the row_casba_ipo_apply_detail views without any expressions: the constructor maps the
 * root layout and the two text views that carry ids, and the bind cycle only clears its dirty
 * flags. No variables or observed fields exist, so setVariable, onFieldChange and executeBindings
 * touch no view.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

public class RowCasbaIpoApplyDetailBindingImpl extends RowCasbaIpoApplyDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are the text views found by id; slot 0 is the root LinearLayout found by
        // its binding tag, which gives the 3 passed to mapBindings.
        sViewsWithIds.put(R.id.casbaLabel, 1);
        sViewsWithIds.put(R.id.casbaValue, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public RowCasbaIpoApplyDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowCasbaIpoApplyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since the layout reads no LiveData.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and ignores the value, so setting a variable on this binding
            // changes nothing.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
