/*
 * Concrete binding for the account-chooser row. A static table assigns array slots to ten view
 * ids, mapBindings fills an eleven-slot array from the row's view tree, and the constructor
 * reorders that array into the parent's alphabetical fields. Because the row has no variables, the
 * dirty flag and the rebind methods only record and clear a pending pass.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.R;

public class RowAsbaFromAccountChooserBindingImpl extends RowAsbaFromAccountChooserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 10, and slot 0 is the root ConstraintLayout, which is why
        // mapBindings is told to expect 11 views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlChooserView, 1);
        sViewsWithIds.put(R.id.from_account_balance_value, 2);
        sViewsWithIds.put(R.id.from_account_visibility, 3);
        sViewsWithIds.put(R.id.fromAccountHolderName, 4);
        sViewsWithIds.put(R.id.from_account_primary_type, 5);
        sViewsWithIds.put(R.id.from_account_type, 6);
        sViewsWithIds.put(R.id.from_account_account_number_value, 7);
        sViewsWithIds.put(R.id.crnNumberWrapper, 8);
        sViewsWithIds.put(R.id.from_crn_number_value, 9);
        sViewsWithIds.put(R.id.from_account_arrow, 10);
    }

    public RowAsbaFromAccountChooserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowAsbaFromAccountChooserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Converts slot order into the parent's alphabetical order. bindings[8], the CRN wrapper,
        // comes first, bindings[10], the arrow, is third, and bindings[0] is passed last as
        // rowFromAccount.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // rowFromAccount is the root here, so its plain tag is cleared before setRootTag links the
        // binding to it.
        this.rowFromAccount.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
