/*
 * Concrete binding that maps the inflated activity_register_asba view tree into the typed fields
 * and keeps the two included bindings in step with it. Static tables tell mapBindings which array
 * slot each view or include lands in, and the private constructor casts those slots into the
 * parent's fields. mDirtyFlags holds three bits, guarded by synchronizing on this. onFieldChange
 * sets bit 0 or 1 when an included binding is invalidated as a whole, and invalidateAll sets bit
 * 2. executeBindings clears the flags and only forwards execution to the included bindings,
 * because no variables or expressions are bound here.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.View;

import com.dalbetra.brarilia.android.asba.BR;

public class ActivityRegisterAsbaBindingImpl extends ActivityRegisterAsbaBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the bindings array that mapBindings fills. Slot 0 is the root
        // container, and setIncludes places its two included layouts at slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"incl_curve_edge_toolbar_view", "toolbar_main"},
            new int[] {1, 2},
            new int[] {com.dalbetra.banksmart.android.core.R.layout.incl_curve_edge_toolbar_view,
                com.dalbetra.banksmart.android.core.R.layout.toolbar_main});
        // Maps view ids to slots 3 to 7; each slot index must match the cast in the private
        // constructor, or the wrong view lands in a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalbetra.brarilia.android.asba.R.id.fragmentContainer, 3);
        sViewsWithIds.put(com.dalbetra.brarilia.android.asba.R.id.tvDematAccountNumber, 4);
        sViewsWithIds.put(com.dalbetra.brarilia.android.asba.R.id.asbaDmatWrapper, 5);
        sViewsWithIds.put(com.dalbetra.brarilia.android.asba.R.id.etAsbaDmatAccountNumber, 6);
        sViewsWithIds.put(com.dalbetra.brarilia.android.asba.R.id.asbaDmatRegister, 7);
    }

    public ActivityRegisterAsbaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once, using both tables, and returns the filled 8-element array
        // that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterAsbaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent constructor's parameter order, not slot order: the button at
        // slot 7 comes first and the root container at slot 0 third.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.container.setTag(null);
        // Registering both included bindings as contained links them to this one; their
        // whole-binding changes then arrive through onFieldChange with local ids 0 and 1.
        setContainedBinding(this.crAvtCntCurvedToolbarBg);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty at the end of construction so the first rebind covers this
        // binding and both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 4L sets only bit 2 and drops bits 0 and 1; the two includes are
                // invalidated directly on the next lines instead.
                mDirtyFlags = 4L;
        }
        crAvtCntCurvedToolbarBg.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and stores nothing; the result is true whatever id is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both included bindings, so observation in them follows the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        crAvtCntCurvedToolbarBg.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the curved toolbar binding and 1 is the toolbar; any other id returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeCrAvtCntCurvedToolbarBg((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCrAvtCntCurvedToolbarBg(com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding CrAvtCntCurvedToolbarBg, int fieldId) {
        // Only BR._all, meaning the whole included binding changed, sets bit 0; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding Toolbar, int fieldId) {
        // Same rule as above, but it sets bit 1 for the toolbar include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the work, so a change arriving during execution sets new bits
        // and triggers a later pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs any pending bindings inside each included layout, first the curved toolbar and then
        // the toolbar.
        executeBindingsOn(crAvtCntCurvedToolbarBg);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): crAvtCntCurvedToolbarBg
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
