/*
 * Binds one linked-account row to a RowLinkedAccountVm: four MutableLiveData fields of the view
 * model feed an avatar image and three text views. setVm and the LiveData change callbacks only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes those bits, re-reads
 * just the affected LiveData values and pushes them into the views. Bits 0 to 3 stand for the four
 * LiveData fields, bit 4 for the view model itself and bit 5 for a full refresh. A view-model swap
 * or a refresh therefore touches every view, while a single LiveData change touches one.
 */
package com.dalbetra.brarilia.android.linked_account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalbetra.brarilia.android.linked_account.BR;

public class RowLinkedAccountSelectionBindingImpl extends RowLinkedAccountSelectionBinding  {

    /**
     * Both tables are null because this row layout has no included layouts and no id-only views,
     * so mapBindings locates every view through its binding tag alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * The 5 is the size of the bindings array that mapBindings fills: index 0 is the root
     * LinearLayout, 1 the avatar view, and 2 to 4 the three text views.
     */
    public RowLinkedAccountSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowLinkedAccountSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable slots 0 to 3 for the LiveData fields registered in
        // executeBindings and dispatched by onFieldChange.
        super(bindingComponent, root, 4
            , (imageview.avatar.com.avatarimageview.AvatarImageView) bindings[1]
            );
        // Each view's tag is cleared once mapBindings has used it to find the view, leaving the
        // tag unset after setup.
        this.ivLinkedAccount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views show the initial view model state, which may be
        // null, without waiting for setVm.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5 is set, yet every mask tested in executeBindings (0x31, 0x32, 0x34,
                // 0x38) includes 0x20, so all four reads and all four view updates run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a LiveData change that has not yet reached
            // the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.vm == variableId) {
            setVm((com.dalbetra.brarilia.android.linked_account.linkaccount.RowLinkedAccountVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dalbetra.brarilia.android.linked_account.linkaccount.RowLinkedAccountVm Vm) {
        // The views keep their old values until the scheduled rebind runs executeBindings.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 4 forces all four LiveData fields of the new view model to be re-read and
            // re-registered, because the previous registrations may point at another view model's
            // LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so slot 2, for
        // example, is userAvatarView; an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBankName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmAccountHolderName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmUserAvatarView((androidx.lifecycle.MutableLiveData<imageview.avatar.com.avatarimageview.Avatar>) object, fieldId);
            case 3 :
                return onChangeVmAccountNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBankName(androidx.lifecycle.MutableLiveData<java.lang.String> VmBankName, int fieldId) {
        // LiveData changes arrive with BR._all; only then is the bit set and true returned, which
        // makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountHolderName(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccountHolderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserAvatarView(androidx.lifecycle.MutableLiveData<imageview.avatar.com.avatarimageview.Avatar> VmUserAvatarView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccountNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any view is touched, so a change
        // that arrives during the update sets a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBankName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountHolderName = null;
        androidx.lifecycle.MutableLiveData<imageview.avatar.com.avatarimageview.Avatar> vmUserAvatarView = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccountNumber = null;
        java.lang.String vmBankNameGet = null;
        com.dalbetra.brarilia.android.linked_account.linkaccount.RowLinkedAccountVm vm = mVm;
        java.lang.String vmAccountHolderNameGet = null;
        java.lang.String vmAccountNumberGet = null;
        imageview.avatar.com.avatarimageview.Avatar vmUserAvatarViewGet = null;

        // 0x3f covers all six bits. Example: after bankName alone changes, dirtyFlags is 0x1, and
        // only 0x31 matches it, so only the bank name is re-read and only mboundView4 gets new
        // text.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.bankName
                        vmBankName = vm.bankName;
                    }
                    // This runs even when vmBankName is null, so any observer left on an earlier
                    // view model's LiveData is dropped; slot 0 must match case 0 in onFieldChange.
                    updateLiveDataRegistration(0, vmBankName);


                    // A null view model or null LiveData leaves vmBankNameGet null, and that null
                    // is what the text setter receives.
                    if (vmBankName != null) {
                        // read vm.bankName.getValue()
                        vmBankNameGet = vmBankName.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.accountHolderName
                        vmAccountHolderName = vm.accountHolderName;
                    }
                    updateLiveDataRegistration(1, vmAccountHolderName);


                    if (vmAccountHolderName != null) {
                        // read vm.accountHolderName.getValue()
                        vmAccountHolderNameGet = vmAccountHolderName.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.userAvatarView
                        vmUserAvatarView = vm.userAvatarView;
                    }
                    updateLiveDataRegistration(2, vmUserAvatarView);


                    if (vmUserAvatarView != null) {
                        // read vm.userAvatarView.getValue()
                        vmUserAvatarViewGet = vmUserAvatarView.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.accountNumber
                        vmAccountNumber = vm.accountNumber;
                    }
                    updateLiveDataRegistration(3, vmAccountNumber);


                    if (vmAccountNumber != null) {
                        // read vm.accountNumber.getValue()
                        vmAccountNumberGet = vmAccountNumber.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setImage is a static method on RowLinkedAccountVm; it receives null when the view
            // model or its avatar value is missing.
            com.dalbetra.brarilia.android.linked_account.linkaccount.RowLinkedAccountVm.setImage(this.ivLinkedAccount, vmUserAvatarViewGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Each setter runs only when its own LiveData bit, bit 4 or bit 5 is set, so views
            // whose data did not change are not rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmAccountHolderNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmAccountNumberGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmBankNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.bankName
        flag 1 (0x2L): vm.accountHolderName
        flag 2 (0x4L): vm.userAvatarView
        flag 3 (0x8L): vm.accountNumber
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
