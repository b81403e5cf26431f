/*
 * Binds a layout with a FrameLayout root around a RelativeLayout found by its id, with no
 * variables or observed fields. Construction maps both views, stores the RelativeLayout in the
 * base class, tags the root and schedules one pass. executeBindings only clears the single
 * invalidate flag, since no view values are bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRegistrationContainerBinding extends RelativeBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the container's id to slot 1; slot 0 is the root, so mapBindings is asked for 2
        // slots.
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.registrationContainer, 1);
    }
    @NonNull
    private final android.widget.FrameLayout frameRoot;

    private long dirtyFlags = 0xffffffffffffffffL;
    public ActivityRegistrationContainerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityRegistrationContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped RelativeLayout keeps its tag.
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses; hasPendingBindings stays true until
                // executeBindings resets it to zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            dirtyFlags = 0;
        }
    }
}
