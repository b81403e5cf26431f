/*
 * Binds a layout whose root is a FrameLayout holding one RecyclerView found by the id rvMenuList.
 * The public constructor maps the view tree into a two-slot array and hands slot 1 to
 * RecyclerBinding. No variables or observed fields are bound, so the dirty flag only records
 * whether a first or forced rebind is pending.
 */
package brarilia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.manjushreefinance.R;

public class MenuListBinding extends RecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the id to its slot in the bindings array: rvMenuList lands at index 1, index 0
        // being the root.
        sViewsWithIds.put(R.id.rvMenuList, 1);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * -1 marks every bit dirty, so hasPendingBindings is true from construction until
     * executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    public MenuListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 2 covers the root plus the single id-mapped view; a null sIncludes means
        // no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a rebind only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private MenuListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
