/*
 * Concrete row binding with no variables, includes or observed fields. The static id table gives
 * each named view a slot in the 8-element array from mapBindings, with the root container at slot
 * 0. The constructor casts those slots into the parent's fields. A single dirty bit tracks whether
 * a rebind was requested, and executeBindings only clears it.
 */
package com.dalbetra.brarilia.android.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.settings.R;

public class RowCrossBorderPreferenceSettingsBindingImpl extends RowCrossBorderPreferenceSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the row layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.body, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.descTv, 4);
        sViewsWithIds.put(R.id.endIconContainer, 5);
        sViewsWithIds.put(R.id.arrowIconIv, 6);
        sViewsWithIds.put(R.id.switchIcon, 7);
    }
    private long mDirtyFlags;

    public RowCrossBorderPreferenceSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: root at 0 plus the seven id'd views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowCrossBorderPreferenceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange has nothing to observe.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Every bit is marked dirty until invalidateAll sets the single 0x1 flag.
        this.mDirtyFlags = -1;

        // Clears the layout tag on the row root once the binding is attached.
        this.feDaSecurityOptionContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it makes hasPendingBindings true until
                // executeBindings runs.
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
        // Accepts any variable id without storing anything, since the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so a rebind only resets the dirty bit.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
