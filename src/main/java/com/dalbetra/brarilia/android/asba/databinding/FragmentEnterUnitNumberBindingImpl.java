/*
 * Binds the unit-number screen to an ApplicableShareVm through three two-way text bindings: the
 * unnamed text views in slots 1 and 2 follow companyName and expiryDateDesc, and shareTypeTv
 * follows shareType. Each LiveData owns one dirty bit (0x1 companyName, 0x2 shareType, 0x4
 * expiryDateDesc), vm owns 0x8 and a full rebind 0x10; setVm, LiveData changes and invalidateAll
 * only set bits and request a rebind. executeBindings takes and clears the bits under the lock,
 * re-reads and re-registers only the LiveData whose mask matches, writes their values into the
 * views, and on a full rebind attaches text watchers whose inverse listeners copy user edits back.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.BR;
import com.dalbetra.brarilia.android.asba.R;

public class FragmentEnterUnitNumberBindingImpl extends FragmentEnterUnitNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id'd layout view to its slot in the bindings array; slots 0 to 3 (scroll view,
        // the two unnamed text views and shareTypeTv) are not listed and have their tags cleared
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountView, 4);
        sViewsWithIds.put(R.id.rowFromAccount, 5);
        sViewsWithIds.put(R.id.rlChooserView, 6);
        sViewsWithIds.put(R.id.from_account_balance_value, 7);
        sViewsWithIds.put(R.id.from_account_visibility, 8);
        sViewsWithIds.put(R.id.fromAccountHolderName, 9);
        sViewsWithIds.put(R.id.from_account_primary_type, 10);
        sViewsWithIds.put(R.id.from_account_type, 11);
        sViewsWithIds.put(R.id.from_account_account_number_value, 12);
        sViewsWithIds.put(R.id.crnNumberWrapper, 13);
        sViewsWithIds.put(R.id.from_crn_number_value, 14);
        sViewsWithIds.put(R.id.from_account_arrow, 15);
        sViewsWithIds.put(R.id.topShareInfoContainer, 16);
        sViewsWithIds.put(R.id.unp_label_value_container, 17);
        sViewsWithIds.put(R.id.view_divider, 18);
        sViewsWithIds.put(R.id.label_kitta_number_tv, 19);
        sViewsWithIds.put(R.id.enter_kitta_til, 20);
        sViewsWithIds.put(R.id.enter_kitta_edittext, 21);
        sViewsWithIds.put(R.id.totalAmountWrapper, 22);
        sViewsWithIds.put(R.id.totalAmountLabel, 23);
        sViewsWithIds.put(R.id.totalAmountValue, 24);
        sViewsWithIds.put(R.id.btnContinue, 25);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Slot 2 shows expiryDateDesc.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.companyName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // vm.companyName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCompanyName = null;
            // vm
            com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.companyName != null
            boolean vmCompanyNameJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vmCompanyName = vm.getCompanyName();

                vmCompanyNameJavaLangObjectNull = (vmCompanyName) != (null);
                if (vmCompanyNameJavaLangObjectNull) {




                    vmCompanyName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.expiryDateDesc
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // vm.expiryDateDesc
            androidx.lifecycle.MutableLiveData<java.lang.String> vmExpiryDateDesc = null;
            // vm
            com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.expiryDateDesc != null
            boolean vmExpiryDateDescJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vmExpiryDateDesc = vm.getExpiryDateDesc();

                vmExpiryDateDescJavaLangObjectNull = (vmExpiryDateDesc) != (null);
                if (vmExpiryDateDescJavaLangObjectNull) {




                    vmExpiryDateDesc.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener shareTypeTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.shareType
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(shareTypeTv);
            // localize variables for thread safety
            // vm
            com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.shareType != null
            boolean vmShareTypeJavaLangObjectNull = false;
            // vm.shareType
            androidx.lifecycle.MutableLiveData<java.lang.String> vmShareType = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vmShareType = vm.getShareType();

                vmShareTypeJavaLangObjectNull = (vmShareType) != (null);
                if (vmShareTypeJavaLangObjectNull) {




                    vmShareType.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // invalidate flag
    private long mDirtyFlags = -1L;
    public FragmentEnterUnitNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the bindings array size, for slots 0 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentEnterUnitNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves the observed LiveData slots 0 (companyName), 1 (shareType) and 2
        // (expiryDateDesc) that onFieldChange dispatches on; the casts are positional and follow
        // the base constructor's parameter order.
        super(bindingComponent, root, 3
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.fragment.app.FragmentContainerView) bindings[17]
            , (android.view.View) bindings[18]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView.setTag(null);
        this.shareTypeTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show current values and get their watchers
        // before any vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x10 lies inside all three masks 0x19, 0x1a and 0x1c and is
                // the only bit that attaches the watchers, so this one bit refreshes everything.
                mDirtyFlags = 0x10L;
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
        // Only BR.vm is accepted; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in every LiveData mask, so a new vm re-reads all three; e.g. 0x8 & 0x1a = 0x8
            // refreshes shareType.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls in executeBindings; any other id
        // returns false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCompanyName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmShareType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmExpiryDateDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCompanyName(androidx.lifecycle.MutableLiveData<java.lang.String> VmCompanyName, int fieldId) {
        // Only BR._all sets the bit and asks for a rebind; the two handlers below apply the same
        // rule to 0x2 and 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShareType(androidx.lifecycle.MutableLiveData<java.lang.String> VmShareType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmExpiryDateDesc(androidx.lifecycle.MutableLiveData<java.lang.String> VmExpiryDateDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps changes that arrive during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCompanyNameJavaLangObjectNullVmCompanyNameGetValue = null;
        java.lang.String vmShareTypeJavaLangObjectNullVmShareTypeGetValue = null;
        java.lang.String vmExpiryDateDescJavaLangObjectNullVmExpiryDateDescGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCompanyName = null;
        com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmExpiryDateDesc = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmShareType = null;

        // 0x19 is full rebind, vm or companyName. A companyName change alone (0x1) skips the other
        // two blocks, since 0x1 & 0x1a = 0 and 0x1 & 0x1c = 0.
        if ((dirtyFlags & 0x19L) != 0) {



                if (vm != null) {
                    // read vm.companyName
                    vmCompanyName = vm.getCompanyName();
                }
                // Passing null when vm or the LiveData is null removes the old observer from slot
                // 0, so a replaced view model stops triggering rebinds.
                updateLiveDataRegistration(0, vmCompanyName);


                if (vmCompanyName != null) {
                    // read vm.companyName.getValue()
                    vmCompanyNameJavaLangObjectNullVmCompanyNameGetValue = vmCompanyName.getValue();
                }
        }
        // 0x1a is full rebind, vm or shareType.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (vm != null) {
                    // read vm.shareType
                    vmShareType = vm.getShareType();
                }
                updateLiveDataRegistration(1, vmShareType);


                if (vmShareType != null) {
                    // read vm.shareType.getValue()
                    vmShareTypeJavaLangObjectNullVmShareTypeGetValue = vmShareType.getValue();
                }
        }
        // 0x1c is full rebind, vm or expiryDateDesc.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (vm != null) {
                    // read vm.expiryDateDesc
                    vmExpiryDateDesc = vm.getExpiryDateDesc();
                }
                updateLiveDataRegistration(2, vmExpiryDateDesc);


                if (vmExpiryDateDesc != null) {
                    // read vm.expiryDateDesc.getValue()
                    vmExpiryDateDescJavaLangObjectNullVmExpiryDateDescGetValue = vmExpiryDateDesc.getValue();
                }
        }
        // Write masks repeat the read masks, so each view is set only when its value was just
        // read; a null vm or LiveData is written as null text.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmCompanyNameJavaLangObjectNullVmCompanyNameGetValue);
        }
        // Only a full rebind (0x10) attaches the three watchers, so later vm or value changes do
        // not add them again.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.shareTypeTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, shareTypeTvandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmExpiryDateDescJavaLangObjectNullVmExpiryDateDescGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareTypeTv, vmShareTypeJavaLangObjectNullVmShareTypeGetValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.companyName
        flag 1 (0x2L): vm.shareType
        flag 2 (0x4L): vm.expiryDateDesc
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
