/*
 * Binds the CRN entry screen to an ApplicableShareVm, keeping the enterCrnNumInfoTv text and the
 * view model's enterCRNNumInfo LiveData in step both ways. setVm and LiveData changes only set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots those bits, re-reads
 * the LiveData from the current vm, re-registers it as observed slot 0 and writes its value into
 * the view. On a full rebind it also attaches a text watcher whose inverse listener copies user
 * edits back into the LiveData, and every access to mDirtyFlags happens under synchronized(this).
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.BR;
import com.dalbetra.brarilia.android.asba.R;

public class FragmentEnterCrnNumberBindingImpl extends FragmentEnterCrnNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a layout view id to its slot in the bindings array built by mapBindings;
        // slots 0 and 1 (the scroll view and the info text view) are not listed, and the
        // constructor clears their tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enter_crn_num_info_container, 2);
        sViewsWithIds.put(R.id.view_divider, 3);
        sViewsWithIds.put(R.id.label_crn_num_tv, 4);
        sViewsWithIds.put(R.id.enter_crn_num_til, 5);
        sViewsWithIds.put(R.id.enter_crn_num_edittext, 6);
        sViewsWithIds.put(R.id.btnContinue, 7);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener enterCrnNumInfoTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.enterCRNNumInfo
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(enterCrnNumInfoTv);
            // localize variables for thread safety
            // vm.enterCRNNumInfo
            androidx.lifecycle.MutableLiveData<java.lang.String> vmEnterCRNNumInfo = null;
            // vm
            com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm = mVm;
            // vm.enterCRNNumInfo != null
            boolean vmEnterCRNNumInfoJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vmEnterCRNNumInfo = vm.getEnterCRNNumInfo();

                vmEnterCRNNumInfoJavaLangObjectNull = (vmEnterCRNNumInfo) != (null);
                if (vmEnterCRNNumInfoJavaLangObjectNull) {




                    vmEnterCRNNumInfo.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // invalidate flag
    private long mDirtyFlags = -1L;
    public FragmentEnterCrnNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 through 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEnterCrnNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, the LiveData registered as slot 0 in
        // executeBindings; the casts are positional and must follow the base constructor's
        // parameter order.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[3]
            );
        this.enterCrnNumInfoTv.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone is enough: it lies inside every mask in
                // executeBindings, e.g. 0x4 & 0x7 = 4 sets the text and 0x4 & 0x4 attaches the
                // watcher.
                mDirtyFlags = 0x4L;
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
            // Flag 0x2 makes executeBindings fetch enterCRNNumInfo from the new vm (0x2 & 0x7 =
            // 2), so the old LiveData's observer is replaced.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot filled by updateLiveDataRegistration(0, ...) in
        // executeBindings; unknown slots return false so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEnterCRNNumInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEnterCRNNumInfo(androidx.lifecycle.MutableLiveData<java.lang.String> VmEnterCRNNumInfo, int fieldId) {
        // Only a BR._all notification marks flag 0x1 and returns true; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change arriving while bindings
        // run sets fresh bits for a later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmEnterCRNNumInfoJavaLangObjectNullVmEnterCRNNumInfoGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEnterCRNNumInfo = null;
        com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.enterCRNNumInfo
                    vmEnterCRNNumInfo = vm.getEnterCRNNumInfo();
                }
                // Registering null when vm or its LiveData is null drops the previous observer, so
                // an old view model no longer triggers rebinds.
                updateLiveDataRegistration(0, vmEnterCRNNumInfo);


                if (vmEnterCRNNumInfo != null) {
                    // read vm.enterCRNNumInfo.getValue()
                    vmEnterCRNNumInfoJavaLangObjectNullVmEnterCRNNumInfoGetValue = vmEnterCRNNumInfo.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enterCrnNumInfoTv, vmEnterCRNNumInfoJavaLangObjectNullVmEnterCRNNumInfoGetValue);
        }
        // Only invalidateAll sets 0x4, so the watcher is attached on a full rebind and not on each
        // vm or value change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.enterCrnNumInfoTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, enterCrnNumInfoTvandroidTextAttrChanged);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.enterCRNNumInfo
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
