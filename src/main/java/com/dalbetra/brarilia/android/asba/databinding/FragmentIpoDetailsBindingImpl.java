/*
 * Binds a RowIPODetailsVm to the IPO details views. Three text views show companyName,
 * expiryDateDesc and shareType, and write typed text back to them. The apply, edit and re-apply
 * buttons are shown or hidden from three Boolean LiveData. Each observed LiveData owns one bit of
 * mDirtyFlags (0x1 to 0x20), the vm variable owns 0x40 and a full refresh owns 0x80. setVm, the
 * field-change handlers and invalidateAll set bits and request a rebind; executeBindings takes and
 * clears the bits under the lock, re-registers the LiveData observers and updates only the views
 * whose masks are hit.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.BR;
import com.dalbetra.brarilia.android.asba.R;

public class FragmentIpoDetailsBindingImpl extends FragmentIpoDetailsBinding  {

    /**
     * Null because the layout includes no sub-layouts with their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-bearing views without expressions take slots 7 to 19; slots 0 to 6 hold the scroll
        // view, the two untagged text views, shareTypeTv and the three buttons, which mapBindings
        // finds by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ipo_info_mcv_container, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.ipo_details_info_container, 9);
        sViewsWithIds.put(R.id.ad_ll_container, 10);
        sViewsWithIds.put(R.id.ad_label_tv, 11);
        sViewsWithIds.put(R.id.ad_mcv_container, 12);
        sViewsWithIds.put(R.id.ad_label_value_container, 13);
        sViewsWithIds.put(R.id.unp_label_tv, 14);
        sViewsWithIds.put(R.id.unp_mcv_container, 15);
        sViewsWithIds.put(R.id.unp_label_value_container, 16);
        sViewsWithIds.put(R.id.od_label_tv, 17);
        sViewsWithIds.put(R.id.od_mcv_container, 18);
        sViewsWithIds.put(R.id.od_label_value_container, 19);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // vm.getCompanyName()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCompanyName = null;
            // vm
            com.dalbetra.brarilia.android.asba.components.dashboard.RowIPODetailsVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getCompanyName() != null
            boolean vmCompanyNameJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCompanyName = vm.getCompanyName();

                vmCompanyNameJavaLangObjectNull = (vmCompanyName) != (null);
                if (vmCompanyNameJavaLangObjectNull) {




                    vmCompanyName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path as above, but pushes mboundView2's text into vm.getExpiryDateDesc(),
     * dropping it when the vm or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // vm.getExpiryDateDesc()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmExpiryDateDesc = null;
            // vm.getExpiryDateDesc() != null
            boolean vmExpiryDateDescJavaLangObjectNull = false;
            // vm
            com.dalbetra.brarilia.android.asba.components.dashboard.RowIPODetailsVm vm = mVm;
            // vm != null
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
     * Same two-way path for shareTypeTv, writing into vm.getShareType(); a null vm or LiveData
     * drops the edit.
     */
    private androidx.databinding.InverseBindingListener shareTypeTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(shareTypeTv);
            // vm
            com.dalbetra.brarilia.android.asba.components.dashboard.RowIPODetailsVm vm = mVm;
            // vm.getShareType()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmShareType = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getShareType() != null
            boolean vmShareTypeJavaLangObjectNull = false;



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

    /**
     * All bits set at construction, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentIpoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the number of slots in the bindings array: 0 to 6 for tagged views and 7 to 19 for
        // the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentIpoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of local observable fields; indices 0 to 5 passed to
        // updateLiveDataRegistration are the same ones dispatched in onFieldChange.
        super(bindingComponent, root, 6
            ,(android.widget.TextView) bindings[11]
            ,(androidx.fragment.app.FragmentContainerView) bindings[13]
            ,(android.widget.LinearLayout) bindings[10]
            ,(com.google.android.material.card.MaterialCardView) bindings[12]
            ,(com.google.android.material.button.MaterialButton) bindings[4]
            ,(com.google.android.material.button.MaterialButton) bindings[5]
            ,(com.google.android.material.button.MaterialButton) bindings[6]
            ,(androidx.fragment.app.FragmentContainerView) bindings[9]
            ,(com.google.android.material.card.MaterialCardView) bindings[7]
            ,(android.widget.TextView) bindings[17]
            ,(androidx.fragment.app.FragmentContainerView) bindings[19]
            ,(com.google.android.material.card.MaterialCardView) bindings[18]
            ,(androidx.core.widget.NestedScrollView) bindings[0]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.TextView) bindings[14]
            ,(androidx.fragment.app.FragmentContainerView) bindings[16]
            ,(com.google.android.material.card.MaterialCardView) bindings[15]
            ,(android.view.View) bindings[8]
            );
        // Clears the binding tags now that these views are held in fields, so the tags are not
        // mistaken for user tags later.
        this.btnApply.setTag(null);
        this.btnEdit.setTag(null);
        this.btnReApply.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView.setTag(null);
        this.shareTypeTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which also installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x80 is enough for a full refresh: every mask tested in
                // executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0, 0xff and 0x80) contains
                // 0x80. So all six LiveData are re-read and re-registered, every view is updated
                // and the text watchers are installed.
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
        // Only the vm variable is accepted; any other id leaves the binding unchanged and returns
        // false so callers know it was not set.
        if (BR.vm == variableId) {
            setVm((com.dalbetra.brarilia.android.asba.components.dashboard.RowIPODetailsVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listeners read mVm at each text change, so replacing it here needs no new listener
     * objects.
     */
    public void setVm(@Nullable com.dalbetra.brarilia.android.asba.components.dashboard.RowIPODetailsVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 is part of every per-field mask (0xc1 is 0x80 | 0x40 | 0x1, and so on), so
            // a new vm re-reads all six LiveData and moves the observers to them. It is not in the
            // 0x80-only test, so the text watchers are not reinstalled.
            mDirtyFlags |= 0x40L;
        }
        // Lets anything observing this binding learn that its vm property changed; the rebind is
        // requested separately.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings.
        // Returning true makes the base class request a rebind; an unknown index returns false and
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCompanyName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmShareType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmExpiryDateDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmCanEditApplication((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmCanApplyApplication((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmCanReApplyApplication((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCompanyName(androidx.lifecycle.MutableLiveData<java.lang.String> VmCompanyName, int fieldId) {
        // LiveData changes are reported with BR._all, so only that id marks the company-name bit
        // 0x1; any other id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShareType(androidx.lifecycle.MutableLiveData<java.lang.String> VmShareType, int fieldId) {
        // Marks bit 0x2 so the next pass re-reads the share type and updates shareTypeTv.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmExpiryDateDesc(androidx.lifecycle.MutableLiveData<java.lang.String> VmExpiryDateDesc, int fieldId) {
        // Marks bit 0x4 so the next pass re-reads the expiry description and updates mboundView2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanEditApplication(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanEditApplication, int fieldId) {
        // Marks bit 0x8 so the next pass recomputes the edit button's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanApplyApplication(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanApplyApplication, int fieldId) {
        // Marks bit 0x10 so the next pass recomputes the apply button's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanReApplyApplication(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanReApplyApplication, int fieldId) {
        // Marks bit 0x20 so the next pass recomputes the re-apply button's visibility.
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while this pass runs sets fresh
        // bits and schedules another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCompanyNameGetValue = null;
        java.lang.String vmShareTypeGetValue = null;
        java.lang.String vmExpiryDateDescGetValue = null;
        int vmCanEditApplicationViewVISIBLEViewGONE = 0;
        int vmCanApplyApplicationViewVISIBLEViewGONE = 0;
        int vmCanReApplyApplicationViewVISIBLEViewGONE = 0;
        boolean vmCanEditApplicationSafeUnbox = false;
        boolean vmCanApplyApplicationSafeUnbox = false;
        boolean vmCanReApplyApplicationSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCompanyName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmShareType = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmExpiryDateDesc = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanEditApplication = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanApplyApplication = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanReApplyApplication = null;
        java.lang.Boolean vmCanEditApplicationGetValue = null;
        java.lang.Boolean vmCanApplyApplicationGetValue = null;
        java.lang.Boolean vmCanReApplyApplicationGetValue = null;
        // Read once into a local so the whole pass works against one vm even if setVm runs
        // meanwhile.
        com.dalbetra.brarilia.android.asba.components.dashboard.RowIPODetailsVm vm = mVm;

        // 0xff covers all eight input bits; when none is set, every view update below is skipped
        // too.
        if ((dirtyFlags & 0xffL) != 0) {


                // Runs when the company name changed (0x1), the vm was replaced (0x40) or a full
                // refresh was asked (0x80).
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (vm != null) {
                            // read vm.getCompanyName()
                            vmCompanyName = vm.getCompanyName();
                        }
                        // Points local field 0 at the current LiveData. With a null vm this passes
                        // null, which detaches the previous LiveData so an old vm can no longer
                        // trigger rebinds.
                        updateLiveDataRegistration(0, vmCompanyName);


                        if (vmCompanyName != null) {
                            // read vm.getCompanyName().getValue()
                            vmCompanyNameGetValue = vmCompanyName.getValue();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (vm != null) {
                            // read vm.getShareType()
                            vmShareType = vm.getShareType();
                        }
                        // Same re-registration for local field 1; shareTypeTv is updated from
                        // vmShareTypeGetValue later in the pass.
                        updateLiveDataRegistration(1, vmShareType);


                        if (vmShareType != null) {
                            // read vm.getShareType().getValue()
                            vmShareTypeGetValue = vmShareType.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (vm != null) {
                            // read vm.getExpiryDateDesc()
                            vmExpiryDateDesc = vm.getExpiryDateDesc();
                        }
                        // Same re-registration for local field 2, feeding mboundView2.
                        updateLiveDataRegistration(2, vmExpiryDateDesc);


                        if (vmExpiryDateDesc != null) {
                            // read vm.getExpiryDateDesc().getValue()
                            vmExpiryDateDescGetValue = vmExpiryDateDesc.getValue();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (vm != null) {
                            // read vm.getCanEditApplication()
                            vmCanEditApplication = vm.getCanEditApplication();
                        }
                        // Local field 3 now follows the current vm's edit flag.
                        updateLiveDataRegistration(3, vmCanEditApplication);


                        if (vmCanEditApplication != null) {
                            // read vm.getCanEditApplication().getValue()
                            vmCanEditApplicationGetValue = vmCanEditApplication.getValue();
                        }


                        // safeUnbox maps a null Boolean to false. For example, with no vm, or a
                        // LiveData not yet given a value, canEditApplication reads null, becomes
                        // false, and the edit button is set to GONE.
                        vmCanEditApplicationSafeUnbox = ViewDataBinding.safeUnbox(vmCanEditApplicationGetValue);
                        if ((dirtyFlags & 0xc8L) != 0) {
                            if (vmCanEditApplicationSafeUnbox) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }



                        // GONE rather than INVISIBLE, so a hidden button takes no space in the
                        // layout.
                        vmCanEditApplicationViewVISIBLEViewGONE = ((vmCanEditApplicationSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (vm != null) {
                            // read vm.getCanApplyApplication()
                            vmCanApplyApplication = vm.getCanApplyApplication();
                        }
                        // Local field 4 now follows the current vm's apply flag.
                        updateLiveDataRegistration(4, vmCanApplyApplication);


                        if (vmCanApplyApplication != null) {
                            // read vm.getCanApplyApplication().getValue()
                            vmCanApplyApplicationGetValue = vmCanApplyApplication.getValue();
                        }


                        // A null value again unboxes to false and hides the apply button.
                        vmCanApplyApplicationSafeUnbox = ViewDataBinding.safeUnbox(vmCanApplyApplicationGetValue);
                        if ((dirtyFlags & 0xd0L) != 0) {
                            if (vmCanApplyApplicationSafeUnbox) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }




                    vmCanApplyApplicationViewVISIBLEViewGONE = ((vmCanApplyApplicationSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (vm != null) {
                            // read vm.getCanReApplyApplication()
                            vmCanReApplyApplication = vm.getCanReApplyApplication();
                        }
                        // Local field 5 now follows the current vm's re-apply flag.
                        updateLiveDataRegistration(5, vmCanReApplyApplication);


                        if (vmCanReApplyApplication != null) {
                            // read vm.getCanReApplyApplication().getValue()
                            vmCanReApplyApplicationGetValue = vmCanReApplyApplication.getValue();
                        }


                        // A null value unboxes to false and hides the re-apply button.
                        vmCanReApplyApplicationSafeUnbox = ViewDataBinding.safeUnbox(vmCanReApplyApplicationGetValue);
                        if ((dirtyFlags & 0xe0L) != 0) {
                            if (vmCanReApplyApplicationSafeUnbox) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }




                    vmCanReApplyApplicationViewVISIBLEViewGONE = ((vmCanReApplyApplicationSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // View writes happen after all reads, and each button is touched only when its own mask is
        // hit; 0xd0 means the apply flag, the vm or a full refresh.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.btnApply.setVisibility(vmCanApplyApplicationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.btnEdit.setVisibility(vmCanEditApplicationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.btnReApply.setVisibility(vmCanReApplyApplicationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmCompanyNameGetValue);
        }
        // Only a full refresh (construction or invalidateAll) installs the watchers. Each carries
        // one InverseBindingListener, which then pushes user edits back into the vm's LiveData.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.shareTypeTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, shareTypeTvandroidTextAttrChanged);
        }
        // Expiry text is refreshed when its LiveData, the vm or a full refresh marks 0xc4.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmExpiryDateDescGetValue);
        }
        // Share type text is refreshed on 0x2, a vm change or a full refresh.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareTypeTv, vmShareTypeGetValue);
        }
    }

}
// flag mapping
//   flag 0 (0x1L): vm.companyName
//   flag 1 (0x2L): vm.shareType
//   flag 2 (0x4L): vm.expiryDateDesc
//   flag 3 (0x8L): vm.canEditApplication
//   flag 4 (0x10L): vm.canApplyApplication
//   flag 5 (0x20L): vm.canReApplyApplication
//   flag 6 (0x40L): vm
//   flag 7 (0x80L): null
//   flag 8 (0x100L): vm.canApplyApplication.getValue() ? View.VISIBLE : View.GONE
//   flag 9 (0x200L): vm.canApplyApplication.getValue() ? View.VISIBLE : View.GONE
//   flag 10 (0x400L): vm.canEditApplication.getValue() ? View.VISIBLE : View.GONE
//   flag 11 (0x800L): vm.canEditApplication.getValue() ? View.VISIBLE : View.GONE
//   flag 12 (0x1000L): vm.canReApplyApplication.getValue() ? View.VISIBLE : View.GONE
//   flag 13 (0x2000L): vm.canReApplyApplication.getValue() ? View.VISIBLE : View.GONE
// flag mapping end
