/*
 * Builds the menu-item card binding from an inflated layout. The public constructor has
 * mapBindings collect the root card and four id-bearing views into a five-slot array, and the
 * private constructor hands them to MenuItemBindingBase by index. There are no variables and no
 * observed fields, so a single dirty bit only records that a bind is pending, and executeBindings
 * writes nothing to the views.
 */
package brarilia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;

public class MenuItemBindingImpl extends MenuItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value is the view's slot in the bindings array. Slot 0 is the root card, so these
        // ids take 1–4, and bindings[3], from dh_bd_itm_hm_mr_itm_expand, becomes expandIcon.
        sViewsWithIds.put(R.id.ivMenu, 1);
        sViewsWithIds.put(R.id.tvMenuName, 2);
        sViewsWithIds.put(R.id.dh_bd_itm_hm_mr_itm_expand, 3);
        sViewsWithIds.put(R.id.tvDescription, 4);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.cardMenuItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; it keeps hasPendingBindings true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
