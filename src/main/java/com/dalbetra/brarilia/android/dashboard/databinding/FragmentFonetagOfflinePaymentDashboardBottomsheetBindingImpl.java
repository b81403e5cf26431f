/*
 * Concrete binding for the offline payment bottom sheet that finds its views once and has nothing
 * to rebind. A static table assigns each view id a slot in the bindings array, and mapBindings
 * fills that array from the view tree; slot 0 is the root LinearLayout. The private constructor
 * casts each slot to its view type and hands them to the abstract parent in its parameter order.
 * With no variables or observed fields, a rebind only clears the dirty flag.
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.dashboard.R;

public class FragmentFonetagOfflinePaymentDashboardBottomsheetBindingImpl extends FragmentFonetagOfflinePaymentDashboardBottomsheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 follow the ids; slot 0 is left for the tagged root, so the array holds nine
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.foneTagOfflinePaymentImage, 1);
        sViewsWithIds.put(R.id.foneTagOfflinePaymentCancel, 2);
        sViewsWithIds.put(R.id.heading, 3);
        sViewsWithIds.put(R.id.graphic, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.btnRemindMeLater, 6);
        sViewsWithIds.put(R.id.btnFoneTagSetupNow, 7);
        sViewsWithIds.put(R.id.btnFoneTagRemindMeLater, 8);
    }

    public FragmentFonetagOfflinePaymentDashboardBottomsheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must cover the highest slot index (8) plus one, or mapBindings would have no room
        // for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFonetagOfflinePaymentDashboardBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked; e.g. bindings[8] becomes
        // btnFoneTagRemindMeLater because its id was put at slot 8.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag data binding used to locate the root so the view no longer carries it.
        this.llOfflinePaymentDashboard.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true until executeBindings resets
                // it.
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
        // Reports success for any variable id while storing nothing.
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
            // The only work of a rebind is clearing the flag, so after it hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
