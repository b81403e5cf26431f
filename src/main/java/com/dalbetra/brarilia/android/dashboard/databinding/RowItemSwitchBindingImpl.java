/*
 * Concrete binding for row_item_switch that looks up its views once and never rebinds anything.
 * The static table gives slots 1 to 4 to the four id'd views; slot 0 is the root LinearLayout,
 * kept privately rather than exposed by the parent. The constructor casts each slot, passes four
 * to the parent and keeps the root, and with no variables a rebind only clears the dirty flag.
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.dashboard.R;

public class RowItemSwitchBindingImpl extends RowItemSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fe_da_security_option_container, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.switchIcon, 3);
        sViewsWithIds.put(R.id.viewSeperator, 4);
    }
    /**
     * Root of the row, taken from slot 0; it has no id entry in the table, so the parent class has
     * no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowItemSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are slot 0 for the root plus slots 1 to 4 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowItemSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: bindings[3] is the switch and bindings[2] the
        // title, matching the puts above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Stored before setTag(null) so the binding tag on the root is cleared through this
        // reference.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, whose executeBindings only resets it to
        // 0.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
