/*
 * Two-way binds the mobile-number input to the mobile-number LiveData of CustomerRegistrationVm.
 * executeBindings fetches the LiveData from the vm and registers it in observer slot 0. It then
 * writes the value into the EditText and installs the text watcher after a full invalidation. The
 * watcher fires the inverse listener, which writes typed text back into the LiveData. Dirty bits:
 * 1 means the LiveData changed, 2 the vm was replaced, and 4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout;
import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm;
import com.google.android.material.button.MaterialButton;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

//CHECKSTYLE:OFF
public class FragmentRegistrationSetupMobileBinding extends CustomerRegistrationFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached only by id take slots 2 to 8. Slot 0 is the root scroll view and slot 1
        // the mobile-number input.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mobileImage, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.mobileNumberLayout, 5);
        sViewsWithIds.put(R.id.primaryButton, 6);
        sViewsWithIds.put(R.id.firstContainer, 7);
        sViewsWithIds.put(R.id.secondContainer, 8);
    }

    /**
     * Reads the inherited vm field at call time and calls getMobileNumber on each edit. If either
     * is null, the typed text is discarded.
     */
    private InverseBindingListener mobileNumberCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mobileNumber.getValue()
            String mobileNumberGetValue = TextViewBindingAdapter.getTextString(mobileNumberInput);
            // vm
            CustomerRegistrationVm vm = FragmentRegistrationSetupMobileBinding.this.vm;
            // vm != null
            boolean vmMobileNumberJavaLangObjectNull = (vm) != (null);
            // vm.mobileNumber
            MutableLiveData<String> vmMobileNumber = null;
            // vm.mobileNumber != null
            boolean vmMobileNumberJavaLangObjectNull1 = false;
            if (vmMobileNumberJavaLangObjectNull) {
                vmMobileNumber = vm.getMobileNumber();

                vmMobileNumberJavaLangObjectNull1 = (vmMobileNumber) != (null);
                if (vmMobileNumberJavaLangObjectNull1) {


                    // The LiveData observer then sets bit 1 and rebinds. setText skips writing
                    // text that already matches, so typing is not disturbed.
                    vmMobileNumber.setValue(((String) (mobileNumberGetValue)));
                }
            }
        }
    };
    /**
     * Every bit starts set until the constructor's invalidateAll replaces the flags with 4.
     */
    private long mDirtyFlags = -1L;

    public FragmentRegistrationSetupMobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, indexes 0 to 8, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentRegistrationSetupMobileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, for the mobile-number LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (MaterialButton) bindings[6]
                , (EditText) bindings[1]
                , (NoChangingBackgroundTextInputLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (ScrollView) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears the tags that mapBindings used to find these views.
        this.mobileNumberInput.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone drives the watcher installation and is also covered by the 0x7 read
            // mask.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id returns false.
        if (BR.vm == variableId) {
            setVm((CustomerRegistrationVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable CustomerRegistrationVm vm) {
        // Assigned before bit 2 is set, so the next pass reads the new vm.
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the mobile-number LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeVmMobileNumber((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmMobileNumber(MutableLiveData<String> VmMobileNumber, int fieldId) {
        // LiveData changes arrive as BR._all. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so changes made during the pass leave new bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmMobileNumberGetValue = null;
        MutableLiveData<String> vmMobileNumber = null;
        CustomerRegistrationVm vm = this.vm;

        // 0x7 covers all three bits, so even a value-only change (flags 1) calls getMobileNumber
        // again and re-registers the result.
        if ((dirtyFlags & 0x7L) != 0) {


            if (vm != null) {
                // read vm.mobileNumber
                vmMobileNumber = vm.getMobileNumber();
            }
            // Called even with null, so a previous LiveData stops being observed when the vm is
            // null or returns another instance.
            updateLiveDataRegistration(0, vmMobileNumber);


            if (vmMobileNumber != null) {
                // read vm.mobileNumber.getValue()
                vmMobileNumberGetValue = vmMobileNumber.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Same 0x7 mask as the read block. The text is refreshed whenever anything is dirty,
            // and null is passed when no value could be read.
            TextViewBindingAdapter.setText(this.mobileNumberInput, vmMobileNumberGetValue);
        }
        // Only a full invalidation sets bit 4, so the watcher is not reinstalled on each value or
        // vm change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mobileNumberInput, null, null, null, mobileNumberCallback);
        }
    }
}
//CHECKSTYLE:ON
