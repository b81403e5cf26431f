/*
 * Concrete statement card binding rooted at a MaterialCardView. It finds nine child views by id,
 * passes them to the base class and tracks only a dirty flag, because the layout has no variables
 * or binding expressions. Each rebind pass just resets the flag to 0.
 */
package app.ccms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import com.dalbetra.banksmart.android.core.R;

public class CardStatementBindingImpl extends CardStatementBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Id-to-slot table for mapBindings. Slots 1 to 9 hold the children and slot 0 holds the root,
     * which is why the constructor passes length 10.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ccms_card_title_text, 1);
        viewIdMap.put(R.id.ccms_card_subtitle_text, 2);
        viewIdMap.put(R.id.ccms_footer_layout, 3);
        viewIdMap.put(R.id.ccms_amount_text, 4);
        viewIdMap.put(R.id.ccms_balance_text, 5);
        viewIdMap.put(R.id.ccms_footer_text, 6);
        viewIdMap.put(R.id.ccms_divider, 7);
        viewIdMap.put(R.id.ccms_header_layout, 8);
        viewIdMap.put(R.id.ccms_card_statement_list, 9);
    }

    private final MaterialCardView rootCard;

    private long dirtyFlags = -1L;

    public CardStatementBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 10, includes, viewIdMap));
    }

    private CardStatementBindingImpl(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Casts follow the base parameter order, not slot order. For example, the header layout
        // comes from slot 8 and the footer layout from slot 3, matching the ids registered above.
        super(bindingComponent, view, 0, (TextView) bindings[1],
                (TextView) bindings[2], (LinearLayout) bindings[8], (View) bindings[7],
                (TextView) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[9],
                (LinearLayout) bindings[3], (TextView) bindings[6]);

        this.rootCard = (MaterialCardView) bindings[0];
        // Clears the mapping tag on the root card before setRootTag links the root view to this
        // binding.
        rootCard.setTag(null);
        setRootTag(view);

        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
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

    /**
     * No observed fields are registered, so no change is ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
