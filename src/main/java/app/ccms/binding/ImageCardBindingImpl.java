/*
 * Concrete image card binding rooted at a MaterialCardView. It finds the icon and label by id,
 * passes them to the base class and keeps only a dirty flag, since no variables or expressions are
 * bound.
 */
package app.ccms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import com.dalbetra.banksmart.android.core.R;

public class ImageCardBindingImpl extends ImageCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The icon maps to slot 1 and the label to slot 2; slot 0 is the root card, so mapBindings
     * gets length 3.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ccms_icon_view, 1);
        viewIdMap.put(R.id.ccms_label_text, 2);
    }

    private final MaterialCardView rootCard;

    private long dirtyFlags = -1L;

    public ImageCardBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 3, includes, viewIdMap));
    }

    private ImageCardBindingImpl(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1],
                (TextView) bindings[2]);

        this.rootCard = (MaterialCardView) bindings[0];
        // Clears the root's mapping tag, then setRootTag links the root to this binding.
        rootCard.setTag(null);
        setRootTag(view);

        // Sets the flag to 1 and requests a rebind; the pass only resets it to 0.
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
     * Nothing is observed, so field changes are never handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
