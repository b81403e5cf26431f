/*
 * Binds an alternate toolbar layout with no variables or observed fields: a LinearLayout root
 * holding a progress bar, a toolbar and a text view, all found by id. The constructor maps four
 * slots, passes the three child views to the parent binding and keeps the root privately.
 * invalidateAll and executeBindings only set and clear one dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToolbarAlternateBinding2 extends ToolbarAlternateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 hold the id-mapped views and slot 0 holds the root, so mapBindings gets 4.
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.toolbarAlternateProgress, 1);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.toolbarAlternate, 2);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.toolbarAlternateText, 3);
    }
    @NonNull
    private final android.widget.LinearLayout linearRoot;

    private long dirtyFlags = 0xffffffffffffffffL;
    public ToolbarAlternateBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarAlternateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the toolbar (slot 2), then the text (slot 3), then the progress bar
        // (slot 1), which is not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit means a full invalidation; it stays set until executeBindings
                // clears it.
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
