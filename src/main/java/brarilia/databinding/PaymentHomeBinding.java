/*
 * Binds the payments home screen. The public constructor maps the view tree into a 24-slot array,
 * with slot 0 the root and slots 1 to 23 the ids listed in the static block. The private
 * constructor casts each slot and passes it to PaymentBindingBase. No variables or observed fields
 * exist, so rebinding only resets the dirty flag, and the invalidateAll call that ends
 * construction schedules that first rebind.
 */
package brarilia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;

public class PaymentHomeBinding extends PaymentBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view id with its bindings index, and the indices must stay unique and
        // below the 24 passed to mapBindings; an index of 24 or more would fall outside the array.
        // For example, searchPayments maps to 2 and so arrives as bindings[2].
        sViewsWithIds.put(R.id.fg_sd_mn_db_nested_scroll, 1);
        sViewsWithIds.put(R.id.searchPayments, 2);
        sViewsWithIds.put(R.id.rlInvoiceHistory, 3);
        sViewsWithIds.put(R.id.ivInvoiceHistory, 4);
        sViewsWithIds.put(R.id.tvInvoiceHistory, 5);
        sViewsWithIds.put(R.id.rlSchedulePayment, 6);
        sViewsWithIds.put(R.id.ivSmartSchedulePayment, 7);
        sViewsWithIds.put(R.id.tvSmartSchedulePayment, 8);
        sViewsWithIds.put(R.id.flRecentPayment, 9);
        sViewsWithIds.put(R.id.btnViewAllRecentPayment, 10);
        sViewsWithIds.put(R.id.flRecentPaymentContainer, 11);
        sViewsWithIds.put(R.id.flQuickPayments, 12);
        sViewsWithIds.put(R.id.wrapSavedPayments, 13);
        sViewsWithIds.put(R.id.btnViewAllSavedPayment, 14);
        sViewsWithIds.put(R.id.flQuickPaymentContainer, 15);
        sViewsWithIds.put(R.id.flFonepayPayments, 16);
        sViewsWithIds.put(R.id.btnViewAllFonepayPayment, 17);
        sViewsWithIds.put(R.id.flFonepayPaymentContainer, 18);
        sViewsWithIds.put(R.id.flFonepayCategories, 19);
        sViewsWithIds.put(R.id.tvOnlinePaymentBy, 20);
        sViewsWithIds.put(R.id.ivFonePay, 21);
        sViewsWithIds.put(R.id.btnViewAllFonepayCategories, 22);
        sViewsWithIds.put(R.id.flFonepayCategoriesContainer, 23);
    }

    /**
     * Starts at -1 so a new binding counts as pending before its first executeBindings; 0 means
     * clean.
     */
    private long dirtyFlags = -1L;

    public PaymentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1 before requestRebind, so hasPendingBindings reports true until the
            // scheduled executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private PaymentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Arguments follow PaymentBindingBase's parameter order, not index order: bindings[2]
        // (searchPayments) is the twentieth view passed. bindings[0], the root, is cast to
        // ConstraintLayout, so the layout's root must be one.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[23]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[6]
                , (androidx.appcompat.widget.SearchView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[13]
        );
        // rootLayout is inherited, since it is not declared here; clearing its tag drops the
        // marker used while mapping the view tree.
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Runs last, after every view is assigned, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is not stored, and any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so their changes never mark the binding dirty.
        return false;
    }
}
