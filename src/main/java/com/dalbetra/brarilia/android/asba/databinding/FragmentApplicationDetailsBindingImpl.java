/*
 * Binds an ApplicableShareVm to a fragment layout: three text views show the vm's company name,
 * expiry description and share type, and three buttons are shown or hidden by the vm's three
 * Boolean LiveData values. The constructor maps the inflated view tree into a slot array, passes
 * the slots to the superclass fields and marks everything dirty. setVm and the onChange handlers
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits,
 * re-reads only the affected LiveData, re-registers observers on them and writes the views. Three
 * inverse listeners push text from the text views back into the matching MutableLiveData.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.brarilia.android.asba.BR;
import com.dalbetra.brarilia.android.asba.R;

/**
 * The mutable state is mVm and mDirtyFlags. mDirtyFlags is read and written only under
 * synchronized(this), because the setters, the change callbacks and executeBindings all touch it.
 */
public class FragmentApplicationDetailsBindingImpl extends FragmentApplicationDetailsBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Views not listed here are found by
     * mapBindings through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id slots start at 7 because slots 0 to 6 hold the root scroll view, the three text
        // views, and btnApply, btnEdit and btnReApply, which are found by tag rather than through
        // this table.
        sViewsWithIds.put(R.id.accountView, 7);
        sViewsWithIds.put(R.id.rowFromAccount, 8);
        sViewsWithIds.put(R.id.rlChooserView, 9);
        sViewsWithIds.put(R.id.from_account_balance_value, 10);
        sViewsWithIds.put(R.id.from_account_visibility, 11);
        sViewsWithIds.put(R.id.fromAccountHolderName, 12);
        sViewsWithIds.put(R.id.from_account_primary_type, 13);
        sViewsWithIds.put(R.id.from_account_type, 14);
        sViewsWithIds.put(R.id.from_account_account_number_value, 15);
        sViewsWithIds.put(R.id.crnNumberWrapper, 16);
        sViewsWithIds.put(R.id.from_crn_number_value, 17);
        sViewsWithIds.put(R.id.from_account_arrow, 18);
        sViewsWithIds.put(R.id.ipo_info_container_mc_container, 19);
        sViewsWithIds.put(R.id.view_divider, 20);
        sViewsWithIds.put(R.id.ad_ipo_info_container, 21);
        sViewsWithIds.put(R.id.ad_label_tv, 22);
        sViewsWithIds.put(R.id.application_details_lv_container, 23);
        sViewsWithIds.put(R.id.btnEditApplication, 24);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * The three text views are not in sViewsWithIds and have no superclass field, so they are kept
     * as private fields filled from slots 1 to 3.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * 25 is the slot count, covering indexes 0 to 24. mapBindings walks root once and fills the
     * array that the private constructor unpacks.
     */
    public FragmentApplicationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentApplicationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching the LiveData slots 0 to 5 used by
        // onFieldChange and updateLiveDataRegistration. The casts must follow the superclass
        // constructor's parameter order; a wrong index shows up only as a ClassCastException or a
        // wrong view at runtime.
        super(bindingComponent, root, 6
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.fragment.app.FragmentContainerView) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[20]
            );
        // The binding tags were needed only by mapBindings, so they are cleared once it has run.
        this.btnApply.setTag(null);
        this.btnEdit.setTag(null);
        this.btnReApply.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view finds it
        // instead of creating another.
        setRootTag(root);
        // Runs last so the first pass sees every field assigned. With mVm still null, that pass
        // writes null text to all three text views, sets all three buttons to View.GONE and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidate bit, and every mask in executeBindings includes it,
                // so this one bit forces every view and the text watchers to be rewritten. Plain
                // assignment replaces any pending bits, since this pass covers them anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means executeBindings has not yet consumed a change, because that method
            // zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.vm, so the caller can tell that the variable is
        // not part of this layout.
        boolean variableSet = true;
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
        // The field is assigned before the flag is raised, so a rebind that sees 0x40 reads the
        // new vm.
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is in every section mask of executeBindings, so a new vm re-reads all six
            // LiveData and moves all six registrations onto the new vm's objects.
            mDirtyFlags |= 0x40L;
        }
        // Notifies callbacks that observe this binding's own properties that vm changed.
        notifyPropertyChanged(BR.vm);
        // Schedules a pass instead of running one now, so several setter calls are handled by a
        // single executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so case N must stay paired with that registration. Unknown slots return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCompanyName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmExpiryDateDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmCanEditApplication((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmCanApplyApplication((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmCanReApplyApplication((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmShareType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCompanyName(androidx.lifecycle.MutableLiveData<java.lang.String> VmCompanyName, int fieldId) {
        // LiveData changes arrive with fieldId BR._all. Returning true makes the base class
        // request a rebind, and bit 0x1 limits that pass to the company name text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1: bit 0x2 refreshes only mboundView2's text.
     */
    private boolean onChangeVmExpiryDateDesc(androidx.lifecycle.MutableLiveData<java.lang.String> VmExpiryDateDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2: bit 0x4 refreshes only btnEdit's visibility.
     */
    private boolean onChangeVmCanEditApplication(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanEditApplication, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3: bit 0x8 refreshes only btnApply's visibility.
     */
    private boolean onChangeVmCanApplyApplication(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanApplyApplication, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4: bit 0x10 refreshes only btnReApply's visibility.
     */
    private boolean onChangeVmCanReApplyApplication(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanReApplyApplication, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5: bit 0x20 refreshes only mboundView3's text.
     */
    private boolean onChangeVmShareType(androidx.lifecycle.MutableLiveData<java.lang.String> VmShareType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared in one locked step. A change that arrives while the views
        // are being written sets fresh bits and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when vm or a LiveData is null: null text, and false flags that
        // become View.GONE.
        java.lang.String vmCompanyNameGet = null;
        java.lang.String vmExpiryDateDescGet = null;
        androidx.lifecycle.LiveData<java.lang.String> vmCompanyName = null;
        androidx.lifecycle.LiveData<java.lang.String> vmExpiryDateDesc = null;
        int vmCanEditApplicationViewVISIBLEViewGONE = 0;
        boolean vmCanEditApplicationSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCanEditApplication = null;
        java.lang.Boolean vmCanEditApplicationGet = null;
        int vmCanApplyApplicationViewVISIBLEViewGONE = 0;
        boolean vmCanApplyApplicationSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCanApplyApplication = null;
        java.lang.Boolean vmCanApplyApplicationGet = null;
        int vmCanReApplyApplicationViewVISIBLEViewGONE = 0;
        boolean vmCanReApplyApplicationSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCanReApplyApplication = null;
        java.lang.Boolean vmCanReApplyApplicationGet = null;
        androidx.lifecycle.LiveData<java.lang.String> vmShareType = null;
        java.lang.String vmShareTypeGet = null;
        // mVm is read once, so the whole pass works against one vm even if setVm runs meanwhile.
        com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm = mVm;

        // 0xff covers the six LiveData bits, the vm bit and the full-invalidate bit. The higher
        // bits are set only inside this pass.
        if ((dirtyFlags & 0xffL) != 0) {


                // 0xc1 means a full invalidate, a new vm, or a companyName change. Example: only
                // companyName posts a value, so dirtyFlags is 0x1. This section runs, the masks
                // 0xc2 to 0xe0 all miss, and only mboundView1's text is set.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (vm != null) {
                            // read Vm.companyName
                            vmCompanyName = vm.getCompanyName();
                        }
                        // Runs even when vmCompanyName is null, which drops the observer on a
                        // previous vm's LiveData. Otherwise it observes the current LiveData under
                        // slot 0.
                        updateLiveDataRegistration(0, vmCompanyName);


                        // A LiveData that has never been given a value returns null here, and that
                        // null is what setText receives.
                        if (vmCompanyName != null) {
                            // read Vm.companyName.getValue()
                            vmCompanyNameGet = vmCompanyName.getValue();
                        }
                }
                // Same steps for slot 1 under mask 0xc2.
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (vm != null) {
                            // read Vm.expiryDateDesc
                            vmExpiryDateDesc = vm.getExpiryDateDesc();
                        }
                        updateLiveDataRegistration(1, vmExpiryDateDesc);


                        if (vmExpiryDateDesc != null) {
                            // read Vm.expiryDateDesc.getValue()
                            vmExpiryDateDescGet = vmExpiryDateDesc.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (vm != null) {
                            // read Vm.canEditApplication
                            vmCanEditApplication = vm.getCanEditApplication();
                        }
                        updateLiveDataRegistration(2, vmCanEditApplication);


                        // safeUnbox turns a null Boolean into false. So a missing vm, a missing
                        // LiveData or an unset value all hide btnEdit with View.GONE.
                        if (vmCanEditApplication != null) {
                            // read Vm.canEditApplication.getValue()
                            vmCanEditApplicationGet = vmCanEditApplication.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.canEditApplication.getValue())
                        vmCanEditApplicationSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmCanEditApplicationGet);
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(vmCanEditApplicationSafeUnbox) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.canEditApplication.getValue()) ? View.VISIBLE : View.GONE
                        vmCanEditApplicationViewVISIBLEViewGONE = ((vmCanEditApplicationSafeUnbox) ? (View.VISIBLE) : (View.GONE));
                }
                // Slot 3 under mask 0xc8 drives btnApply, with the same null-to-GONE rule.
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (vm != null) {
                            // read Vm.canApplyApplication
                            vmCanApplyApplication = vm.getCanApplyApplication();
                        }
                        updateLiveDataRegistration(3, vmCanApplyApplication);


                        if (vmCanApplyApplication != null) {
                            // read Vm.canApplyApplication.getValue()
                            vmCanApplyApplicationGet = vmCanApplyApplication.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.canApplyApplication.getValue())
                        vmCanApplyApplicationSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmCanApplyApplicationGet);
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(vmCanApplyApplicationSafeUnbox) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.canApplyApplication.getValue()) ? View.VISIBLE : View.GONE
                        vmCanApplyApplicationViewVISIBLEViewGONE = ((vmCanApplyApplicationSafeUnbox) ? (View.VISIBLE) : (View.GONE));
                }
                // Slot 4 under mask 0xd0, which is 0x80 | 0x40 | 0x10, drives btnReApply.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (vm != null) {
                            // read Vm.canReApplyApplication
                            vmCanReApplyApplication = vm.getCanReApplyApplication();
                        }
                        updateLiveDataRegistration(4, vmCanReApplyApplication);


                        if (vmCanReApplyApplication != null) {
                            // read Vm.canReApplyApplication.getValue()
                            vmCanReApplyApplicationGet = vmCanReApplyApplication.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.canReApplyApplication.getValue())
                        vmCanReApplyApplicationSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmCanReApplyApplicationGet);
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(vmCanReApplyApplicationSafeUnbox) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.canReApplyApplication.getValue()) ? View.VISIBLE : View.GONE
                        vmCanReApplyApplicationViewVISIBLEViewGONE = ((vmCanReApplyApplicationSafeUnbox) ? (View.VISIBLE) : (View.GONE));
                }
                // Slot 5 under mask 0xe0 feeds mboundView3.
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (vm != null) {
                            // read Vm.shareType
                            vmShareType = vm.getShareType();
                        }
                        updateLiveDataRegistration(5, vmShareType);


                        if (vmShareType != null) {
                            // read Vm.shareType.getValue()
                            vmShareTypeGet = vmShareType.getValue();
                        }
                }
        }
        // View writes come only after all reads. Each is guarded by the same mask as its read, so
        // a view is touched only when its value was recomputed in this pass.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.btnApply.setVisibility(vmCanApplyApplicationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.btnEdit.setVisibility(vmCanEditApplicationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.btnReApply.setVisibility(vmCanReApplyApplicationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmCompanyNameGet);
        }
        // Only the full-invalidate bit installs the watchers, so they are attached at construction
        // and after each invalidateAll, not on every change. The last argument is the listener
        // that writes the text back.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmExpiryDateDescGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmShareTypeGet);
        }
    }
    /**
     * Reverse direction of the mboundView1 binding: reads the view's current text and stores it in
     * vm.companyName, and does nothing when vm or that LiveData is null. setValue must run on the
     * main thread, as LiveData requires.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Vm.companyName.getValue()
            //         is Vm.companyName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // Vm.companyName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCompanyName = null;
            // Vm
            com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm = mVm;
            // Vm != null
            boolean vmJavaLangObjectNull = false;
            // Vm.companyName != null
            boolean vmCompanyNameJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCompanyName = vm.getCompanyName();

                vmCompanyNameJavaLangObjectNull = (vmCompanyName) != (null);
                if (vmCompanyNameJavaLangObjectNull) {




                    // Setting the value fires slot 0's observer, which sets bit 0x1 and schedules
                    // a pass that writes this text back to mboundView1.
                    vmCompanyName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from mboundView2 into vm.expiryDateDesc.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Vm.expiryDateDesc.getValue()
            //         is Vm.expiryDateDesc.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // Vm.expiryDateDesc
            androidx.lifecycle.MutableLiveData<java.lang.String> vmExpiryDateDesc = null;
            // Vm
            com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm = mVm;
            // Vm.expiryDateDesc != null
            boolean vmExpiryDateDescJavaLangObjectNull = false;
            // Vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmExpiryDateDesc = vm.getExpiryDateDesc();

                vmExpiryDateDescJavaLangObjectNull = (vmExpiryDateDesc) != (null);
                if (vmExpiryDateDescJavaLangObjectNull) {




                    vmExpiryDateDesc.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back, from mboundView3 into vm.shareType.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Vm.shareType.getValue()
            //         is Vm.shareType.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // Vm.shareType != null
            boolean vmShareTypeJavaLangObjectNull = false;
            // Vm.shareType
            androidx.lifecycle.MutableLiveData<java.lang.String> vmShareType = null;
            // Vm
            com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm = mVm;
            // Vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmShareType = vm.getShareType();

                vmShareTypeJavaLangObjectNull = (vmShareType) != (null);
                if (vmShareTypeJavaLangObjectNull) {




                    vmShareType.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
    }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.companyName
        flag 1 (0x2L): vm.expiryDateDesc
        flag 2 (0x4L): vm.canEditApplication
        flag 3 (0x8L): vm.canApplyApplication
        flag 4 (0x10L): vm.canReApplyApplication
        flag 5 (0x20L): vm.shareType
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
        flag 8 (0x100L): vm.canEditApplication.getValue()? View.VISIBLE: View.GONE
        flag 9 (0x200L): vm.canEditApplication.getValue()? View.VISIBLE: View.GONE
        flag 10 (0x400L): vm.canReApplyApplication.getValue()? View.VISIBLE: View.GONE
        flag 11 (0x800L): vm.canReApplyApplication.getValue()? View.VISIBLE: View.GONE
        flag 12 (0x1000L): vm.canApplyApplication.getValue()? View.VISIBLE: View.GONE
        flag 13 (0x2000L): vm.canApplyApplication.getValue()? View.VISIBLE: View.GONE
    flag mapping end*/
}
