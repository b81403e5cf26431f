/*
 * Two-way binds an OTP entry view to the view model's token LiveData. executeBindings reads
 * vm.token, registers it in observer slot 0 and pushes its value into the view. On a full rebind
 * it also installs a text watcher whose listener writes edited text back into that same LiveData.
 * setVm and token changes only set dirty bits; the view work happens on the next execution. The
 * root and the OTP view are located through tags that the constructor then clears, and eight more
 * views are located by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm;

import adapters.BindingAdapters;
import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class CustomerRegistrationBinding3 extends CustomerRegistrationOtpBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its index in the ten-slot array. Slot 0 (the scroll root) and slot
        // 1 (the OTP view) are not listed here.
        sViewsWithIds.put(R.id.logoImage, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.otpContainer, 5);
        sViewsWithIds.put(R.id.messageText, 6);
        sViewsWithIds.put(R.id.nextButton, 7);
        sViewsWithIds.put(R.id.backButton, 8);
        sViewsWithIds.put(R.id.submitButton, 9);
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener tokenListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.token.getValue()
            String tokenValue = BindingAdapters.getTextValue(otpView);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.token
            androidx.lifecycle.MutableLiveData<java.lang.String> vmToken = null;
            // vm
            CustomerRegistrationVm vm = CustomerRegistrationBinding3.this.vm;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // vm.token != null
            boolean vmTokenJavaLangObjectNull1 = false;
            if (vmJavaLangObjectNull) {

                // The view model is read at edit time rather than cached, so edits reach whatever
                // view model setVm last assigned.
                vmToken = vm.getToken();

                vmTokenJavaLangObjectNull1 = (vmToken) != (null);
                if (vmTokenJavaLangObjectNull1) {




                    vmToken.setValue(((java.lang.String) (tokenValue)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 means the token changed, 0x2 means vm was replaced, 0x4 means a full rebind. The
     * field starts as all ones.
     */
    private long mDirtyFlags = -1L;

    public CustomerRegistrationBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the OTP view and the eight views mapped by id.
        this(bindingComponent, root
                , mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CustomerRegistrationBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings
    ) {
        // One local field, the token LiveData in slot 0. The views are passed in the order the
        // base constructor takes them.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.Button) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (com.dalbetra.banksmart.android.core.pinview.OtpView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // Removes the tags that mapBindings used to locate these two views.
        this.otpView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Forces a first full pass, which sets the initial text and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone stands for everything, because every mask executeBindings tests contains
            // 0x4.
            mDirtyFlags = 0x4L;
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
        if (BR.vm == variableId) {
            setVm((com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm Vm) {
        this.vm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the token LiveData that executeBindings registered.
                return onChangeVmToken(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeVmToken(androidx.lifecycle.MutableLiveData<java.lang.String> VmToken, int fieldId) {
        // Only the field id BR.all sets bit 0 and returns true; any other id returns false and
        // causes no rebind.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive while the
            // views are updated set new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field references
        androidx.lifecycle.MutableLiveData<java.lang.String> vmToken = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        java.lang.String vmTokenGetValue = null;
        // vm
        CustomerRegistrationVm vm = this.vm;

        // vm.token != null
        boolean vmTokenJavaLangObjectNull = false;


        // 0x7 covers the token, vm and full-rebind bits; any one of them means the token must be
        // read again.
        if ((dirtyFlags & 0x7L) != 0) {





                // read vm != null
                vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                    // read vm.token
                    vmToken = vm.getToken();
            }
            // Re-registering slot 0 on every pass, even with null, moves the observer to the
            // current LiveData. A token from an older view model then stops triggering rebinds.
            updateLiveDataRegistration(0, vmToken);

                // read vm.token != null
                vmTokenJavaLangObjectNull = (vmToken) != (null);
            if (vmTokenJavaLangObjectNull) {


                    // read vm.token.getValue()
                    vmTokenGetValue = vmToken.getValue();
            }
        }


        if ((dirtyFlags & 0x7L) != 0) {

            // When vm or its token is null, vmTokenGetValue stays null and is passed to the view
            // as is.
            BindingAdapters.setTextValue(this.otpView, vmTokenGetValue);
        }
        // Runs only on the full-rebind bit, so the watcher is attached once per invalidation
        // rather than on each token change.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setTextWatcher(this.otpView, null, null, null, tokenListener);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.token
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
