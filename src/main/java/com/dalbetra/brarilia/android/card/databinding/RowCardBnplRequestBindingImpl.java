/*
 * Implements the row_card_bnpl_request binding. The card root is mapped to slot 0 and the six text
 * views to slots 1 to 6, with no includes and no observed fields. The dirty-flag word therefore
 * has one whole-layout bit: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it without writing anything to the views. setVariable accepts any id
 * without storing a value.
 */
package com.dalbetra.brarilia.android.card.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.brarilia.android.card.R;

public class RowCardBnplRequestBindingImpl extends RowCardBnplRequestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings gets null for includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers are fixed here. The constructor reorders them for the parent's
        // parameters, so slot 2 (amountValue) is passed first.
        sViewsWithIds.put(R.id.cardNumberValue, 1);
        sViewsWithIds.put(R.id.amountValue, 2);
        sViewsWithIds.put(R.id.txnDateValue, 3);
        sViewsWithIds.put(R.id.requestedDateValue, 4);
        sViewsWithIds.put(R.id.statusValue, 5);
        sViewsWithIds.put(R.id.tenureValue, 6);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public RowCardBnplRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the root at slot 0 plus the six id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowCardBnplRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // The root card has no field in the parent, so it is kept here and its tag is cleared
        // after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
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
        // The binding has no variables; any id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification returns false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all the work there is, since the layout binds no expressions.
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
