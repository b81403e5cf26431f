/*
 * Binds one loan account row layout to a RowLoanAccountInformation view model in both directions.
 * Eight LiveData string fields on the vm feed eight text views. Each field is observed in its own
 * slot, and a change sets one bit in mDirtyFlags so that executeBindings rereads and redraws only
 * the affected view. Replacing the vm sets a shared bit that forces all eight fields to be reread
 * and their observers moved onto the new vm's LiveData objects. In the other direction, text
 * watchers installed on a full rebind push edited text back into the same LiveData fields, and
 * every dirty-bit read or write holds the lock on this object.
 */
package com.dalbetra.brarilia.android.accounts.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.brarilia.android.accounts.BR;
import com.dalbetra.brarilia.android.accounts.R;
import com.dalbetra.banksmart.android.core.vm.myaccounts.RowLoanAccountInformation;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoanAccountListItemsBindingImpl extends LoanAccountListItemsBinding {

    /**
     * Always null, so mapBindings treats the layout as having no included sub-layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 14 of the bindings array, and the constructor casts exactly
        // those slots to the views it passes to the superclass, so the numbers here and the
        // indices there must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_card_view, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.btnShare, 11);
        sViewsWithIds.put(R.id.llLoanInterestRate, 12);
        sViewsWithIds.put(R.id.btnSchedule, 13);
        sViewsWithIds.put(R.id.btnPayNow, 14);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    // each handler writes the edited text back into the matching vm value
    private InverseBindingListener tvAccountNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The vm is read from mVm when the text changes, not when the listener is built, so an
            // edit made while no vm is set is dropped without error.
            String text = TextViewBindingAdapter.getTextString(tvAccountName);
            RowLoanAccountInformation vm = mVm;
            if (vm != null) {
                MutableLiveData<String> accountName = vm.accountName;
                if (accountName != null) {
                    // Writing the LiveData notifies the observer this binding holds in slot 5,
                    // which sets dirty bit 0x20 and schedules a rebind of tvAccountName.
                    // LiveData.setValue must be called on the main thread.
                    accountName.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener tvAccountNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back pattern for the account number, and the resulting change arrives in
            // observer slot 2 as dirty bit 0x4.
            String text = TextViewBindingAdapter.getTextString(tvAccountNumber);
            RowLoanAccountInformation vm = mVm;
            if (vm != null) {
                MutableLiveData<String> accountNumber = vm.accountNumber;
                if (accountNumber != null) {
                    accountNumber.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener tvAccountTypeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Write-back for the account type, which comes back through observer slot 7 and dirty
            // bit 0x80.
            String text = TextViewBindingAdapter.getTextString(tvAccountType);
            RowLoanAccountInformation vm = mVm;
            if (vm != null) {
                MutableLiveData<String> accountType = vm.accountType;
                if (accountType != null) {
                    accountType.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener tvDueDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Write-back for the due date, which comes back through observer slot 6 and dirty bit
            // 0x40.
            String text = TextViewBindingAdapter.getTextString(tvDueDate);
            RowLoanAccountInformation vm = mVm;
            if (vm != null) {
                MutableLiveData<String> dueDate = vm.dueDate;
                if (dueDate != null) {
                    dueDate.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener tvEMIBalanceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Write-back for the EMI balance, which comes back through observer slot 3 and dirty
            // bit 0x8.
            String text = TextViewBindingAdapter.getTextString(tvEMIBalance);
            RowLoanAccountInformation vm = mVm;
            if (vm != null) {
                MutableLiveData<String> emiBalance = vm.emiBalance;
                if (emiBalance != null) {
                    emiBalance.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener tvInterestRateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Write-back for the interest rate, which comes back through observer slot 0 and dirty
            // bit 0x1.
            String text = TextViewBindingAdapter.getTextString(tvInterestRate);
            RowLoanAccountInformation vm = mVm;
            if (vm != null) {
                MutableLiveData<String> interestRate = vm.interestRate;
                if (interestRate != null) {
                    interestRate.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener tvOutstandingBalanceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Write-back for the outstanding balance, which comes back through observer slot 1 and
            // dirty bit 0x2.
            String text = TextViewBindingAdapter.getTextString(tvOutstandingBalance);
            RowLoanAccountInformation vm = mVm;
            if (vm != null) {
                MutableLiveData<String> outstandingBalance = vm.outstandingBalance;
                if (outstandingBalance != null) {
                    outstandingBalance.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener tvRemainingDaysandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Write-back for the remaining days, which comes back through observer slot 4 and
            // dirty bit 0x10.
            String text = TextViewBindingAdapter.getTextString(tvRemainingDays);
            RowLoanAccountInformation vm = mVm;
            if (vm != null) {
                MutableLiveData<String> remainingDays = vm.remainingDays;
                if (remainingDays != null) {
                    remainingDays.setValue(text);
                }
            }
        }
    };

    public LoanAccountListItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the views under root and fills a 15-entry array: slot 0 holds the root
        // FrameLayout, slots 1 to 8 the text views, and slots 9 to 14 the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LoanAccountListItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observer slots, one per LiveData field, matching the localFieldId
        // values 0 to 7 handled in onFieldChange and registered in executeBindings.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags on the root and the eight text views only served mapBindings in finding them,
        // so they are cleared, and setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        this.tvAccountName.setTag(null);
        this.tvAccountNumber.setTag(null);
        this.tvAccountType.setTag(null);
        this.tvDueDate.setTag(null);
        this.tvEMIBalance.setTag(null);
        this.tvInterestRate.setTag(null);
        this.tvOutstandingBalance.setTag(null);
        this.tvRemainingDays.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass reads every field and installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x200 alone is enough because every field mask in
                // executeBindings includes it, so this one bit makes the next pass reread all
                // fields and reattach the watchers.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new vm or a full invalidate, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the vm variable exists in this layout. Any other id returns false so the caller can
        // tell the variable was not applied.
        if (BR.vm == variableId) {
            setVm((com.dalbetra.banksmart.android.core.vm.myaccounts.RowLoanAccountInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.dalbetra.banksmart.android.core.vm.myaccounts.RowLoanAccountInformation Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x100 is part of all eight field masks, so a new vm makes the next pass reread
            // every LiveData from it and move each observer off the old vm's objects.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        // requestRebind schedules executeBindings rather than running it here, so the views change
        // only when that pass runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // these case numbers, the registration indices and the bit values below must agree. An
        // unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmInterestRate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmOutstandingBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmAccountNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmEmiBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmRemainingDays((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmAccountName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmDueDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmAccountType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInterestRate(androidx.lifecycle.MutableLiveData<java.lang.String> VmInterestRate, int fieldId) {
        // LiveData changes are reported with BR._all. Any other field id is ignored and returns
        // false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOutstandingBalance(androidx.lifecycle.MutableLiveData<java.lang.String> VmOutstandingBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccountNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmiBalance(androidx.lifecycle.MutableLiveData<java.lang.String> VmEmiBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemainingDays(androidx.lifecycle.MutableLiveData<java.lang.String> VmRemainingDays, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountName(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccountName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDueDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmDueDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountType(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccountType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // The last field bit. Bits 0x100 and 0x200 are already taken by the vm and
                // full-rebind flags, as listed in the flag mapping below.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmInterestRateGetValue = null;
        java.lang.String vmOutstandingBalanceGetValue = null;
        com.dalbetra.banksmart.android.core.vm.myaccounts.RowLoanAccountInformation vm = mVm;
        java.lang.String vmAccountNameGetValue = null;
        java.lang.String vmAccountNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmInterestRate = null;
        androidx.lifecycle.LiveData<java.lang.String> vmOutstandingBalance = null;
        androidx.lifecycle.LiveData<java.lang.String> vmAccountNumber = null;
        androidx.lifecycle.LiveData<java.lang.String> vmEmiBalance = null;
        java.lang.String vmEmiBalanceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmRemainingDays = null;
        java.lang.String vmRemainingDaysGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmAccountName = null;
        java.lang.String vmDueDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmDueDate = null;
        java.lang.String vmAccountTypeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmAccountType = null;

        // 0x3ff covers all ten flag bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block tests its own field bit together with 0x100 and 0x200. For example, a new
            // interestRate value sets 0x1, 0x1 & 0x301 is nonzero, so this block runs, while the
            // other seven are skipped because 0x1 shares no bit with their masks.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (vm != null) {
                        // read vm.interestRate
                        vmInterestRate = vm.interestRate;
                    }
                    // Registering slot 0 with the current LiveData replaces the observer on
                    // whatever object the slot held before. With a null vm the local stays null,
                    // so the slot ends up with no observer.
                    updateLiveDataRegistration(0, vmInterestRate);


                    // getValue returns null until the LiveData has a value, and that null is
                    // passed to setText unchanged.
                    if (vmInterestRate != null) {
                        // read vm.interestRate.getValue()
                        vmInterestRateGetValue = vmInterestRate.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm.outstandingBalance
                        vmOutstandingBalance = vm.outstandingBalance;
                    }
                    updateLiveDataRegistration(1, vmOutstandingBalance);


                    if (vmOutstandingBalance != null) {
                        // read vm.outstandingBalance.getValue()
                        vmOutstandingBalanceGetValue = vmOutstandingBalance.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (vm != null) {
                        // read vm.accountNumber
                        vmAccountNumber = vm.accountNumber;
                    }
                    updateLiveDataRegistration(2, vmAccountNumber);


                    if (vmAccountNumber != null) {
                        // read vm.accountNumber.getValue()
                        vmAccountNumberGetValue = vmAccountNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (vm != null) {
                        // read vm.emiBalance
                        vmEmiBalance = vm.emiBalance;
                    }
                    updateLiveDataRegistration(3, vmEmiBalance);


                    if (vmEmiBalance != null) {
                        // read vm.emiBalance.getValue()
                        vmEmiBalanceGetValue = vmEmiBalance.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (vm != null) {
                        // read vm.remainingDays
                        vmRemainingDays = vm.remainingDays;
                    }
                    updateLiveDataRegistration(4, vmRemainingDays);


                    if (vmRemainingDays != null) {
                        // read vm.remainingDays.getValue()
                        vmRemainingDaysGetValue = vmRemainingDays.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm.accountName
                        vmAccountName = vm.accountName;
                    }
                    updateLiveDataRegistration(5, vmAccountName);


                    if (vmAccountName != null) {
                        // read vm.accountName.getValue()
                        vmAccountNameGetValue = vmAccountName.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (vm != null) {
                        // read vm.dueDate
                        vmDueDate = vm.dueDate;
                    }
                    updateLiveDataRegistration(6, vmDueDate);


                    if (vmDueDate != null) {
                        // read vm.dueDate.getValue()
                        vmDueDateGetValue = vmDueDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (vm != null) {
                        // read vm.accountType
                        vmAccountType = vm.accountType;
                    }
                    updateLiveDataRegistration(7, vmAccountType);


                    if (vmAccountType != null) {
                        // read vm.accountType.getValue()
                        vmAccountTypeGetValue = vmAccountType.getValue();
                    }
            }
        }
        // Each setText uses the same mask as its read block above, so a value is written only in a
        // pass that has just read it. When a block was skipped, its null local is never applied to
        // the view.
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.tvAccountName, vmAccountNameGetValue);
        }
        // Only the full-rebind bit installs the watchers, so they are attached after invalidateAll
        // but not when setVm sets 0x100 alone. Each watcher calls the matching
        // InverseBindingListener when its view's text changes.
        if ((dirtyFlags & 0x200L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.tvAccountName, null, null, null, tvAccountNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvAccountNumber, null, null, null, tvAccountNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvAccountType, null, null, null, tvAccountTypeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvDueDate, null, null, null, tvDueDateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvEMIBalance, null, null, null, tvEMIBalanceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvInterestRate, null, null, null, tvInterestRateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvOutstandingBalance, null, null, null, tvOutstandingBalanceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvRemainingDays, null, null, null, tvRemainingDaysandroidTextAttrChanged);
        }
        // Mask 0x304 pairs with the accountNumber read block, so the text is refreshed on a change
        // to that LiveData, a new vm or a full rebind.
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.tvAccountNumber, vmAccountNumberGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.tvAccountType, vmAccountTypeGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.tvDueDate, vmDueDateGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.tvEMIBalance, vmEmiBalanceGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.tvInterestRate, vmInterestRateGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.tvOutstandingBalance, vmOutstandingBalanceGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The last view updated. Mask 0x310 matches the remainingDays read block, so a change
            // to only that field redraws this one view and nothing else.
            TextViewBindingAdapter.setText(this.tvRemainingDays, vmRemainingDaysGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.interestRate
        flag 1 (0x2L): vm.outstandingBalance
        flag 2 (0x4L): vm.accountNumber
        flag 3 (0x8L): vm.emiBalance
        flag 4 (0x10L): vm.remainingDays
        flag 5 (0x20L): vm.accountName
        flag 6 (0x40L): vm.dueDate
        flag 7 (0x80L): vm.accountType
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}
