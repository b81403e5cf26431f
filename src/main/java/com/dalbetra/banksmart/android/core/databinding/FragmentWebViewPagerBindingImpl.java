/*
 * Concrete binding for the web view pager page, holding no bound variables. mapBindings fills a
 * three-slot array from the id table. Slot 0 is the root itself, which doubles as the rlParentView
 * field, so no separate root field is kept. Dirty flags record pending work: invalidateAll sets
 * them and requests a rebind, and executeBindings only clears them.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

public class FragmentWebViewPagerBindingImpl extends FragmentWebViewPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots must match the casts below. For example, webview is slot 1, so bindings[1]
        // must be an AdvancedWebView or construction throws ClassCastException.
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.tvNoConnection, 2);
    }

    public FragmentWebViewPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (im.delight.android.webview.AdvancedWebView) bindings[1]
            );
        // The root is reached through rlParentView, and its tag is cleared before setRootTag tags
        // it for this binding.
        this.rlParentView.setTag(null);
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
