/*
 * Pushes the first and middle name LiveData of a CustomerRegistrationVm into two text inputs, one
 * way only, and drives an included divider layout. Bits 0x1 and 0x2 mark the two LiveData as
 * changed, 0x4 a new view model and 0x8 a full refresh. executeBindings snapshots and clears these
 * bits, re-reads what changed, then runs the divider's bindings. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also forward to dividerBinding,
 * so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.databinding.ViewDividerBinding;
import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class CustomerRegistrationBinding2 extends CustomerRegistrationDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // In the 13-entry table, the view at index 1 (containerLayout) includes view_divider,
        // whose binding lands at index 4 of the bindings array.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"view_divider"}, new int[]{4}, new int[]{com.dalbetra.banksmart.android.core.R.layout.view_divider});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids for views found without binding tags, at indexes 5 to 12.
        sparseIntArray.put(R.id.headerImage, 5);
        sViewsWithIds.put(R.id.headerTitle, 6);
        sViewsWithIds.put(R.id.headerSubtitle, 7);
        sViewsWithIds.put(R.id.primaryButton, 8);
        sViewsWithIds.put(R.id.secondaryButton, 9);
        sViewsWithIds.put(R.id.contentLayout, 10);
        sViewsWithIds.put(R.id.footerImage, 11);
        sViewsWithIds.put(R.id.footerLayout, 12);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1;

    /**
     * Binding of the included divider; this binding forwards invalidation, pending checks,
     * lifecycle owner and execution to it.
     */
    private final ViewDividerBinding dividerBinding;
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public CustomerRegistrationBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CustomerRegistrationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the LiveData slot count: slot 0 is first name, slot 1 middle name.
        super(bindingComponent, root, 2,(com.google.android.material.button.MaterialButton) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        this.middleNameInput.setTag(null);
        this.firstNameInput.setTag(null);
        // The container is kept here rather than in the base class; it is the view at index 1 that
        // includes the divider.
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.dividerBinding = (ViewDividerBinding) bindings[4];
        // Marks the divider as contained in this binding.
        setContainedBinding(this.dividerBinding);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches both masks 0xd and 0xe, so a full refresh re-reads both names.
                mDirtyFlags = 0x8L;
        }
        dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the divider also counts as pending.
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((CustomerRegistrationVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CustomerRegistrationVm Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model re-reads both names.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included divider the same lifecycle owner as this binding.
        dividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is first name, slot 1 middle name; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFirstName((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVmMiddleName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFirstName(MutableLiveData<String> VmFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMiddleName(MutableLiveData<String> VmMiddleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> vmFirstName = null;
        LiveData<String> vmMiddleName = null;
        java.lang.String vmFirstNameGet = null;
        java.lang.String vmMiddleNameGet = null;
        CustomerRegistrationVm vm = this.vm;


        // 0xd = 0x8 | 0x4 | 0x1, so first name is re-read on a full refresh, a new view model or
        // its own change. Flags of just 0x2 (middle name changed) skip this block.
        if ((dirtyFlags & 0xdL) != 0) {


                if (vm != null) {
                    // read vm.firstName
                    vmFirstName = vm.getFirstName();
                }
                updateLiveDataRegistration(0, vmFirstName);


                if (vmFirstName != null) {
                    // read vm.firstName.get()
                    vmFirstNameGet = vmFirstName.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (vm != null) {
                    // read vm.middleName
                    vmMiddleName = vm.getMiddleName();
                }
                updateLiveDataRegistration(1, vmMiddleName);


                if (vmMiddleName != null) {
                    // read vm.middleName.get()
                    vmMiddleNameGet = vmMiddleName.getValue();
                }
        }
        // Both values are read before any view is written. With no view model, both inputs receive
        // null.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.middleNameInput, vmMiddleNameGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.firstNameInput, vmFirstNameGet);
        }
        // Runs the divider's pending bindings after this layout's own inputs are set.
        executeBindingsOn(dividerBinding);
    }
}
