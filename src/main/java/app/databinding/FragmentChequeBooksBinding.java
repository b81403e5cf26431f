/*
 * Binds a card-list layout that has no data variables and no expressions, so once the views are
 * mapped there is nothing to update. The id table places five views by resource id in slots 1 to 5
 * of a six-slot array, with the root container in slot 0. The private constructor passes them to
 * the card-list base class in that class's parameter order. The dirty-flag methods track only the
 * single full-rebind bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.view.common.EmptyCardView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.dalbetra.manjushreefinance.R;

public class FragmentChequeBooksBinding extends CardListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.emptyCard, 2);
        // The view with id cardRecyclerView fills the base class's recyclerView field.
        sViewsWithIds.put(R.id.cardRecyclerView, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.actionButton, 5);
    }

    private long mDirtyFlags = -1L;

    public FragmentChequeBooksBinding(@NonNull DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private FragmentChequeBooksBinding(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: 0 container, 1 header, 5 action
        // button, 4 card view, 3 recycler view, 2 empty card. Local field count 0 means nothing is
        // observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (RelativeLayout) bindings[1],
                (MaterialButton) bindings[5],
                (MaterialCardView) bindings[4],
                (RecyclerView) bindings[3],
                (EmptyCardView) bindings[2]);
        // Only the root carried a binding tag; the other views were found by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. It keeps hasPendingBindings true until the next pass
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
