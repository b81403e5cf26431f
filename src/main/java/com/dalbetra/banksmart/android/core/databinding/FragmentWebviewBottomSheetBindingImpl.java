/*
 * Concrete binding for the web view bottom sheet, holding no bound variables. mapBindings fills a
 * three-slot array. Slot 0 is the root LinearLayout, kept privately, and slots 1 and 2 come from
 * the id table. The constructor casts the slots into the parent's fields, then sets the dirty
 * flag. executeBindings only clears that flag, because no values are bound.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

public class FragmentWebviewBottomSheetBindingImpl extends FragmentWebviewBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The web view takes slot 1 and the done button slot 2. The constructor's casts depend on
        // this numbering.
        sViewsWithIds.put(R.id.fg_tac_bs_web_view, 1);
        sViewsWithIds.put(R.id.fg_tac_bs_done, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    public FragmentWebviewBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, button then web view, which
        // is why slot 2 comes before slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (im.delight.android.webview.AdvancedWebView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag tags it for this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, replacing the all-ones start value of mDirtyFlags
        // with 1.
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
            // Stores nothing and reports true for any id.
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
