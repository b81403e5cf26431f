/*
 * Binds row_neps_card_v3, which has no variables and no observed fields, so the binding only maps
 * the views and tracks whether a first bind is pending. The bindings array has 15 slots: slot 0 is
 * the root FrameLayout, and slots 1 to 14 come from the ids in sViewsWithIds. invalidateAll sets
 * the one dirty bit and requests a rebind. executeBindings clears that bit and applies nothing to
 * the views.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

public class RowNepsCardV3BindingImpl extends RowNepsCardV3Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces the mask
     * with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is kept for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cs_rdc_card_view, 1);
        sViewsWithIds.put(R.id.card_content_container, 2);
        sViewsWithIds.put(R.id.cs_rdc_guide_start, 3);
        sViewsWithIds.put(R.id.cd_rdc_guide_end, 4);
        sViewsWithIds.put(R.id.cs_rdc_logo, 5);
        sViewsWithIds.put(R.id.cs_visa_logo, 6);
        sViewsWithIds.put(R.id.cs_rdc_card_type, 7);
        sViewsWithIds.put(R.id.cs_rdc_card_number, 8);
        sViewsWithIds.put(R.id.cs_rdc_holder_name_label, 9);
        sViewsWithIds.put(R.id.cs_rdc_holder_name, 10);
        sViewsWithIds.put(R.id.cs_rdc_expiry, 11);
        sViewsWithIds.put(R.id.cs_rdc_expiry_value, 12);
        sViewsWithIds.put(R.id.cs_rdc_status_container, 13);
        sViewsWithIds.put(R.id.cs_rdc_card_status, 14);
    }

    public RowNepsCardV3BindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 15 slots: the root plus the 14 ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RowNepsCardV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Local field count 0, because no LiveData is registered. Each argument index matches the
        // slot of that view's id in sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag so it is not read as a binding marker again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable or field can make only part of the row
                // dirty.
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
        // There are no registered observables, so every field change is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it under the lock. With nothing to bind, the
            // snapshot is not used further, and hasPendingBindings returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
