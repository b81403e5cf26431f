/*
 * Binds a dashboard account card to two view models. The account row supplies LiveData for the
 * number, type, currency code and balance, and the balance toggle supplies a showBalance LiveData
 * that picks the eye icon. Setters and LiveData callbacks only set bits in mDirtyFlags and ask for
 * a rebind. executeBindings later snapshots those bits, re-registers and reads just the LiveData
 * whose bits are set, and pushes the values into the views. The number and type text views also
 * write edits back into their LiveData through two inverse listeners, so data flows both ways for
 * those two fields.
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.dalbetra.brarilia.android.dashboard.BR;
import com.dalbetra.brarilia.android.dashboard.R;

public class FragmentDashboardAccountCardItemBindingImpl extends FragmentDashboardAccountCardItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with no bound expression are listed here, at slots 5 to 10. Slots 0 to 4 hold
        // the root and the four bound views that mapBindings finds by their layout tags, which is
        // why the constructor clears exactly those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlGreeting, 5);
        sViewsWithIds.put(R.id.db_ac_cd_greeting, 6);
        sViewsWithIds.put(R.id.btnNotification, 7);
        sViewsWithIds.put(R.id.ivNotification, 8);
        sViewsWithIds.put(R.id.notificationCount, 9);
        sViewsWithIds.put(R.id.db_ac_cd_customer_name, 10);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener dbAcCdAccountNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.accountNumber.getValue()
            //         is vm.accountNumber.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dbAcCdAccountNumber);
            // vm.accountNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountNumber = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = mVm;
            // vm.accountNumber != null
            boolean vmAccountNumberJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountNumber = vm.accountNumber;

                vmAccountNumberJavaLangObjectNull = (vmAccountNumber) != (null);
                if (vmAccountNumberJavaLangObjectNull) {




                    // Setting the value makes the registered observer set flag 0x1, which
                    // schedules a pass that writes the text back into the view.
                    vmAccountNumber.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Does the same write-back as the number listener, for the account type view into
     * vm.accountType.
     */
    private InverseBindingListener dbAcCdAccountTypeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.accountType.getValue()
            //         is vm.accountType.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dbAcCdAccountType);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.accountType != null
            boolean vmAccountTypeJavaLangObjectNull = false;
            // vm.accountType
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountType = null;
            // vm
            com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountType = vm.accountType;

                vmAccountTypeJavaLangObjectNull = (vmAccountType) != (null);
                if (vmAccountTypeJavaLangObjectNull) {




                    vmAccountType.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public FragmentDashboardAccountCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the root, the four bound views (1 to 4) and the six id-only views (5 to
        // 10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardAccountCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 local fields match the LiveData ids 0 to 4 used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.dalbetra.banksmart.android.core.view.common.AmountView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.accountCardContainer.setTag(null);
        this.dbAcCdAccountNumber.setTag(null);
        this.dbAcCdAccountType.setTag(null);
        this.dhbFgDvwfAmount.setTag(null);
        this.llBalance.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with only 0x80, so the first pass refreshes every
        // binding and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidation bit, and every mask in executeBindings includes
                // it, so each block runs.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Dispatches on the BR id; any other id leaves both variables untouched and returns
            // false.
            if (BR.hideShowBalanceVm == variableId) {
                setHideShowBalanceVm((com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm) variable);
            }
            else if (BR.vm == variableId) {
                setVm((com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHideShowBalanceVm(@Nullable com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm HideShowBalanceVm) {
        this.mHideShowBalanceVm = HideShowBalanceVm;
        synchronized(this) {
            // Bit 6 makes the next pass re-read showBalance and the icon, but not the account
            // fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.hideShowBalanceVm);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 5 is in masks 0xa1, 0xa2, 0xa8 and 0xb0, so a new vm re-registers and re-reads
            // all four of its LiveData values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is accountNumber, 1 the
        // currency code, 2 showBalance, 3 accountType and 4 the balance. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAccountNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCurrencyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHideShowBalanceVmShowBalance((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmAccountType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmAvailableBalanceWithoutCurrencyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAccountNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccountNumber, int fieldId) {
        // Only a whole-value change (BR._all) sets flag 0x1 and returns true, which lets the base
        // class schedule a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrencyCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCurrencyCode, int fieldId) {
        // Flag 0x2 selects only the 0xa2 blocks, so just the amount view's prefix is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHideShowBalanceVmShowBalance(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HideShowBalanceVmShowBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0x4 matches only mask 0xc4, so just the eye icon is recomputed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountType(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccountType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAvailableBalanceWithoutCurrencyCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmAvailableBalanceWithoutCurrencyCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0x10 selects the 0xb0 blocks, which set the amount text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during the pass
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmAccountNumberGetValue = null;
        com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation vm = mVm;
        boolean vmJavaLangObjectNull = false;
        java.lang.String vmCurrencyCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCurrencyCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountType = null;
        java.lang.String vmAccountTypeGetValue = null;
        java.lang.String vmAvailableBalanceWithoutCurrencyCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAvailableBalanceWithoutCurrencyCode = null;
        com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm hideShowBalanceVm = mHideShowBalanceVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> hideShowBalanceVmShowBalance = null;
        java.lang.Boolean hideShowBalanceVmShowBalanceGetValue = null;
        // Holds the eye icon chosen from showBalance; it stays null when the 0xc4 block is
        // skipped, but then the icon is not set either.
        android.graphics.drawable.Drawable hideShowBalanceVmShowBalanceLlBalanceAndroidDrawableDrawableLlBalanceGetContextDrawableIconVisibilityIconVisibilityOffHideShowBalanceVmShowBalanceLlBalanceAndroidDrawableDrawableLlBalanceGetContextDrawableIconVisibility = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHideShowBalanceVmShowBalanceGetValue = false;

        // 0xbb is the union of all vm-related bits (0x1, 0x2, 0x8, 0x10, 0x20 and 0x80), so a
        // change to showBalance alone (0x4 or 0x40) skips this whole block.
        if ((dirtyFlags & 0xbbL) != 0) {


            // 0xa1 is all (0x80) | vm (0x20) | accountNumber (0x1). For example, setVm sets 0x20,
            // so this block runs and observes the new vm's LiveData.
            if ((dirtyFlags & 0xa1L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vmAccountNumber = vm.accountNumber;
                }
                // This call runs even when vm is null; passing null drops the slot's observer, so
                // a previous vm's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, vmAccountNumber);


                if (vmAccountNumber != null) {
                    // read vm.accountNumber.getValue()
                    vmAccountNumberGetValue = vmAccountNumber.getValue();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vmCurrencyCode = vm.getCurrencyCode();
                }
                updateLiveDataRegistration(1, vmCurrencyCode);


                if (vmCurrencyCode != null) {
                    // read vm.getCurrencyCode().getValue()
                    vmCurrencyCodeGetValue = vmCurrencyCode.getValue();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vmAccountType = vm.accountType;
                }
                updateLiveDataRegistration(3, vmAccountType);


                if (vmAccountType != null) {
                    // read vm.accountType.getValue()
                    vmAccountTypeGetValue = vmAccountType.getValue();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vmAvailableBalanceWithoutCurrencyCode = vm.getAvailableBalanceWithoutCurrencyCode();
                }
                updateLiveDataRegistration(4, vmAvailableBalanceWithoutCurrencyCode);


                if (vmAvailableBalanceWithoutCurrencyCode != null) {
                    // read vm.getAvailableBalanceWithoutCurrencyCode().getValue()
                    vmAvailableBalanceWithoutCurrencyCodeGetValue = vmAvailableBalanceWithoutCurrencyCode.getValue();
                }
            }
        }
        // 0xc4 is all (0x80) | hideShowBalanceVm (0x40) | showBalance (0x4).
        if ((dirtyFlags & 0xc4L) != 0) {

                // With no hideShowBalanceVm, the LiveData stays null and registration 2 is
                // cleared.
                if (hideShowBalanceVm != null) {
                    // read hideShowBalanceVm.showBalance
                    hideShowBalanceVmShowBalance = hideShowBalanceVm.getShowBalance();
                }
            updateLiveDataRegistration(2, hideShowBalanceVmShowBalance);


                // A null LiveData or a null value unboxes to false, so the icon defaults to
                // ic_visibility; only a true value shows ic_visibility_off.
                if (hideShowBalanceVmShowBalance != null) {
                    // read hideShowBalanceVm.showBalance.getValue()
                    hideShowBalanceVmShowBalanceGetValue = hideShowBalanceVmShowBalance.getValue();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(hideShowBalanceVm.showBalance.getValue())
            androidxDatabindingViewDataBindingSafeUnboxHideShowBalanceVmShowBalanceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(hideShowBalanceVmShowBalanceGetValue);
            // Records the branch taken in the local copy of the flags: 0x200 for true and 0x100
            // for false.
            if((dirtyFlags & 0xc4L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHideShowBalanceVmShowBalanceGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(hideShowBalanceVm.showBalance.getValue()) ? @drawable/ic_visibility_off : @drawable/ic_visibility
            hideShowBalanceVmShowBalanceLlBalanceAndroidDrawableDrawableLlBalanceGetContextDrawableIconVisibilityIconVisibilityOffHideShowBalanceVmShowBalanceLlBalanceAndroidDrawableDrawableLlBalanceGetContextDrawableIconVisibility = ((androidxDatabindingViewDataBindingSafeUnboxHideShowBalanceVmShowBalanceGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(llBalance.getContext(), R.drawable.ic_visibility_off)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(llBalance.getContext(), R.drawable.ic_visibility)));
        }
        // Writes null text when vm or its LiveData is null, which clears the view.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dbAcCdAccountNumber, vmAccountNumberGetValue);
        }
        // The watchers are installed only on a full invalidation, since the listeners read mVm
        // themselves and need no refresh when vm changes.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dbAcCdAccountNumber, null, null, null, dbAcCdAccountNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dbAcCdAccountType, null, null, null, dbAcCdAccountTypeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dbAcCdAccountType, vmAccountTypeGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The amount and the prefix come from separate LiveData, so a balance change (0x10)
            // updates only the amount and a currency change (0x2) only the prefix.
            this.dhbFgDvwfAmount.setAmount(vmAvailableBalanceWithoutCurrencyCodeGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.dhbFgDvwfAmount.setPrefix(vmCurrencyCodeGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Runs only when showBalance or its view model changed, or on a full invalidation.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.llBalance, hideShowBalanceVmShowBalanceLlBalanceAndroidDrawableDrawableLlBalanceGetContextDrawableIconVisibilityIconVisibilityOffHideShowBalanceVmShowBalanceLlBalanceAndroidDrawableDrawableLlBalanceGetContextDrawableIconVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.accountNumber
        flag 1 (0x2L): vm.currencyCode
        flag 2 (0x4L): hideShowBalanceVm.showBalance
        flag 3 (0x8L): vm.accountType
        flag 4 (0x10L): vm.availableBalanceWithoutCurrencyCode
        flag 5 (0x20L): vm
        flag 6 (0x40L): hideShowBalanceVm
        flag 7 (0x80L): all bindings invalidated
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(hideShowBalanceVm.showBalance.getValue()) is false
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(hideShowBalanceVm.showBalance.getValue()) is true
    flag mapping end*/
}
