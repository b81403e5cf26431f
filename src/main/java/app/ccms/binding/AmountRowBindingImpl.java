/*
 * Concrete row binding that finds the four child views of a ConstraintLayout root by id, passes
 * them to the base constructor and keeps only a dirty flag, since this layout binds no variables
 * or expressions. Construction maps the views, clears the root's tag, links the root to this
 * binding and schedules one pass, which only clears the flag.
 */
package app.ccms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.view.common.AmountView;

import com.dalbetra.banksmart.android.core.R;

public class AmountRowBindingImpl extends AmountRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids fill slots 1 to 4 and the array length passed below is 5.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ccms_amount_title_text, 1);
        viewIdMap.put(R.id.ccms_guideline, 2);
        viewIdMap.put(R.id.ccms_value_text, 3);
        viewIdMap.put(R.id.ccms_amount_view, 4);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 1, so a pass
     * stays pending until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public AmountRowBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }

    private AmountRowBindingImpl(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order: the amount
        // view sits in slot 4 but is the first view argument. The field count is zero because
        // nothing here is observed.
        super(bindingComponent, view, 0, (AmountView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[3], (Guideline) bindings[2]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried for view mapping; setRootTag then links the root view
        // back to this binding.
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
     * Accepts any variable id and reports success without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
