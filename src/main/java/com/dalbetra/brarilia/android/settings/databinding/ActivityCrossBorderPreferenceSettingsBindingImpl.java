/*
 * Concrete binding for the cross-border settings activity layout, with no bindable variables and
 * two included layouts. Static tables give each id'd view and each include a slot in the array
 * that mapBindings fills. The constructor casts the slots into the parent's fields and marks both
 * nested bindings as contained. A bit set in mDirtyFlags records pending work: bit 0 the curved
 * toolbar, bit 1 the toolbar, bit 2 the whole binding. invalidateAll and nested change callbacks
 * set bits; executeBindings clears them and runs the nested bindings.
 */
package com.dalbetra.brarilia.android.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.brarilia.android.settings.BR;

public class ActivityCrossBorderPreferenceSettingsBindingImpl extends ActivityCrossBorderPreferenceSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all 10 slots: the root container at index 0, two includes and seven id'd
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Both includes sit inside slot 0 and take slots 1 and 2. Their layout ids come from the
        // core module's R, not the settings module's.
        sIncludes.setIncludes(0, new String[] {"incl_curve_edge_toolbar_view", "toolbar_main"},
            new int[] {1, 2}, new int[] {R.layout.incl_curve_edge_toolbar_view, R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        // Id'd views take slots 3 to 9, which the constructor casts into the matching parent
        // fields.
        sViewsWithIds.put(com.dalbetra.brarilia.android.settings.R.id.topCardViewContainer, 3);
        sViewsWithIds.put(com.dalbetra.brarilia.android.settings.R.id.infoIdTv, 4);
        sViewsWithIds.put(com.dalbetra.brarilia.android.settings.R.id.btnCopy, 5);
        sViewsWithIds.put(com.dalbetra.brarilia.android.settings.R.id.brandLogoIv, 6);
        sViewsWithIds.put(com.dalbetra.brarilia.android.settings.R.id.crossBorderSettingsLabel, 7);
        sViewsWithIds.put(com.dalbetra.brarilia.android.settings.R.id.bottomCardViewContainer, 8);
        sViewsWithIds.put(com.dalbetra.brarilia.android.settings.R.id.recycler_view, 9);
    }
    private long mDirtyFlags;

    public ActivityCrossBorderPreferenceSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 10-element array indexed as the
        // static tables define.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCrossBorderPreferenceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 observes the curved toolbar binding and slot 1 the toolbar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (InclCurveEdgeToolbarViewBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (ToolbarMainBinding) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            );
        // Briefly marks every bit dirty; invalidateAll below narrows this to 0x4.
        this.mDirtyFlags = -1;

        // Clears the layout tag on the root container once its binding is resolved.
        this.container.setTag(null);
        // Registers the nested binding with this one so this binding observes it.
        setContainedBinding(this.crAvtCntCurvedToolbarBg);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, the whole-binding flag, rather than OR-ing it in.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated too, so a full rebind reaches their views.
        crAvtCntCurvedToolbarBg.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either nested binding has work; the nested checks run
            // outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (crAvtCntCurvedToolbarBg.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Propagates the owner to both includes so their LiveData-backed expressions observe the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        crAvtCntCurvedToolbarBg.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeCrAvtCntCurvedToolbarBg(InclCurveEdgeToolbarViewBinding CrAvtCntCurvedToolbarBg, int fieldId) {
        // Only BR._all, meaning the whole nested binding changed, marks bit 0; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarMainBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId 0 and 1 are the nested bindings; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCrAvtCntCurvedToolbarBg((InclCurveEdgeToolbarViewBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarMainBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested bindings run, so changes reported during them
            // set fresh bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(crAvtCntCurvedToolbarBg);
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): crAvtCntCurvedToolbarBg
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
