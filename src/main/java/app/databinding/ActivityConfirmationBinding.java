/*
 * Binds the confirmation screen's layout, which holds two included toolbar layouts and several
 * views that carry ids. No variables are bound. The constructor maps the view tree into an array
 * of slots and hands the views to RecyclerToolbarBinding. It then registers the two toolbar
 * bindings as children. Dirty state is a bit set: 1 means the curve toolbar changed, 2 means the
 * main toolbar changed, and 4 means a full invalidation. Each rebind pass clears the set and runs
 * the children's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.google.android.material.button.MaterialButton;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

//CHECKSTYLE:OFF
public class ActivityConfirmationBinding extends RecyclerToolbarBinding {

    /**
     * Describes the included layouts: at root slot 0, the curve toolbar goes in slot 1 and the
     * main toolbar in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 11 is the total slot count, indexes 0 to 10, and it must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
                , new String[]{"incl_curve_edge_toolbar_view", "toolbar_main"}
                , new int[]{1, 2}
                , new int[]{R.layout.incl_curve_edge_toolbar_view, R.layout.toolbar_main});
        // Views that are reached only by id take slots 3 to 10. These indexes are the positions
        // cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.frameContainer, 4);
        sViewsWithIds.put(R.id.headerText, 5);
        sViewsWithIds.put(R.id.topContainer, 6);
        sViewsWithIds.put(R.id.bottomContainer, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.firstButton, 9);
        sViewsWithIds.put(R.id.secondButton, 10);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces the flags with 4.
     */
    private long mDirtyFlags = -1L;

    public ActivityConfirmationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an 11-element array indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1, which onFieldChange maps to the curve toolbar and
        // the main toolbar. The casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[4]
                , (MaterialButton) bindings[9]
                , (MaterialButton) bindings[10]
                , (LinearLayout) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (InclCurveEdgeToolbarViewBinding) bindings[1]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[8]
                , (ScrollView) bindings[3]
                , (ToolbarMainBinding) bindings[2]
                , (TextView) bindings[5]
        );
        this.constraintLayout.setTag(null);
        // Registers each included binding as a child of this one. That way a change in a child
        // arrives here through onFieldChange.
        setContainedBinding(this.toolbarCurve);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs last because invalidateAll uses toolbarCurve and toolbar, which the super call has
        // only just assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags rather than ORing them, so any earlier bits are replaced by the
            // single full-invalidate bit.
            mDirtyFlags = 4L;
        }
        // Children are invalidated too, so a full refresh also reaches the included layouts.
        toolbarCurve.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then each child. Any one of them
        // pending makes the result true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarCurve.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the curve toolbar and slot 1 the main toolbar, matching the count of 2 given
        // in the constructor.
        switch (localFieldId) {
            case 0:
                return onChangeCrAvtCntCurvedToolbarBg((InclCurveEdgeToolbarViewBinding) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarMainBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCrAvtCntCurvedToolbarBg(InclCurveEdgeToolbarViewBinding CrAvtCntCurvedToolbarBg, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 1. Any other field id returns false, and
        // no rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarMainBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing here reads the flags, so they are simply reset before the children run.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings now, inside this pass, rather than waiting for the
        // child's own frame.
        executeBindingsOn(toolbarCurve);
        executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both children, so their LiveData observers follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarCurve.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
//CHECKSTYLE:ON
