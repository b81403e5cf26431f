/*
 * Binds the transaction-completed layout, whose views are static; its only dynamic parts are two
 * included layouts, a curved-edge toolbar background and a main toolbar, each inside its own
 * FrameLayout. The constructor maps twenty slots, hands the views to the base class, links both
 * includes as contained bindings and schedules a pass. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each cover this binding and then both includes.
 * onFieldChange marks a separate dirty bit for each include when it reports that all its fields
 * changed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTransactionCompletedBinding extends TransactionSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: 0 is the root ConstraintLayout, 1 and 2 are the FrameLayouts holding the
        // includes, 3 and 4 are the include bindings, and 5 to 19 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The FrameLayout in slot 1 contains incl_curve_edge_toolbar_view, whose binding goes to
        // slot 3; below, the one in slot 2 contains toolbar_main, with its binding in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"incl_curve_edge_toolbar_view"},
            new int[] {3},
            new int[] {com.dalbetra.banksmart.android.core.R.layout.incl_curve_edge_toolbar_view});
        sIncludes.setIncludes(2, 
            new String[] {"toolbar_main"},
            new int[] {4},
            new int[] {com.dalbetra.banksmart.android.core.R.layout.toolbar_main});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedTextOne, 5);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedScrollView, 6);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedCardView, 7);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedImageOne, 8);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedTextTwo, 9);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedTextThree, 10);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedImageTwo, 11);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedRecyclerView, 12);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedImageThree, 13);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedLinearLayout, 14);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedTextFour, 15);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedButtonOne, 16);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedImageFour, 17);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedButtonTwo, 18);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.txnCompletedButtonThree, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    /**
     * Bit 0x1 is the toolbar include, 0x2 the curve background include and 0x8 a full
     * invalidation.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public FragmentTransactionCompletedBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentTransactionCompletedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, local id 0 for the toolbar and 1 for the curve background, matching
        // the cases in onFieldChange; the arguments follow the base constructor's order, not slot
        // order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            );
        // Links the include to this binding so it is driven through this binding's passes; the
        // toolbar is linked the same way below.
        setContainedBinding(this.curveBg);
        this.curveBgContainer.setTag(null);
        // The root is kept in a private field here, because the base class is not given slot 0.
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setContainedBinding(this.toolbar);
        this.toolbarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // Both includes are invalidated too, so the single scheduled pass rebuilds them all.
        curveBg.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, checked after this binding's own
        // flags.
        if (curveBg.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.dalbetra.manjushreefinance.BR.vm == variableId) {
            setVm((com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm vm) {
        this.vm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes share the lifecycle owner, so any LiveData they observe follows the same
        // lifecycle.
        curveBg.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbar and 1 the curve background; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
            case 1 :
                return onChangeCurveBg((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding object, int fieldId) {
        // Only a change of all fields sets the toolbar's bit 0x1; other ids return false.
        if (fieldId == com.dalbetra.manjushreefinance.BR._all) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeCurveBg(com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding object, int fieldId) {
        // The same rule applies to the curve background, with bit 0x2.
        if (fieldId == com.dalbetra.manjushreefinance.BR._all) {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values of its own are bound, so the flags are just cleared before the includes
        // run their pending bindings, curve background first and then toolbar.
        synchronized(this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(curveBg);
        executeBindingsOn(toolbar);
    }
}
