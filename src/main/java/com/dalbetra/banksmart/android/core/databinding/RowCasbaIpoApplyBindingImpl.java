/*
 * Keeps the views of an IPO apply row in step with a RowCasbaIpoDetailVm: six LiveData fields of
 * the view model (end date, start date, company name, price per unit, share type and the apply
 * flag) are observed, and each change sets one bit in mDirtyFlags. setVm sets the view-model bit
 * and requests a rebind, and executeBindings later takes and clears the bits under the lock,
 * re-reads only the LiveData whose own bit, the view-model bit or the all-views bit is set,
 * re-registers their observers and writes texts and visibilities. The price view is two-way: edits
 * in tvPrice are pushed back into vm.pricePerUnit by an inverse listener installed on the full
 * bind.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.BR;
import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.vm.casbaipo.RowCasbaIpoDetailVm;

public class RowCasbaIpoApplyBindingImpl extends RowCasbaIpoApplyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the two views that carry an id but no expression their slots 8 and 9 in the
        // bindings array; slots 0 to 7 are found by their binding tags, which the constructor
        // later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llIpoDetail, 8);
        sViewsWithIds.put(R.id.tvIPO, 9);
    }
    // views
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * mboundView4 shows vm.startDate and mboundView5 shows vm.endDate; having no id, they are
     * reachable only through these private fields.
     */
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvPriceAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.pricePerUnit.getValue()
            //         is vm.pricePerUnit.setValue((String) callbackArg_0)
            java.lang.String tvPriceText = TextViewBindingAdapter.getTextString(tvPrice);
            // mVm is read at the moment of the edit, so text typed while no view model is set, or
            // while pricePerUnit is null, is dropped.
            RowCasbaIpoDetailVm vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.String> vmPricePerUnit = vm.pricePerUnit;
                if (vmPricePerUnit != null) {
                    // This fires the observer in slot 3, which sets flag 0x8 and leads to a rebind
                    // writing the same text back, which TextViewBindingAdapter.setText skips when
                    // the text is unchanged.
                    vmPricePerUnit.setValue(tvPriceText);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers


    public RowCasbaIpoApplyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array: tagged slots 0 to 7 plus id slots 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowCasbaIpoApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData slots, matching localFieldId 0 to 5 in
        // onFieldChange. Array slots map to fields as 7 btnIpoApply, 0 cvIpo, 8 llIpoDetail, 1
        // tvCompanyName, 9 tvIPO, 3 tvPrice, 2 tvShareType, 6 viewIpo.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Clearing the binding tags frees setTag for other use; setRootTag then tags the root with
        // this binding so bind can find it again.
        this.btnIpoApply.setTag(null);
        this.cvIpo.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvShareType.setTag(null);
        this.viewIpo.setTag(null);
        setRootTag(root);
        // Starts with every expression dirty so the first executeBindings fills all views and
        // installs the price watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, the all-views bit; every mask in executeBindings includes it,
                // and it alone installs the tvPrice watcher.
                mDirtyFlags = 0x80L;
        }
        // The bindings run later, on the next frame or on executePendingBindings, not inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false and changes nothing, while a value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.dalbetra.banksmart.android.core.vm.casbaipo.RowCasbaIpoDetailVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(com.dalbetra.banksmart.android.core.vm.casbaipo.RowCasbaIpoDetailVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is in every read mask, so all six LiveData are read again and re-registered,
            // which moves the observers from the old view model's fields to the new one's.
            mDirtyFlags |= 0x40L;
        }
        // Lets property-change callbacks registered on this binding learn that its vm changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so
        // these cases must match those calls: 0 endDate up to 5 applyButton.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEndDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmStartDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmCompanyName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmPricePerUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmShareType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmApplyButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeVmEndDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmEndDate, int fieldId) {
        // A LiveData change always arrives with fieldId BR._all; returning true makes the base
        // class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0x1 is tested only by the end-date read and the mboundView5 write.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCompanyName(androidx.lifecycle.MutableLiveData<java.lang.String> VmCompanyName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPricePerUnit(androidx.lifecycle.MutableLiveData<java.lang.String> VmPricePerUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShareType(androidx.lifecycle.MutableLiveData<java.lang.String> VmShareType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmApplyButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmApplyButton, int fieldId) {
        // Flag 0x20 alone passes only the 0xe0 mask, so an apply-flag change updates visibility
        // without re-reading any text.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmEndDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEndDate = null;
        java.lang.String vmStartDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStartDate = null;
        java.lang.String vmCompanyNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCompanyName = null;
        java.lang.String vmPricePerUnitGetValue = null;
        java.lang.Boolean vmApplyButtonGetValue = null;
        // 0 equals View.VISIBLE, but the value is applied only when the 0xe0 block has computed
        // it.
        int vmApplyButtonViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmShareType = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPricePerUnit = null;
        com.dalbetra.banksmart.android.core.vm.casbaipo.RowCasbaIpoDetailVm vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmApplyButton = null;
        java.lang.String vmShareTypeGetValue = null;

        // 0xff covers flags 0 to 7; flags 8 and 9 are set only on the local copy below.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is one field's flag plus 0x40 and 0x80. E.g. an end-date change leaves
            // dirtyFlags 0x1: 0x1 & 0xc1 is non-zero but 0x1 & 0xc2 is 0, so only the end date is
            // re-read and only mboundView5 is written.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (vm != null) {
                        // read vm.endDate
                        vmEndDate = vm.endDate;
                    }
                    // Registration runs even with null, so a view model lacking endDate, or no
                    // view model, drops the observer left in slot 0.
                    updateLiveDataRegistration(0, vmEndDate);


                    // A null vm or LiveData leaves the value null, which setText shows as empty
                    // text.
                    if (vmEndDate != null) {
                        // read vm.endDate.getValue()
                        vmEndDateGetValue = vmEndDate.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (vm != null) {
                        // read vm.startDate
                        vmStartDate = vm.startDate;
                    }
                    updateLiveDataRegistration(1, vmStartDate);


                    if (vmStartDate != null) {
                        // read vm.startDate.getValue()
                        vmStartDateGetValue = vmStartDate.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (vm != null) {
                        // read vm.companyName
                        vmCompanyName = vm.companyName;
                    }
                    updateLiveDataRegistration(2, vmCompanyName);


                    if (vmCompanyName != null) {
                        // read vm.companyName.getValue()
                        vmCompanyNameGetValue = vmCompanyName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (vm != null) {
                        // read vm.pricePerUnit
                        vmPricePerUnit = vm.pricePerUnit;
                    }
                    updateLiveDataRegistration(3, vmPricePerUnit);


                    if (vmPricePerUnit != null) {
                        // read vm.pricePerUnit.getValue()
                        vmPricePerUnitGetValue = vmPricePerUnit.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (vm != null) {
                        // read vm.shareType
                        vmShareType = vm.shareType;
                    }
                    updateLiveDataRegistration(4, vmShareType);


                    if (vmShareType != null) {
                        // read vm.shareType.getValue()
                        vmShareTypeGetValue = vmShareType.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (vm != null) {
                        // read vm.applyButton
                        vmApplyButton = vm.applyButton;
                    }
                    updateLiveDataRegistration(5, vmApplyButton);


                    if (vmApplyButton != null) {
                        // read vm.applyButton.getValue()
                        vmApplyButtonGetValue = vmApplyButton.getValue();
                    }


                    // read safeUnbox(vm.applyButton.getValue())
                    boolean vmApplyButtonViewVISIBLEViewGONEApplyButtonGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(vmApplyButtonGetValue);
                // safeUnbox turns a null Boolean into false, so a missing vm, applyButton or value
                // hides the button.
                if((dirtyFlags & 0xe0L) != 0) {
                    if(vmApplyButtonViewVISIBLEViewGONEApplyButtonGetValueBoolean1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(vm.applyButton.getValue()) ? View.VISIBLE : View.GONE
                    vmApplyButtonViewVISIBLEViewGONE = ((vmApplyButtonViewVISIBLEViewGONEApplyButtonGetValueBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0xe0L) != 0) {

            // The button and viewIpo always share one visibility: VISIBLE when applyButton holds
            // true, otherwise GONE, which also frees their space.
            this.btnIpoApply.setVisibility(vmApplyButtonViewVISIBLEViewGONE);
            this.viewIpo.setVisibility(vmApplyButtonViewVISIBLEViewGONE);
        }
        // Each write uses the same mask as its read, so a view is only written with a value that
        // was read in this pass.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmStartDateGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmEndDateGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, vmCompanyNameGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, vmPricePerUnitGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Installed only under 0x80 and not on setVm, since the listener reads mVm at edit
            // time and so follows later view models by itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPriceAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareType, vmShareTypeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.endDate
        flag 1 (0x2L): vm.startDate
        flag 2 (0x4L): vm.companyName
        flag 3 (0x8L): vm.pricePerUnit
        flag 4 (0x10L): vm.shareType
        flag 5 (0x20L): vm.applyButton
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
        flag 8 (0x100L): safeUnbox(vm.applyButton.getValue()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): safeUnbox(vm.applyButton.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
