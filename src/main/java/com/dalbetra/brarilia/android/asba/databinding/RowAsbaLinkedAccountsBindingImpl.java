/*
 * Concrete binding for the linked-account row. It fills an eight-slot array with the root
 * ConstraintLayout and seven id-tagged views, passes the seven to the parent in its order and
 * keeps the root itself. A dirty flag guarded by this object records whether a rebind is due. With
 * no variables, executeBindings only resets that flag.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.R;

public class RowAsbaLinkedAccountsBindingImpl extends RowAsbaLinkedAccountsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 go to view ids and slot 0 is the root, which gives the count of 8 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accTypeTv, 1);
        sViewsWithIds.put(R.id.accPrimaryTv, 2);
        sViewsWithIds.put(R.id.accNumberTv, 3);
        sViewsWithIds.put(R.id.accNameTv, 4);
        sViewsWithIds.put(R.id.fe_ac_account_type_icon, 5);
        sViewsWithIds.put(R.id.accCrnNumberTv, 6);
        sViewsWithIds.put(R.id.clipCopyIv, 7);
    }
    /**
     * The root has no field in the parent, so it is kept here from slot 0 so that its tag can be
     * cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public RowAsbaLinkedAccountsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowAsbaLinkedAccountsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants accCrnNumberTv first, so slot 6 leads, followed by slots 4, 3, 2 and 1,
        // then the two images from slots 7 and 5.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
