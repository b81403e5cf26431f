/*
 * Concrete binding for the verification-failed layout, whose root is a MaterialCardView.
 * mapBindings locates four views by id, the constructor passes three of them to the parent and
 * keeps the root card itself, and a synchronized dirty flag tracks whether a rebind is pending. No
 * variables exist, so a rebind only clears the flag.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class FragmentVerificationFailedBindingImpl extends FragmentVerificationFailedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three ids take slots 1 to 3. Slot 0 is the root card, which gives the count of 4 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivVerificationFailed, 1);
        sViewsWithIds.put(R.id.tvVerificationFailed, 2);
        sViewsWithIds.put(R.id.btnAsbaVerificationFailed, 3);
    }
    /**
     * The parent class exposes no field for the root card, so this class holds the slot-0 view
     * itself.
     */
    @NonNull
    private final MaterialCardView mboundView0;

    public FragmentVerificationFailedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVerificationFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the button, slot 1 to the image and slot 2 to the text, matching the
        // parent's parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
        // sees the latest value written from any thread.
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
