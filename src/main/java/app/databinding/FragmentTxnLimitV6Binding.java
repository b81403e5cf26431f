/*
 * Binds the transaction-limit card layout, which has no variables, expressions or observed fields,
 * so its work ends once the views are mapped. The constructor resolves sixteen slots, passes
 * fifteen of them to the card base class in that class's argument order and keeps the FrameLayout
 * root privately. invalidateAll and executeBindings only set and clear one dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTxnLimitV6Binding extends CardProgressBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id constant is mapped to a slot from 1 to 15; slot 0 is left for the root, giving
        // the 16 slots passed to mapBindings.
        sViewsWithIds.put(sms.activation.Id.txnLimitCard, 1);
        sViewsWithIds.put(sms.activation.Id.txnLimitContent, 2);
        sViewsWithIds.put(sms.activation.Id.txnLimitTextOne, 3);
        sViewsWithIds.put(sms.activation.Id.txnLimitTopDivider, 4);
        sViewsWithIds.put(sms.activation.Id.txnLimitContainer, 5);
        sViewsWithIds.put(sms.activation.Id.txnLimitTitle, 6);
        sViewsWithIds.put(sms.activation.Id.txnLimitSubtitle, 7);
        sViewsWithIds.put(sms.activation.Id.txnLimitProgressThree, 8);
        sViewsWithIds.put(sms.activation.Id.txnLimitTextFour, 9);
        sViewsWithIds.put(sms.activation.Id.txnLimitProgressTwo, 10);
        sViewsWithIds.put(sms.activation.Id.txnLimitTextThree, 11);
        sViewsWithIds.put(sms.activation.Id.txnLimitProgressOne, 12);
        sViewsWithIds.put(sms.activation.Id.txnLimitTextTwo, 13);
        sViewsWithIds.put(sms.activation.Id.txnLimitBottomDivider, 14);
        sViewsWithIds.put(sms.activation.Id.txnLimitButton, 15);
    }
    @NonNull
    private final android.widget.FrameLayout frameRoot;

    private long dirtyFlags = 0xffffffffffffffffL;
    public FragmentTxnLimitV6Binding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTxnLimitV6Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow argument order: for example linearContainer takes slot 5
        // (txnLimitContainer), textOne takes slot 3 (txnLimitTextOne) and progressOne takes slot
        // 12 (txnLimitProgressOne), so edits to either list must keep the pairs matched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped views keep theirs.
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; hasPendingBindings reports true until executeBindings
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
        // No fields are observed (count 0), so there is never a change to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
