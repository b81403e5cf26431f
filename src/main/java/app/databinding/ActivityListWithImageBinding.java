/*
 * Binds a screen layout whose root relative layout holds an included main toolbar, a title text
 * view and a recycler view, and keeps no data variables of its own. The static tables tell
 * mapBindings where each view sits in a four-slot array, and the private constructor hands those
 * slots to the base class. The dirty-flag methods forward invalidation, pending checks, rebinding
 * and the lifecycle owner to the included toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class ActivityListWithImageBinding extends MainScreenBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: index 0 is the root, 1 the included toolbar, and 2 and 3 the views found by
        // id. The include is declared inside the view at index 0 and is inflated from toolbar_main
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_main"},
                new int[]{1},
                new int[]{R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    /**
     * One bit per tracked source, as in the flag mapping below. It starts with every bit set, but
     * the constructor's invalidateAll call replaces that with the single full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityListWithImageBinding(@NonNull DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ActivityListWithImageBinding(DataBindingComponent bindingComponent,
                                         View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for watching the toolbar binding, the only id
        // handled in onFieldChange.
        super(bindingComponent, root, 1,
                (RelativeLayout) bindings[0],
                (RecyclerView) bindings[3],
                (ToolbarMainBinding) bindings[1],
                (TextView) bindings[2]);
        this.container.setTag(null);
        // Links the included binding to this one so that its rebind requests are routed through
        // this binding.
        setContainedBinding(this.toolbarBinding);
        // Stores this binding as the root view's tag, which is how the binding is later found
        // again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind also refreshes the included layout.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so this returns true when either level
        // still has to rebind.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarMainBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarMainBinding Toolbar, int fieldId) {
        // Only a whole-object change marks the toolbar dirty; any other field id returns false and
        // leaves the flags untouched.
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
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the pass only clears the flags and then
        // runs the toolbar's pending bindings.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so that the toolbar's LiveData observers follow this screen's
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
