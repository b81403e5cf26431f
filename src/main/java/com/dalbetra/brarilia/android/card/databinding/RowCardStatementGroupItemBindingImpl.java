/*
 * Binds one row of a card statement list to the object set through setVm. It copies five LiveData
 * values into text, visibility and a background drawable. Each LiveData has an observer slot from
 * 0 to 4, and a change in slot n sets bit 1<<n of mDirtyFlags; setVm sets 0x20 and invalidateAll
 * sets 0x40. executeBindings takes and clears those bits under the lock, then re-reads and
 * re-registers only the LiveData whose mask overlaps them. It then writes only the matching views.
 * Null values fall back through safeUnbox to false, so missing data keeps views visible and
 * selects the credit drawable.
 */
package com.dalbetra.brarilia.android.card.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.brarilia.android.card.BR;
import com.dalbetra.brarilia.android.card.R;
import com.dalbetra.brarilia.android.card.cardstatement.RowCardStatementGroupItemVm;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Every view write happens in executeBindings, and what it writes is decided by the bits in
 * mDirtyFlags. Those bits are set from three places: setVm, invalidateAll and the onChange
 * methods.
 */
public class RowCardStatementGroupItemBindingImpl extends RowCardStatementGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 11 of the array that mapBindings fills, so those views are found
     * by id. Slots 0 to 6 hold the views that receive bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statementItem, 7);
        sViewsWithIds.put(R.id.llInfoView, 8);
        sViewsWithIds.put(R.id.llBalance, 9);
        sViewsWithIds.put(R.id.tvAmount, 10);
        sViewsWithIds.put(R.id.menu, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // bits 0x1..0x10: observed LiveData fields, 0x20: vm, 0x40: full rebind
    private long mDirtyFlags = -1L;

    public RowCardStatementGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                @NonNull View root) {
        // mapBindings walks the root and returns an array of 12 views, so the size must exceed the
        // highest slot, 11. A view missing from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RowCardStatementGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                 @NonNull View root,
                                                 @NonNull Object[] bindings) {
        // 5 is the number of observer slots, matching cases 0 to 4 in onFieldChange. The casts
        // pass array slots in the order the superclass constructor expects; for example
        // bindings[9] becomes the first LinearLayout argument.
        super(bindingComponent, root, 5,
                (android.widget.LinearLayout) bindings[9],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.ImageView) bindings[11],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[1],
                (android.view.View) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags on the bound views were only needed for mapBindings to place them in the array,
        // so they are cleared once the views are stored.
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvDateNew.setTag(null);
        this.tvParticulars.setTag(null);
        this.tvTxnStatus.setTag(null);
        this.tvTxnTypeName.setTag(null);
        this.viewIndicator.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x40 and requests a first pass, so every block of
        // executeBindings runs once even before setVm. With mVm still null, every text is then set
        // from null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR drops any earlier bits. 0x40 lies inside every mask
            // tested in executeBindings, so this one bit alone forces all blocks.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over counts as pending, including the initial -1 if invalidateAll had
            // not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false so the caller can tell the variable
        // is not declared here. An object of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((RowCardStatementGroupItemVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable RowCardStatementGroupItemVm Vm) {
        // The field itself is written outside the lock; only the dirty bits are guarded. Bit 0x20
        // is part of all five masks, so a new value re-reads and re-registers every LiveData.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        // notifyPropertyChanged informs listeners on this binding that vm changed, and
        // requestRebind schedules executeBindings to apply it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeVmTxnResult((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeVmTxnTypeName((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeVmTxnDate((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeVmIsDebit((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeVmParticular((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * A LiveData change arrives as BR._all, which sets this slot's bit and returns true so the
     * base class rebinds; any other fieldId is ignored. The four methods below follow the same
     * rule for bits 0x2 to 0x10.
     */
    private boolean onChangeVmTxnResult(MutableLiveData<String> VmTxnResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmTxnTypeName(MutableLiveData<String> VmTxnTypeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmTxnDate(MutableLiveData<String> VmTxnDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsDebit(MutableLiveData<Boolean> VmIsDebit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmParticular(MutableLiveData<String> VmParticular, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and zeroed in one locked step, so a change that arrives while
            // this pass runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTxnResultGetValue = null;
        java.lang.String vmTxnTypeNameGetValue = null;
        java.lang.String vmTxnDateGetValue = null;
        int vmTxnDateIsEmptyViewVISIBLEViewGONE = 0;
        java.lang.String vmParticularGetValue = null;
        android.graphics.drawable.Drawable vmIsDebitJavaLangBooleanValueViewIndicatorGetContextGetDrawableRDrawableMiniStatementDebitViewIndicatorGetContextGetDrawableRDrawableMiniStatementCredit = null;
        int vmTxnTypeNameIsEmptyViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmIsDebitJavaLangBooleanValue = null;
        boolean vmIsDebitJavaLangBooleanValue1 = false;
        java.lang.Boolean vmTxnDateIsEmptyJavaLangStringIsEmpty = null;
        java.lang.Boolean vmTxnTypeNameIsEmptyJavaLangStringIsEmpty = null;
        boolean vmTxnDateIsEmptyJavaLangStringIsEmptyJavaLangBooleanValue = false;
        android.graphics.drawable.Drawable vmIsDebitJavaLangBooleanValueViewIndicatorGetContextGetDrawableRDrawableMiniStatementDebit = null;
        boolean vmTxnTypeNameIsEmptyJavaLangStringIsEmptyJavaLangBooleanValue = false;
        android.graphics.drawable.Drawable vmIsDebitJavaLangBooleanValueViewIndicatorGetContextGetDrawableRDrawableMiniStatementCredit = null;

        com.dalbetra.brarilia.android.card.cardstatement.RowCardStatementGroupItemVm Vm = mVm;

        // 0x7f covers bits 0x1 through 0x40. When none of them is set nothing is read, and the
        // write blocks below are skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines the txnResult bit 0x1, the vm bit 0x20 and the full-rebind bit 0x40.
            // For example, if only isDebit changed (0x8), then 0x8 & 0x61 is 0, so this block and
            // the tvTxnStatus write are both skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                // read Vm.txnResult
                androidx.lifecycle.MutableLiveData<java.lang.String> VmTxnResult = null;
                if (Vm != null) {
                    // read Vm.getTxnResult()
                    VmTxnResult = Vm.getTxnResult();
                }
                // Registering on every pass moves the slot 0 observer from an old LiveData to the
                // current one. Passing null, when mVm is null or the getter returns null, releases
                // the slot.
                updateLiveDataRegistration(0, VmTxnResult);


                if (VmTxnResult != null) {
                    // read Vm.txnResult.getValue()
                    vmTxnResultGetValue = VmTxnResult.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read Vm.txnTypeName
                androidx.lifecycle.MutableLiveData<java.lang.String> VmTxnTypeName = null;
                if (Vm != null) {
                    // read Vm.getTxnTypeName()
                    VmTxnTypeName = Vm.getTxnTypeName();
                }
                updateLiveDataRegistration(1, VmTxnTypeName);


                if (VmTxnTypeName != null) {
                    // read Vm.txnTypeName.getValue()
                    vmTxnTypeNameGetValue = VmTxnTypeName.getValue();
                }


                // read Vm.txnTypeName.getValue().isEmpty()
                vmTxnTypeNameIsEmptyJavaLangStringIsEmpty = (vmTxnTypeNameGetValue) != null ? vmTxnTypeNameGetValue.isEmpty() : null;


                // isEmpty yields null for a null value, and safeUnbox turns that null into false.
                // So a null value makes tvTxnTypeName VISIBLE, an empty string makes it GONE, and
                // "abc" makes it VISIBLE.
                vmTxnTypeNameIsEmptyJavaLangStringIsEmptyJavaLangBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(vmTxnTypeNameIsEmptyJavaLangStringIsEmpty);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (vmTxnTypeNameIsEmptyJavaLangStringIsEmptyJavaLangBooleanValue) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }


                // read Vm.txnTypeName.getValue().isEmpty() ? View.GONE : View.VISIBLE
                vmTxnTypeNameIsEmptyViewVISIBLEViewGONE = ((vmTxnTypeNameIsEmptyJavaLangStringIsEmptyJavaLangBooleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read Vm.txnDate
                androidx.lifecycle.MutableLiveData<java.lang.String> VmTxnDate = null;
                if (Vm != null) {
                    // read Vm.getTxnDate()
                    VmTxnDate = Vm.getTxnDate();
                }
                updateLiveDataRegistration(2, VmTxnDate);


                if (VmTxnDate != null) {
                    // read Vm.txnDate.getValue()
                    vmTxnDateGetValue = VmTxnDate.getValue();
                }


                // read Vm.txnDate.getValue().isEmpty()
                vmTxnDateIsEmptyJavaLangStringIsEmpty = (vmTxnDateGetValue) != null ? vmTxnDateGetValue.isEmpty() : null;


                // Same null rule as the type name: tvDateNew stays visible for a null date and is
                // hidden only when the date is an empty string.
                vmTxnDateIsEmptyJavaLangStringIsEmptyJavaLangBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(vmTxnDateIsEmptyJavaLangStringIsEmpty);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (vmTxnDateIsEmptyJavaLangStringIsEmptyJavaLangBooleanValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read Vm.txnDate.getValue().isEmpty() ? View.GONE : View.VISIBLE
                vmTxnDateIsEmptyViewVISIBLEViewGONE = ((vmTxnDateIsEmptyJavaLangStringIsEmptyJavaLangBooleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read Vm.isDebit
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsDebit = null;
                if (Vm != null) {
                    // read Vm.isDebit()
                    VmIsDebit = Vm.isDebit();
                }
                // Slot 3 watches the Boolean LiveData; the other slots all watch Strings.
                updateLiveDataRegistration(3, VmIsDebit);


                if (VmIsDebit != null) {
                    // read Vm.isDebit.getValue()
                    vmIsDebitJavaLangBooleanValue = VmIsDebit.getValue();
                }


                // read Vm.isDebit.getValue()
                vmIsDebitJavaLangBooleanValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmIsDebitJavaLangBooleanValue);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (vmIsDebitJavaLangBooleanValue1) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // safeUnbox turns a null Boolean into false, so a missing isDebit value selects
                // mini_statement_credit. The drawable is loaded through viewIndicator's context
                // again on each pass that reaches this block.
                if (vmIsDebitJavaLangBooleanValue1) {
                    // read AppCompatResources.getDrawable(context, id)
                    vmIsDebitJavaLangBooleanValueViewIndicatorGetContextGetDrawableRDrawableMiniStatementDebit = AppCompatResources.getDrawable(com.dalbetra.brarilia.android.card.databinding.RowCardStatementGroupItemBindingImpl.this.viewIndicator.getContext(), com.dalbetra.brarilia.android.card.R.drawable.mini_statement_debit);

                    vmIsDebitJavaLangBooleanValueViewIndicatorGetContextGetDrawableRDrawableMiniStatementDebitViewIndicatorGetContextGetDrawableRDrawableMiniStatementCredit = vmIsDebitJavaLangBooleanValueViewIndicatorGetContextGetDrawableRDrawableMiniStatementDebit;
                } else {
                    // read AppCompatResources.getDrawable(context, id)
                    vmIsDebitJavaLangBooleanValueViewIndicatorGetContextGetDrawableRDrawableMiniStatementCredit = AppCompatResources.getDrawable(com.dalbetra.brarilia.android.card.databinding.RowCardStatementGroupItemBindingImpl.this.viewIndicator.getContext(), com.dalbetra.brarilia.android.card.R.drawable.mini_statement_credit);

                    vmIsDebitJavaLangBooleanValueViewIndicatorGetContextGetDrawableRDrawableMiniStatementDebitViewIndicatorGetContextGetDrawableRDrawableMiniStatementCredit = vmIsDebitJavaLangBooleanValueViewIndicatorGetContextGetDrawableRDrawableMiniStatementCredit;
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read Vm.particular
                androidx.lifecycle.MutableLiveData<java.lang.String> VmParticular = null;
                if (Vm != null) {
                    // read Vm.getParticular()
                    VmParticular = Vm.getParticular();
                }
                // Slot 4 is the last of the five slots declared to the superclass constructor.
                updateLiveDataRegistration(4, VmParticular);


                if (VmParticular != null) {
                    // read Vm.particular.getValue()
                    vmParticularGetValue = VmParticular.getValue();
                }
            }
        }
        // Each write block uses the same mask as its read block above, so a view only receives a
        // value computed in this pass. Both date views get the same text, but only tvDateNew's
        // visibility depends on whether the date is empty.
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.tvDate, vmTxnDateGetValue);
            TextViewBindingAdapter.setText(this.tvDateNew, vmTxnDateGetValue);
            this.tvDateNew.setVisibility(vmTxnDateIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.tvParticulars, vmParticularGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.tvTxnStatus, vmTxnResultGetValue);
        }
        // Text and visibility are written together because both come from the same txnTypeName
        // value.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.tvTxnTypeName, vmTxnTypeNameGetValue);
            this.tvTxnTypeName.setVisibility(vmTxnTypeNameIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Applies whichever drawable the isDebit block chose, debit or credit.
            ViewBindingAdapter.setBackground(this.viewIndicator, vmIsDebitJavaLangBooleanValueViewIndicatorGetContextGetDrawableRDrawableMiniStatementDebitViewIndicatorGetContextGetDrawableRDrawableMiniStatementCredit);
        }
    }

}
