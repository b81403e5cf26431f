/*
 * Binds a layout whose root LinearLayout holds a RelativeLayout, which includes the
 * generic_viewpager_tablayout layout, and hands all real binding work to that included binding.
 * The constructor maps the three views into slots, links the include as a contained binding and
 * forces a first pass. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each cover this binding and then the include. onFieldChange marks this binding dirty when the
 * include reports that all its fields changed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMiniStatmentContainerBinding extends TabLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the RelativeLayout) contains one include, whose binding is stored in slot 2;
        // together with the root in slot 0 this gives the 3 slots passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"generic_viewpager_tablayout"},
            new int[] {2},
            new int[] {com.dalbetra.banksmart.android.core.R.layout.generic_viewpager_tablayout});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout relativeRoot;

    /**
     * Bit 0x1 means the included binding changed and bit 0x2 means invalidate everything; the
     * all-ones start value keeps hasPendingBindings true until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public ActivityMiniStatmentContainerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMiniStatmentContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, so the include is local field id 0 in
        // onFieldChange; slot 0 becomes the base class's container field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBinding) bindings[2]
            );
        // Clears the binding tag left on the container view after mapping; relativeRoot gets the
        // same treatment below.
        this.container.setTag(null);
        this.relativeRoot = (android.widget.RelativeLayout) bindings[1];
        this.relativeRoot.setTag(null);
        // Links the include to this binding so its rebinds are driven through this binding's
        // passes.
        setContainedBinding(this.tabLayoutBinding);
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Cascades to the include so its views are rebuilt in the same scheduled pass.
        tabLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here too, checked after this binding's own
        // flags.
        if (tabLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so any LiveData observed by the include follows the same lifecycle.
        tabLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewPagerTabLayout((com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewPagerTabLayout(com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBinding object, int fieldId) {
        // Only a change of all fields sets bit 0x1 and returns true; any other field id returns
        // false and triggers no rebind.
        if (fieldId == com.dalbetra.manjushreefinance.BR._all) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Flags are cleared first so that changes arriving during the pass set fresh bits and
        // cause another pass; the include's own bindings then run from here.
        executeBindingsOn(tabLayoutBinding);
    }
}
