/*
 * Wraps a layout whose root ConstraintLayout contains an included toolbar_alternate layout and a
 * FrameLayout found by id. No data is bound here: executeBindings clears the mask and then runs
 * the included toolbar binding. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * forward to that included binding. Bit 0x1 records a change reported by the included binding and
 * 0x2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class ToolbarContainerBindingImpl extends ToolbarContainerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long dirtyFlags = -1;
    public ToolbarContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the ConstraintLayout root at 0, the included toolbar binding at 1 and the
        // FrameLayout at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, (View)root, (int)3, INCLUDES, VIEWS_WITH_IDS));
    }
    private ToolbarContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local observable field, the included toolbar binding, which
        // onFieldChange routes to onChangeToolbar as slot 0.
        super((androidx.databinding.DataBindingComponent)bindingComponent, (View)root, (int)1
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ToolbarAlternateBinding) bindings[1]
            );
        this.frameContainer.setTag(null);
        // Registers this binding as the container of the included toolbar, so the toolbar's rebind
        // requests go through this one.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is stored; every id returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarAlternateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarAlternateBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bit in the mask selects work here, so it is simply cleared before the included
        // binding runs.
        synchronized(this) {
                dirtyFlags = 0x0L;
        }
        executeBindingsOn(includedBinding);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner on included layout bindings
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 places the include under the root view, and it fills slot 1 from
        // R.layout.toolbar_alternate.
        INCLUDES.setIncludes(0, 
            new String[] {"toolbar_alternate"},
            new int[] {1},
            new int[] {R.layout.toolbar_alternate});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.frameRoot, 2);
    }
}
