/*
 * Binds a CustomerCareVm to the customer-care layout in both directions. It shows four text values
 * held in LiveData, and four Boolean LiveData decide whether each value's row is VISIBLE or GONE.
 * The view-model and each LiveData own one bit in mDirtyFlags, and a full invalidation owns
 * another. setVm, invalidateAll and onFieldChange set these bits, and executeBindings reads and
 * clears them, then touches only the views whose source bits are set. The four inverse listeners
 * run the other way: they copy text edited in the detail views back into the matching LiveData,
 * but only once a view-model is set.
 */
package com.dalbetra.brarilia.android.info.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.brarilia.android.info.BR;
import com.dalbetra.brarilia.android.info.R;
import com.dalbetra.brarilia.android.info.customercare.CustomerCareVm;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentCustomerCareBindingImpl extends FragmentCustomerCareBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array that mapBindings fills. Slots 9 to 17
     * are found by id here, and slots 0 to 8 are the views that carry bound expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wrap, 9);
        sViewsWithIds.put(R.id.inf_fg_ctm_cr_card, 10);
        sViewsWithIds.put(R.id.tvTollFreeNumber, 11);
        sViewsWithIds.put(R.id.rvTollFreeNumber, 12);
        sViewsWithIds.put(R.id.tvTTelephoneNumber, 13);
        sViewsWithIds.put(R.id.tvEmail, 14);
        sViewsWithIds.put(R.id.tvSms, 15);
        sViewsWithIds.put(R.id.btnCallNow, 16);
        sViewsWithIds.put(R.id.inf_fg_cc_social_container, 17);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The four row containers, whose visibility follows the four Boolean LiveData.
     */
    private final android.widget.RelativeLayout mboundView1;
    private final android.widget.RelativeLayout mboundView3;
    private final android.widget.RelativeLayout mboundView5;
    private final android.widget.RelativeLayout mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvEmailDetailInfoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.emailAddress
            String callbackArg = TextViewBindingAdapter.getTextString(tvEmailDetailInfo);
            CustomerCareVm vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmEmailAddress = vm.getEmailAddress();
                if (vmEmailAddress != null) {
                    vmEmailAddress.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same pattern as the email listener, writing to vm.sms.
     */
    private InverseBindingListener tvSMsDetailInfoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.sms
            String callbackArg = TextViewBindingAdapter.getTextString(tvSMsDetailInfo);
            CustomerCareVm vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmSms = vm.getSms();
                if (vmSms != null) {
                    vmSms.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same pattern, writing to vm.telephoneNumber.
     */
    private InverseBindingListener tvTelDetailInfoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.telephoneNumber
            String callbackArg = TextViewBindingAdapter.getTextString(tvTelDetailInfo);
            CustomerCareVm vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmTelephoneNumber = vm.getTelephoneNumber();
                if (vmTelephoneNumber != null) {
                    vmTelephoneNumber.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same pattern, writing to vm.tolFreeNumber.
     */
    private InverseBindingListener tvTollFreeNumberDetailINfoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.tolFreeNumber
            String callbackArg = TextViewBindingAdapter.getTextString(tvTollFreeNumberDetailINfo);
            CustomerCareVm vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmTolFreeNumber = vm.getTolFreeNumber();
                if (vmTolFreeNumber != null) {
                    vmTolFreeNumber.setValue(callbackArg);
                }
            }
        }
    };

    public FragmentCustomerCareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array of 18 covers slots 0 to 17, the highest being 17 for the social container in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerCareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of LiveData slots that onFieldChange handles. Each argument picks
        // its view by slot; for example, tvEmailDetailInfo comes from bindings[6] and wrap from
        // bindings[9].
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag this view carried once it has been mapped, so later code can use the tag
        // freely.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvEmailDetailInfo.setTag(null);
        this.tvSMsDetailInfo.setTag(null);
        this.tvTelDetailInfo.setTag(null);
        this.tvTollFreeNumberDetailINfo.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the text watchers are installed and every value is
        // read at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, and every mask tested in executeBindings includes it, so the
                // next pass refreshes every view. It also replaces any pending bits, which is
                // harmless because all blocks run anyway.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings to run on a later pass instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // vm is the only variable accepted; any other id leaves state untouched and returns false.
        if (BR.vm == variableId) {
            setVm((com.dalbetra.brarilia.android.info.customercare.CustomerCareVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.dalbetra.brarilia.android.info.customercare.CustomerCareVm Vm) {
        // The field is stored before the dirty bit is set, so a rebind triggered by these lines
        // already sees the new view-model.
        this.mVm = Vm;
        synchronized(this) {
            // 0x100 is flag 8, and every per-field mask (0x301 through 0x380) includes it. A new
            // view-model therefore re-reads and re-registers all eight LiveData on the next pass.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of the vm property itself, apart from the view refresh that
        // requestRebind schedules.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // and slot n sets dirty bit 1 << n. For example, slot 4 (vm.sms) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEmailAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmEmailAddressVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmTelephoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmTolFreeNumberVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmSms((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmTelephoneNumberVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmTolFreeNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmSmsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEmailAddress(androidx.lifecycle.MutableLiveData<java.lang.String> VmEmailAddress, int fieldId) {
        // Only a BR._all notification marks the field dirty. A true result tells ViewDataBinding
        // that a rebind is needed, and a false one lets it ignore the change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmailAddressVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEmailAddressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTelephoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VmTelephoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTolFreeNumberVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmTolFreeNumberVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSms(androidx.lifecycle.MutableLiveData<java.lang.String> VmSms, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTelephoneNumberVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmTelephoneNumberVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTolFreeNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VmTolFreeNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSmsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSmsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and clears them under the same lock, so a change that arrives while
        // binding sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerCareVm vmObject = mVm;
        MutableLiveData<String> vmEmailAddress = null;
        String vmEmailAddressGetValue = null;
        MutableLiveData<Boolean> vmEmailAddressVisible = null;
        boolean vmEmailAddressVisibleSafeUnbox = false;
        int vmEmailAddressVisibleViewVISIBLEViewGONE = 0;
        MutableLiveData<String> vmTelephoneNumber = null;
        String vmTelephoneNumberGetValue = null;
        MutableLiveData<Boolean> vmTolFreeNumberVisible = null;
        boolean vmTolFreeNumberVisibleSafeUnbox = false;
        int vmTolFreeNumberVisibleViewVISIBLEViewGONE = 0;
        MutableLiveData<String> vmSms = null;
        String vmSmsGetValue = null;
        MutableLiveData<Boolean> vmTelephoneNumberVisible = null;
        boolean vmTelephoneNumberVisibleSafeUnbox = false;
        int vmTelephoneNumberVisibleViewVISIBLEViewGONE = 0;
        MutableLiveData<String> vmTolFreeNumber = null;
        String vmTolFreeNumberGetValue = null;
        MutableLiveData<Boolean> vmSmsVisible = null;
        boolean vmSmsVisibleSafeUnbox = false;
        int vmSmsVisibleViewVISIBLEViewGONE = 0;

        // 0x3ff is bits 0 to 9: the eight LiveData, vm and invalidateAll. Bits 10 to 17 alone do
        // nothing here.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x301 is the emailAddress bit, the vm bit and the invalidateAll bit. So a new vm
            // (0x100) or a new email value (0x1) re-reads the email, while a change to only vm.sms
            // (0x10) skips this block.
            if ((dirtyFlags & 0x301L) != 0) {
                if (vmObject != null) {
                    // read vm.emailAddress
                    vmEmailAddress = vmObject.getEmailAddress();
                }
                // Points slot 0 at the current LiveData, or at nothing when vm or its getter gives
                // null, so later value changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, vmEmailAddress);

                // With a null LiveData the text stays null, and the text view is set from that
                // null.
                if (vmEmailAddress != null) {
                    // read vm.emailAddress.getValue()
                    vmEmailAddressGetValue = vmEmailAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (vmObject != null) {
                    // read vm.emailAddressVisible
                    vmEmailAddressVisible = vmObject.getEmailAddressVisible();
                }
                updateLiveDataRegistration(1, vmEmailAddressVisible);

                // read ViewDataBinding.safeUnbox(vm.emailAddressVisible.getValue())
                vmEmailAddressVisibleSafeUnbox = ViewDataBinding.safeUnbox(vmEmailAddressVisible != null ? vmEmailAddressVisible.getValue() : null);
                if(vmEmailAddressVisibleSafeUnbox) {
                        // Bits 11 and 10 note which branch was taken, as listed in the flag
                        // mapping below. Only the local copy is changed, not mDirtyFlags.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read ViewDataBinding.safeUnbox(vm.emailAddressVisible.getValue()) ? View.VISIBLE : View.GONE
                vmEmailAddressVisibleViewVISIBLEViewGONE = ((vmEmailAddressVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (vmObject != null) {
                    // read vm.telephoneNumber
                    vmTelephoneNumber = vmObject.getTelephoneNumber();
                }
                // Slot 2 matches onFieldChange case 2 and dirty bit 0x4.
                updateLiveDataRegistration(2, vmTelephoneNumber);

                if (vmTelephoneNumber != null) {
                    // read vm.telephoneNumber.getValue()
                    vmTelephoneNumberGetValue = vmTelephoneNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (vmObject != null) {
                    // read vm.tolFreeNumberVisible
                    vmTolFreeNumberVisible = vmObject.getTolFreeNumberVisible();
                }
                // Slot 3 matches case 3 and bit 0x8, which drives the visibility of mboundView1.
                updateLiveDataRegistration(3, vmTolFreeNumberVisible);

                // read ViewDataBinding.safeUnbox(vm.tolFreeNumberVisible.getValue())
                vmTolFreeNumberVisibleSafeUnbox = ViewDataBinding.safeUnbox(vmTolFreeNumberVisible != null ? vmTolFreeNumberVisible.getValue() : null);
                if(vmTolFreeNumberVisibleSafeUnbox) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }

                // read ViewDataBinding.safeUnbox(vm.tolFreeNumberVisible.getValue()) ? View.VISIBLE : View.GONE
                vmTolFreeNumberVisibleViewVISIBLEViewGONE = ((vmTolFreeNumberVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (vmObject != null) {
                    // read vm.sms
                    vmSms = vmObject.getSms();
                }
                // Slot 4 matches case 4 and bit 0x10.
                updateLiveDataRegistration(4, vmSms);

                if (vmSms != null) {
                    // read vm.sms.getValue()
                    vmSmsGetValue = vmSms.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (vmObject != null) {
                    // read vm.telephoneNumberVisible
                    vmTelephoneNumberVisible = vmObject.getTelephoneNumberVisible();
                }
                // Slot 5 matches case 5 and bit 0x20, which drives the visibility of mboundView3.
                updateLiveDataRegistration(5, vmTelephoneNumberVisible);

                // read ViewDataBinding.safeUnbox(vm.telephoneNumberVisible.getValue())
                vmTelephoneNumberVisibleSafeUnbox = ViewDataBinding.safeUnbox(vmTelephoneNumberVisible != null ? vmTelephoneNumberVisible.getValue() : null);
                if(vmTelephoneNumberVisibleSafeUnbox) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                // read ViewDataBinding.safeUnbox(vm.telephoneNumberVisible.getValue()) ? View.VISIBLE : View.GONE
                vmTelephoneNumberVisibleViewVISIBLEViewGONE = ((vmTelephoneNumberVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (vmObject != null) {
                    // read vm.tolFreeNumber
                    vmTolFreeNumber = vmObject.getTolFreeNumber();
                }
                // Slot 6 matches case 6 and bit 0x40.
                updateLiveDataRegistration(6, vmTolFreeNumber);

                if (vmTolFreeNumber != null) {
                    // read vm.tolFreeNumber.getValue()
                    vmTolFreeNumberGetValue = vmTolFreeNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (vmObject != null) {
                    // read vm.smsVisible
                    vmSmsVisible = vmObject.getSmsVisible();
                }
                // Slot 7 matches case 7 and bit 0x80, which drives the visibility of mboundView7.
                updateLiveDataRegistration(7, vmSmsVisible);

                // read ViewDataBinding.safeUnbox(vm.smsVisible.getValue())
                vmSmsVisibleSafeUnbox = ViewDataBinding.safeUnbox(vmSmsVisible != null ? vmSmsVisible.getValue() : null);
                if(vmSmsVisibleSafeUnbox) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }

                // read ViewDataBinding.safeUnbox(vm.smsVisible.getValue()) ? View.VISIBLE : View.GONE
                vmSmsVisibleViewVISIBLEViewGONE = ((vmSmsVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The view updates below reuse the same masks as the reads above, so a view is written
        // only when its value was just computed. Skipped reads leave the defaults unused.
        if ((dirtyFlags & 0x308L) != 0) {
            // The toll-free row's visibility follows vm.tolFreeNumberVisible.
            this.mboundView1.setVisibility(vmTolFreeNumberVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // The telephone row's visibility follows vm.telephoneNumberVisible.
            this.mboundView3.setVisibility(vmTelephoneNumberVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The email row's visibility follows vm.emailAddressVisible.
            this.mboundView5.setVisibility(vmEmailAddressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The SMS row's visibility follows vm.smsVisible.
            this.mboundView7.setVisibility(vmSmsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.tvEmailDetailInfo, vmEmailAddressGetValue);
        }
        // Watchers are attached only on a pass that includes the invalidateAll bit, such as the
        // first bind from the constructor. setVm alone does not reattach them.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.tvEmailDetailInfo, null, null, null, tvEmailDetailInfoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvSMsDetailInfo, null, null, null, tvSMsDetailInfoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvTelDetailInfo, null, null, null, tvTelDetailInfoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvTollFreeNumberDetailINfo, null, null, null, tvTollFreeNumberDetailINfoandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.tvSMsDetailInfo, vmSmsGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.tvTelDetailInfo, vmTelephoneNumberGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.tvTollFreeNumberDetailINfo, vmTolFreeNumberGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.emailAddress
        flag 1 (0x2L): vm.emailAddressVisible
        flag 2 (0x4L): vm.telephoneNumber
        flag 3 (0x8L): vm.tolFreeNumberVisible
        flag 4 (0x10L): vm.sms
        flag 5 (0x20L): vm.telephoneNumberVisible
        flag 6 (0x40L): vm.tolFreeNumber
        flag 7 (0x80L): vm.smsVisible
        flag 8 (0x100L): vm
        flag 9 (0x200L): invalidateAll()
        flag 10 (0x400L): vm.emailAddressVisible.getValue() is false
        flag 11 (0x800L): vm.emailAddressVisible.getValue() is true
        flag 12 (0x1000L): vm.telephoneNumberVisible.getValue() is false
        flag 13 (0x2000L): vm.telephoneNumberVisible.getValue() is true
        flag 14 (0x4000L): vm.smsVisible.getValue() is false
        flag 15 (0x8000L): vm.smsVisible.getValue() is true
        flag 16 (0x10000L): vm.tolFreeNumberVisible.getValue() is false
        flag 17 (0x20000L): vm.tolFreeNumberVisible.getValue() is true
    flag mapping end*/
}
