/*
 * Binds a home toolbar layout whose root view is the Toolbar itself, holding a left image, a title
 * and a right image found by id. It has no variables or observed fields. The constructor maps four
 * slots, hands them to the toolbar base class and schedules one pass that only clears the dirty
 * bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToolbarHomeBinding extends ToolbarBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.toolbarHomeLeftImage, 1);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.toolbarHomeTitle, 2);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.toolbarHomeRightImage, 3);
    }

    private long dirtyFlags = 0xffffffffffffffffL;
    public ToolbarHomeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root Toolbar in slot 0 becomes the base class's toolbar field, so no private root
        // field is needed; the base takes the left image (1), right image (3), toolbar (0) and
        // then the title (2).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The toolbar is the root, so this clears the root view's tag.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings resets the flag to
            // zero.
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
