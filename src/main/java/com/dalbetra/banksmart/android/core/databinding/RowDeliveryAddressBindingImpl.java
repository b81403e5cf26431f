/*
 * Binds row_delivery_address without any variables or observed fields, so its work is limited to
 * mapping views and tracking one pending first bind. The bindings array has three slots: 0 is the
 * root LinearLayout, and 1 and 2 are the title and description from sViewsWithIds. invalidateAll
 * sets the single dirty bit, and executeBindings clears it without touching any view.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

public class RowDeliveryAddressBindingImpl extends RowDeliveryAddressBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets the mask to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addressTitle, 1);
        sViewsWithIds.put(R.id.addressDesc, 2);
    }

    public RowDeliveryAddressBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowDeliveryAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Local field count 0, because no LiveData or observable field is registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the root's tag so it is not read as a binding marker again.
        this.rootAddressContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit exists because nothing depends on variables.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered fields, so no change is ever handled.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the entire bind; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
