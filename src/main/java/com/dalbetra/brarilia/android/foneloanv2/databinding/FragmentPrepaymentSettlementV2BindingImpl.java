/*
 * Keeps a prepayment settlement screen in two-way sync with a RowPrepaymentSettlementDetailsV2
 * model whose thirteen values are MutableLiveData<String>. The constructor finds all views once
 * through a 23-slot array. Thirteen TextViews show model values, and slots 14 to 22 go to the base
 * class. Model-side changes come from setVm or from an observed LiveData: each sets a bit in
 * mDirtyFlags and requests a rebind, and executeBindings later uses those bits to re-register
 * observers and copy only the affected values into views. Edits to twelve of the TextViews flow
 * the other way, through InverseBindingListeners that write the view's text into the matching
 * LiveData.
 */
package com.dalbetra.brarilia.android.foneloanv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.brarilia.android.foneloanv2.BR;
import com.dalbetra.brarilia.android.foneloanv2.R;
import com.dalbetra.brarilia.android.foneloanv2.components.prepayment.RowPrepaymentSettlementDetailsV2;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Owns the dirty-bit state that links the setters, the change callbacks and the rebind pass. Every
 * read or write of mDirtyFlags happens inside synchronized(this), so a bit set by one of them is
 * never lost while another copies or clears the flags.
 */
public class FragmentPrepaymentSettlementV2BindingImpl extends FragmentPrepaymentSettlementV2Binding  {

    /**
     * Set to null in the static block, which tells mapBindings that this layout has no included
     * sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array that the constructor passes on. The
     * id-only views get slots 14 to 22, which the private constructor hands to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists nine entries, slots 14 through 22. Slot 0 (the root) and slots 1 to 13 (the
        // expression-bound TextViews) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llLoanPrepaymentDetail, 14);
        sViewsWithIds.put(R.id.prePaymentLateFees, 15);
        sViewsWithIds.put(R.id.llPrePaymentPenaltyInterest, 16);
        sViewsWithIds.put(R.id.llOverdueAmount, 17);
        sViewsWithIds.put(R.id.nextEligibilityInfoContainer, 18);
        sViewsWithIds.put(R.id.confirmation_info_image, 19);
        sViewsWithIds.put(R.id.confirmation_info_text, 20);
        sViewsWithIds.put(R.id.btnConfirm, 21);
        sViewsWithIds.put(R.id.btnCancel, 22);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * The TextViews in slots 1 to 13 are the bound ones. mboundView1 shows principalAmount one way
     * only, while mboundView2 to mboundView13 also get text watchers so that edits go back to the
     * model.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        // Runs when mboundView10's text changes and copies that text into vm.loanAmount. mVm is
        // read at event time, so the listener always targets whichever model setVm stored last.
        @Override
        public void onChange() {
            // Inverse of vm.loanAmount
            String vmLoanAmountGet = TextViewBindingAdapter.getTextString(mboundView10);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getLoanAmount()
            MutableLiveData<String> vmLoanAmount = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // With no model bound, the edit is dropped; nothing is queued for a later model.
            if (vmJavaLangObjectNull) {

                vmLoanAmount = vm.getLoanAmount();

                // The model may hand back a null LiveData; the edit is then dropped as well.
                boolean vmLoanAmountNotNull = vmLoanAmount != null;
                // LiveData.setValue must run on the main thread, where text watchers fire. The
                // observer registered in executeBindings then sets bit 0x1. The rebind that
                // follows writes the same text back, and TextViewBindingAdapter.setText skips it
                // when the text is unchanged, so the round trip stops there.
                if (vmLoanAmountNotNull) {
                    // vm.loanAmount.setValue(vmLoanAmountGet)
                    vmLoanAmount.setValue(vmLoanAmountGet);
                }
            }
        }
    };
    /**
     * Same pattern as the listener above: mboundView11's text goes into vm.loanAdministrativeFee
     * and is skipped when vm or the LiveData is null. The write comes back as bit 0x40.
     */
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.loanAdministrativeFee
            String vmLoanAdministrativeFeeGet = TextViewBindingAdapter.getTextString(mboundView11);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getLoanAdministrativeFee()
            MutableLiveData<String> vmLoanAdministrativeFee = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmLoanAdministrativeFee = vm.getLoanAdministrativeFee();

                boolean vmLoanAdministrativeFeeNotNull = vmLoanAdministrativeFee != null;
                if (vmLoanAdministrativeFeeNotNull) {
                    // vm.loanAdministrativeFee.setValue(vmLoanAdministrativeFeeGet)
                    vmLoanAdministrativeFee.setValue(vmLoanAdministrativeFeeGet);
                }
            }
        }
    };
    /**
     * Copies mboundView12's text into vm.paidAmount when both vm and the LiveData exist. The
     * resulting change comes back as bit 0x2.
     */
    private InverseBindingListener mboundView12androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.paidAmount
            String vmPaidAmountGet = TextViewBindingAdapter.getTextString(mboundView12);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getPaidAmount()
            MutableLiveData<String> vmPaidAmount = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPaidAmount = vm.getPaidAmount();

                boolean vmPaidAmountNotNull = vmPaidAmount != null;
                if (vmPaidAmountNotNull) {
                    // vm.paidAmount.setValue(vmPaidAmountGet)
                    vmPaidAmount.setValue(vmPaidAmountGet);
                }
            }
        }
    };
    /**
     * Copies mboundView13's text into vm.remainingAmount when both vm and the LiveData exist. The
     * resulting change comes back as bit 0x20.
     */
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.remainingAmount
            String vmRemainingAmountGet = TextViewBindingAdapter.getTextString(mboundView13);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getRemainingAmount()
            MutableLiveData<String> vmRemainingAmount = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmRemainingAmount = vm.getRemainingAmount();

                boolean vmRemainingAmountNotNull = vmRemainingAmount != null;
                if (vmRemainingAmountNotNull) {
                    // vm.remainingAmount.setValue(vmRemainingAmountGet)
                    vmRemainingAmount.setValue(vmRemainingAmountGet);
                }
            }
        }
    };
    /**
     * Copies mboundView2's text into vm.totalCharges when both vm and the LiveData exist. The
     * resulting change comes back as bit 0x8.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.totalCharges
            String vmTotalChargesGet = TextViewBindingAdapter.getTextString(mboundView2);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getTotalCharges()
            MutableLiveData<String> vmTotalCharges = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmTotalCharges = vm.getTotalCharges();

                boolean vmTotalChargesNotNull = vmTotalCharges != null;
                if (vmTotalChargesNotNull) {
                    // vm.totalCharges.setValue(vmTotalChargesGet)
                    vmTotalCharges.setValue(vmTotalChargesGet);
                }
            }
        }
    };
    /**
     * Copies mboundView3's text into vm.totalInterest when both vm and the LiveData exist. The
     * resulting change comes back as bit 0x1000.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.totalInterest
            String vmTotalInterestGet = TextViewBindingAdapter.getTextString(mboundView3);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getTotalInterest()
            MutableLiveData<String> vmTotalInterest = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmTotalInterest = vm.getTotalInterest();

                boolean vmTotalInterestNotNull = vmTotalInterest != null;
                if (vmTotalInterestNotNull) {
                    // vm.totalInterest.setValue(vmTotalInterestGet)
                    vmTotalInterest.setValue(vmTotalInterestGet);
                }
            }
        }
    };
    /**
     * Copies mboundView4's text into vm.lateFees when both vm and the LiveData exist. The
     * resulting change comes back as bit 0x10.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.lateFees
            String vmLateFeesGet = TextViewBindingAdapter.getTextString(mboundView4);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getLateFees()
            MutableLiveData<String> vmLateFees = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmLateFees = vm.getLateFees();

                boolean vmLateFeesNotNull = vmLateFees != null;
                if (vmLateFeesNotNull) {
                    // vm.lateFees.setValue(vmLateFeesGet)
                    vmLateFees.setValue(vmLateFeesGet);
                }
            }
        }
    };
    /**
     * Copies mboundView5's text into vm.penaltyInterest when both vm and the LiveData exist. The
     * resulting change comes back as bit 0x200.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.penaltyInterest
            String vmPenaltyInterestGet = TextViewBindingAdapter.getTextString(mboundView5);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getPenaltyInterest()
            MutableLiveData<String> vmPenaltyInterest = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPenaltyInterest = vm.getPenaltyInterest();

                boolean vmPenaltyInterestNotNull = vmPenaltyInterest != null;
                if (vmPenaltyInterestNotNull) {
                    // vm.penaltyInterest.setValue(vmPenaltyInterestGet)
                    vmPenaltyInterest.setValue(vmPenaltyInterestGet);
                }
            }
        }
    };
    /**
     * Copies mboundView6's text into vm.overdueInterest when both vm and the LiveData exist. The
     * resulting change comes back as bit 0x80.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.overdueInterest
            String vmOverdueInterestGet = TextViewBindingAdapter.getTextString(mboundView6);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getOverdueInterest()
            MutableLiveData<String> vmOverdueInterest = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmOverdueInterest = vm.getOverdueInterest();

                boolean vmOverdueInterestNotNull = vmOverdueInterest != null;
                if (vmOverdueInterestNotNull) {
                    // vm.overdueInterest.setValue(vmOverdueInterestGet)
                    vmOverdueInterest.setValue(vmOverdueInterestGet);
                }
            }
        }
    };
    /**
     * Copies mboundView7's text into vm.totalPayable when both vm and the LiveData exist. The
     * resulting change comes back as bit 0x800.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.totalPayable
            String vmTotalPayableGet = TextViewBindingAdapter.getTextString(mboundView7);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getTotalPayable()
            MutableLiveData<String> vmTotalPayable = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmTotalPayable = vm.getTotalPayable();

                boolean vmTotalPayableNotNull = vmTotalPayable != null;
                if (vmTotalPayableNotNull) {
                    // vm.totalPayable.setValue(vmTotalPayableGet)
                    vmTotalPayable.setValue(vmTotalPayableGet);
                }
            }
        }
    };
    /**
     * Copies mboundView8's text into vm.accountNumber when both vm and the LiveData exist. The
     * resulting change comes back as bit 0x4.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.accountNumber
            String vmAccountNumberGet = TextViewBindingAdapter.getTextString(mboundView8);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getAccountNumber()
            MutableLiveData<String> vmAccountNumber = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmAccountNumber = vm.getAccountNumber();

                boolean vmAccountNumberNotNull = vmAccountNumber != null;
                if (vmAccountNumberNotNull) {
                    // vm.accountNumber.setValue(vmAccountNumberGet)
                    vmAccountNumber.setValue(vmAccountNumberGet);
                }
            }
        }
    };
    /**
     * Copies mboundView9's text into vm.loanApplyDate when both vm and the LiveData exist. The
     * resulting change comes back as bit 0x100.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.loanApplyDate
            String vmLoanApplyDateGet = TextViewBindingAdapter.getTextString(mboundView9);
            // vm
            RowPrepaymentSettlementDetailsV2 vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getLoanApplyDate()
            MutableLiveData<String> vmLoanApplyDate = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmLoanApplyDate = vm.getLoanApplyDate();

                boolean vmLoanApplyDateNotNull = vmLoanApplyDate != null;
                if (vmLoanApplyDateNotNull) {
                    // vm.loanApplyDate.setValue(vmLoanApplyDateGet)
                    vmLoanApplyDate.setValue(vmLoanApplyDateGet);
                }
            }
        }
    };
    /**
     * Holds the pending-work bits. Bits 0x1 to 0x1000 belong to LiveData ids 0 to 12 (id i is bit
     * 1 << i), 0x2000 marks a new vm and 0x4000 a full refresh. The initial -1 has every bit set;
     * the constructor's invalidateAll then replaces it with 0x4000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the view tree under root and returns the views in a
     * slot-indexed array, which the private constructor unpacks.
     */
    public FragmentPrepaymentSettlementV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: the root at 0, the bound TextViews at 1 to 13 and the id-only
        // views at 14 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentPrepaymentSettlementV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observer slots the base class keeps. It must cover ids 0 to 12, as
        // used by updateLiveDataRegistration and onFieldChange. The id-only views are passed in
        // slot order 22, 21, 19, 20, 14, 17, 16, 18, 15, each cast to its widget type.
        super(bindingComponent, root, 13
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            );
        // Each bound view is kept in a field, and its tag is cleared once mapBindings has used it
        // to locate the view.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Ties the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Must come last, after every view field is set. It schedules the first pass with bit
        // 0x4000, which is part of every mask in executeBindings, so that pass reads all values
        // and installs the text watchers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags. 0x4000 alone is enough, because it is contained in every
     * mask and so covers any narrower bits already pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // Only schedules executeBindings; the views change when that pass runs.
        requestRebind();
    }

    /**
     * Returns true from the moment a change is recorded until executeBindings copies the flags and
     * clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.vm; any other id returns false and leaves the state untouched. A
     * non-null value of another type fails the cast with ClassCastException, while null passes on
     * to setVm.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((RowPrepaymentSettlementDetailsV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2000, which every value mask contains. The next pass therefore re-reads all
     * thirteen values from the new model and moves each observer to that model's LiveData. The
     * text watchers are not reinstalled, because 0x4000 stays clear. Passing null drops all
     * registrations and sets every bound text to null.
     */
    public void setVm(@Nullable RowPrepaymentSettlementDetailsV2 Vm) {
        // mVm is assigned before the flag is set, so the pass that the flag triggers already sees
        // the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells anyone observing this binding that vm changed. requestRebind below then schedules
        // the pass rather than running it.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under localFieldId changes. Each case uses the same id as
     * executeBindings' updateLiveDataRegistration call, for example id 1 is paidAmount. Returning
     * true asks the base class for a rebind; ids outside 0 to 12 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoanAmount(((MutableLiveData<String>) object), fieldId);
            case 1 :
                return onChangeVmPaidAmount(((MutableLiveData<String>) object), fieldId);
            case 2 :
                return onChangeVmAccountNumber(((MutableLiveData<String>) object), fieldId);
            case 3 :
                return onChangeVmTotalCharges(((MutableLiveData<String>) object), fieldId);
            case 4 :
                return onChangeVmLateFees(((MutableLiveData<String>) object), fieldId);
            case 5 :
                return onChangeVmRemainingAmount(((MutableLiveData<String>) object), fieldId);
            case 6 :
                return onChangeVmLoanAdministrativeFee(((MutableLiveData<String>) object), fieldId);
            case 7 :
                return onChangeVmOverdueInterest(((MutableLiveData<String>) object), fieldId);
            case 8 :
                return onChangeVmLoanApplyDate(((MutableLiveData<String>) object), fieldId);
            case 9 :
                return onChangeVmPenaltyInterest(((MutableLiveData<String>) object), fieldId);
            case 10 :
                return onChangeVmPrincipalAmount(((MutableLiveData<String>) object), fieldId);
            case 11 :
                return onChangeVmTotalPayable(((MutableLiveData<String>) object), fieldId);
            case 12 :
                return onChangeVmTotalInterest(((MutableLiveData<String>) object), fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all. That sets bit 0x1, so the next pass re-reads
     * only loanAmount and rewrites only mboundView10. Any other fieldId returns false and marks
     * nothing.
     */
    private boolean onChangeVmLoanAmount(MutableLiveData<String> VmLoanAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 covers paidAmount, shown in mboundView12.
     */
    private boolean onChangeVmPaidAmount(MutableLiveData<String> VmPaidAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 covers accountNumber, shown in mboundView8.
     */
    private boolean onChangeVmAccountNumber(MutableLiveData<String> VmAccountNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 covers totalCharges, shown in mboundView2.
     */
    private boolean onChangeVmTotalCharges(MutableLiveData<String> VmTotalCharges, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 covers lateFees, shown in mboundView4.
     */
    private boolean onChangeVmLateFees(MutableLiveData<String> VmLateFees, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 covers remainingAmount, shown in mboundView13.
     */
    private boolean onChangeVmRemainingAmount(MutableLiveData<String> VmRemainingAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 covers loanAdministrativeFee, shown in mboundView11.
     */
    private boolean onChangeVmLoanAdministrativeFee(MutableLiveData<String> VmLoanAdministrativeFee, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 covers overdueInterest, shown in mboundView6.
     */
    private boolean onChangeVmOverdueInterest(MutableLiveData<String> VmOverdueInterest, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 covers loanApplyDate, shown in mboundView9.
     */
    private boolean onChangeVmLoanApplyDate(MutableLiveData<String> VmLoanApplyDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 covers penaltyInterest, shown in mboundView5.
     */
    private boolean onChangeVmPenaltyInterest(MutableLiveData<String> VmPenaltyInterest, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 covers principalAmount, shown in mboundView1.
     */
    private boolean onChangeVmPrincipalAmount(MutableLiveData<String> VmPrincipalAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 covers totalPayable, shown in mboundView7.
     */
    private boolean onChangeVmTotalPayable(MutableLiveData<String> VmTotalPayable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 covers totalInterest, shown in mboundView3.
     */
    private boolean onChangeVmTotalInterest(MutableLiveData<String> VmTotalInterest, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * For each value whose own bit, the vm bit or the refresh bit is pending, fetches the LiveData
     * from the model, moves the observer to it, reads its value and then writes that value into
     * the matching TextView.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change recorded while this pass
        // runs sets a fresh bit and leads to another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmLoanAmountGet = null;
        java.lang.String vmPaidAmountGet = null;
        java.lang.String vmAccountNumberGet = null;
        java.lang.String vmTotalChargesGet = null;
        java.lang.String vmLateFeesGet = null;
        java.lang.String vmRemainingAmountGet = null;
        java.lang.String vmLoanAdministrativeFeeGet = null;
        java.lang.String vmOverdueInterestGet = null;
        java.lang.String vmLoanApplyDateGet = null;
        java.lang.String vmPenaltyInterestGet = null;
        java.lang.String vmPrincipalAmountGet = null;
        java.lang.String vmTotalPayableGet = null;
        java.lang.String vmTotalInterestGet = null;
        // Every read below goes through this one local copy of mVm.
        com.dalbetra.brarilia.android.foneloanv2.components.prepayment.RowPrepaymentSettlementDetailsV2 vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLoanAmount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPaidAmount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTotalCharges = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLateFees = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmRemainingAmount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLoanAdministrativeFee = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmOverdueInterest = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLoanApplyDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPenaltyInterest = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPrincipalAmount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTotalPayable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTotalInterest = null;

        // 0x7fff covers all fifteen bits. Example: only paidAmount changed, so dirtyFlags is 0x2;
        // 0x2 & 0x6002 is nonzero while every other value mask gives 0. Only paidAmount is
        // re-read, and only mboundView12 is written.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Mask 0x6001 combines loanAmount's bit 0x1 with the vm bit 0x2000 and the refresh bit
            // 0x4000; each block below follows this scheme with its own bit.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (vm != null) {
                        // read vm.loanAmount
                        vmLoanAmount = vm.getLoanAmount();
                    }
                    // Runs even when vmLoanAmount is null. Registration id 0 then moves from the
                    // old LiveData to the current one, or is dropped, so onFieldChange hears only
                    // the current model.
                    updateLiveDataRegistration(0, vmLoanAmount);


                    // A missing model, a missing LiveData or a LiveData with no value leaves the
                    // text null.
                    if (vmLoanAmount != null) {
                        // read vm.loanAmount.get()
                        vmLoanAmountGet = vmLoanAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (vm != null) {
                        // read vm.paidAmount
                        vmPaidAmount = vm.getPaidAmount();
                    }
                    updateLiveDataRegistration(1, vmPaidAmount);


                    if (vmPaidAmount != null) {
                        // read vm.paidAmount.get()
                        vmPaidAmountGet = vmPaidAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (vm != null) {
                        // read vm.accountNumber
                        vmAccountNumber = vm.getAccountNumber();
                    }
                    updateLiveDataRegistration(2, vmAccountNumber);


                    if (vmAccountNumber != null) {
                        // read vm.accountNumber.get()
                        vmAccountNumberGet = vmAccountNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (vm != null) {
                        // read vm.totalCharges
                        vmTotalCharges = vm.getTotalCharges();
                    }
                    updateLiveDataRegistration(3, vmTotalCharges);


                    if (vmTotalCharges != null) {
                        // read vm.totalCharges.get()
                        vmTotalChargesGet = vmTotalCharges.getValue();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (vm != null) {
                        // read vm.lateFees
                        vmLateFees = vm.getLateFees();
                    }
                    updateLiveDataRegistration(4, vmLateFees);


                    if (vmLateFees != null) {
                        // read vm.lateFees.get()
                        vmLateFeesGet = vmLateFees.getValue();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (vm != null) {
                        // read vm.remainingAmount
                        vmRemainingAmount = vm.getRemainingAmount();
                    }
                    updateLiveDataRegistration(5, vmRemainingAmount);


                    if (vmRemainingAmount != null) {
                        // read vm.remainingAmount.get()
                        vmRemainingAmountGet = vmRemainingAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (vm != null) {
                        // read vm.loanAdministrativeFee
                        vmLoanAdministrativeFee = vm.getLoanAdministrativeFee();
                    }
                    updateLiveDataRegistration(6, vmLoanAdministrativeFee);


                    if (vmLoanAdministrativeFee != null) {
                        // read vm.loanAdministrativeFee.get()
                        vmLoanAdministrativeFeeGet = vmLoanAdministrativeFee.getValue();
                    }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (vm != null) {
                        // read vm.overdueInterest
                        vmOverdueInterest = vm.getOverdueInterest();
                    }
                    updateLiveDataRegistration(7, vmOverdueInterest);


                    if (vmOverdueInterest != null) {
                        // read vm.overdueInterest.get()
                        vmOverdueInterestGet = vmOverdueInterest.getValue();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (vm != null) {
                        // read vm.loanApplyDate
                        vmLoanApplyDate = vm.getLoanApplyDate();
                    }
                    updateLiveDataRegistration(8, vmLoanApplyDate);


                    if (vmLoanApplyDate != null) {
                        // read vm.loanApplyDate.get()
                        vmLoanApplyDateGet = vmLoanApplyDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (vm != null) {
                        // read vm.penaltyInterest
                        vmPenaltyInterest = vm.getPenaltyInterest();
                    }
                    updateLiveDataRegistration(9, vmPenaltyInterest);


                    if (vmPenaltyInterest != null) {
                        // read vm.penaltyInterest.get()
                        vmPenaltyInterestGet = vmPenaltyInterest.getValue();
                    }
            }
            // principalAmount is the only value without a text watcher, so it feeds mboundView1
            // one way only.
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (vm != null) {
                        // read vm.principalAmount
                        vmPrincipalAmount = vm.getPrincipalAmount();
                    }
                    updateLiveDataRegistration(10, vmPrincipalAmount);


                    if (vmPrincipalAmount != null) {
                        // read vm.principalAmount.get()
                        vmPrincipalAmountGet = vmPrincipalAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (vm != null) {
                        // read vm.totalPayable
                        vmTotalPayable = vm.getTotalPayable();
                    }
                    updateLiveDataRegistration(11, vmTotalPayable);


                    if (vmTotalPayable != null) {
                        // read vm.totalPayable.get()
                        vmTotalPayableGet = vmTotalPayable.getValue();
                    }
            }
            // Mask 0x7000 is 0x6000 plus totalInterest's bit 0x1000.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (vm != null) {
                        // read vm.totalInterest
                        vmTotalInterest = vm.getTotalInterest();
                    }
                    updateLiveDataRegistration(12, vmTotalInterest);


                    if (vmTotalInterest != null) {
                        // read vm.totalInterest.get()
                        vmTotalInterestGet = vmTotalInterest.getValue();
                    }
            }
        }
        // Writes start here. Each uses the same mask its value was read under, so a view is
        // touched only when its value was read in this pass.
        if ((dirtyFlags & 0x6400L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, vmPrincipalAmountGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, vmLoanAmountGet);
        }
        // Watchers are attached only on a full refresh, which only invalidateAll sets. The three
        // nulls mean no before, during or after callbacks, only the inverse listener that sends
        // edits to the model.
        if ((dirtyFlags & 0x4000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView10, null, null, null, mboundView10androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView11, null, null, null, mboundView11androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView12, null, null, null, mboundView12androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView13, null, null, null, mboundView13androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, null, null, null, mboundView8androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, null, null, null, mboundView9androidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText compares against the current text and does nothing when
        // it is unchanged, which ends the echo started by an inverse listener's write.
        if ((dirtyFlags & 0x6040L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, vmLoanAdministrativeFeeGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, vmPaidAmountGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView13, vmRemainingAmountGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, vmTotalChargesGet);
        }
        // totalInterest's mask differs in form from the others but follows the same rule: its own
        // bit plus 0x2000 and 0x4000.
        if ((dirtyFlags & 0x7000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, vmTotalInterestGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, vmLateFeesGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, vmPenaltyInterestGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, vmOverdueInterestGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, vmTotalPayableGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, vmAccountNumberGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // loanApplyDate is written as the plain string held in the LiveData.
            TextViewBindingAdapter.setText(this.mboundView9, vmLoanApplyDateGet);
        }
    }
}
