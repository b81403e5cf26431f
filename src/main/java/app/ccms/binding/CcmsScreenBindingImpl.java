/*
 * Concrete binding for a screen rooted at a RelativeLayout, extending ListContentBinding. It finds
 * eight child views by id, hands them to that base constructor and tracks only a dirty flag, since
 * the layout binds no variables or expressions. A rebind pass just clears the flag.
 */
package app.ccms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class CcmsScreenBindingImpl extends ListContentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids come from a ViewIds holder rather than the R class. Each maps to a slot from 1 to 8,
     * with slot 0 as the root, hence the array length 9.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(app.teldanex.ViewIds.contentFrame, 1);
        viewIdMap.put(app.teldanex.ViewIds.container, 2);
        viewIdMap.put(app.teldanex.ViewIds.emptyText, 3);
        viewIdMap.put(app.teldanex.ViewIds.secondaryList, 4);
        viewIdMap.put(app.teldanex.ViewIds.listTitleText, 5);
        viewIdMap.put(app.teldanex.ViewIds.primaryList, 6);
        viewIdMap.put(app.teldanex.ViewIds.summaryCard, 7);
        viewIdMap.put(app.teldanex.ViewIds.actionButton, 8);
    }

    private final RelativeLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll sets the flag to 1; executeBindings
     * then clears it to 0.
     */
    private long dirtyFlags = -1L;

    public CcmsScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9,
                includes, viewIdMap));
    }

    private CcmsScreenBindingImpl(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Slots are cast in the base constructor's order: the action button from slot 8 comes
        // first and the content frame from slot 1 comes last. Reordering the ids above requires
        // matching changes here.
        super(bindingComponent, view, 0, (MaterialButton) bindings[8],
                (LinearLayout) bindings[2], (RecyclerView) bindings[6],
                (TextView) bindings[5], (RecyclerView) bindings[4],
                (TextView) bindings[3], (MaterialCardView) bindings[7],
                (FrameLayout) bindings[1]);

        rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag links the root view to this binding.
        rootLayout.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as set without storing any value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
