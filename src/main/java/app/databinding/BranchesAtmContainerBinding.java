/*
 * Binds a FrameLayout root that includes one tab-layout layout, and registers the included
 * layout's binding as a child. Invalidation, pending-binding checks, the lifecycle owner and
 * rebinds therefore all reach the child. The constructor maps the view tree into a two-slot array
 * (root at 0, include at 1) and then marks everything dirty. executeBindings only clears this
 * binding's flags and runs the child. Each method here touches mDirtyFlags only while holding the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;


import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class BranchesAtmContainerBinding extends BranchesAtmContainerBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include is declared on slot 0, the root, and its binding lands at index 1, inflated
        // from the listed layout. That is why the constructor casts bindings[1] to the nested
        // binding type.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[]{"generic_viewpager_tablayout"}
                , new int[]{1}
                , new int[]{R.layout.generic_viewpager_tablayout});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts as all ones, so the binding counts as dirty even before invalidateAll runs. The bit
     * meanings are listed at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public BranchesAtmContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root
                , mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BranchesAtmContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings
    ) {
        super(bindingComponent, root, 1
                , (com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBinding) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the nested binding as a child of this one, so the two bindings execute
        // together.
        setContainedBinding(this.tabLayoutBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2 (0x4), the full-rebind bit. A plain assignment is enough because
            // that bit already stands for every other bit.
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too; without this, invalidateAll here would leave the included
        // tab layout unchanged.
        tabLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here, so callers that wait for
        // this binding also wait for the tabs.
        if (tabLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included layout observes with the same lifecycle as
        // this binding.
        tabLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable id is accepted; any other id returns false, telling the caller the
        // value was not taken.
        if (BR.vm == variableId) {
            setVm((com.dalbetra.brarilia.android.location.BranchesAtmContainerVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model without setting a dirty bit or requesting a rebind.
     */
    public void setVm(@Nullable com.dalbetra.brarilia.android.location.BranchesAtmContainerVm Vm) {
        this.vm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the nested binding, which is observed as a whole object.
                return onChangeViewPagerTabLayout((com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewPagerTabLayout(com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBinding ViewPagerTabLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true; any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during execution sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tabLayoutBinding);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): ViewPagerTabLayout
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
