/*
 * Concrete binding for the share-apply-complete layout. It finds the six views once, hands them to
 * the abstract parent, and keeps a single dirty flag for the rebind cycle. The layout declares no
 * variables or expressions, so the flag is the only state and executeBindings has nothing to write
 * to the views.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.R;
import com.google.android.material.button.MaterialButton;

public class FragmentShareApplyCompleteBindingImpl extends FragmentShareApplyCompleteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so five ids plus the root give the count of 6 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.afs_success_iv, 1);
        sViewsWithIds.put(R.id.afs_as_title_tv, 2);
        sViewsWithIds.put(R.id.afs_as_desc_tv, 3);
        sViewsWithIds.put(R.id.btnGotoMyAsba, 4);
        sViewsWithIds.put(R.id.btnViewDetails, 5);
    }

    public FragmentShareApplyCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShareApplyCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into the parent's parameter order: for example slot 3 becomes
        // afsAsDescTv and slot 0, the root, becomes svContainer. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[5]
            , (NestedScrollView) bindings[0]
            );
        // Clears the root's plain tag once mapBindings has matched it. setRootTag then links this
        // binding to root, and invalidateAll schedules the first pass.
        this.svContainer.setTag(null);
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
