/*
 * Two-way binds the account-number and ATM-number inputs to LiveData fields on ActivationVmV6.
 * executeBindings reads each LiveData value into its EditText. It also registers the LiveData in
 * observer slots 0 and 1, and installs text watchers once after a full invalidation. When the user
 * types, the watchers fire the inverse listeners, which write the text back into the LiveData. The
 * observer then marks the matching bit and a new pass runs. Dirty bits: 1 means the account number
 * changed, 2 the ATM number changed, 4 the vm was replaced, and 8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dalbetra.brarilia.android.activation.ActivationVmV6;
import com.google.android.material.button.MaterialButton;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

//CHECKSTYLE:OFF
public class FragmentActivationAccountDetailsBinding extends ActivationBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached only by id take slots 3 to 11. Slots 0 to 2 are the root scroll view and
        // the two inputs, which carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountImage, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.firstLabel, 6);
        sViewsWithIds.put(R.id.accountNumberLayout, 7);
        sViewsWithIds.put(R.id.secondLabel, 8);
        sViewsWithIds.put(R.id.atmNumberLayout, 9);
        sViewsWithIds.put(R.id.secondaryButton, 10);
        sViewsWithIds.put(R.id.primaryButton, 11);
    }

    /**
     * Reads inputFieldOne's text and stores it in vm.accountNumber. mVm is read at call time, so a
     * later setVm is followed. If the vm or its LiveData is null, the typed text is discarded.
     */
    private InverseBindingListener accountNumberCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.accountNumber.getValue()
            String accountNumberGetValue = TextViewBindingAdapter.getTextString(inputFieldOne);
            // vm
            ActivationVmV6 vm = FragmentActivationAccountDetailsBinding.this.mVm;
            // vm != null
            boolean vmAccountNumberJavaLangObjectNull = (vm) != (null);
            // vm.accountNumber
            MutableLiveData<String> vmAccountNumber = null;
            // vm.accountNumber != null
            boolean vmAccountNumberJavaLangObjectNull1 = false;
            if (vmAccountNumberJavaLangObjectNull) {
                vmAccountNumber = vm.accountNumber;

                vmAccountNumberJavaLangObjectNull1 = (vmAccountNumber) != (null);
                if (vmAccountNumberJavaLangObjectNull1) {


                    // setValue makes the observer set bit 1 and request a rebind. That pass writes
                    // the same text back through TextViewBindingAdapter.setText, which skips the
                    // write when the text already matches, so the cursor is kept.
                    vmAccountNumber.setValue(((String) (accountNumberGetValue)));
                }
            }
        }
    };
    /**
     * Same path as the account-number listener, but for inputFieldTwo and vm.atmNumber.
     */
    private InverseBindingListener atmNumberCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.atmNumber.getValue()
            String atmNumberGetValue = TextViewBindingAdapter.getTextString(inputFieldTwo);
            // vm
            ActivationVmV6 vm = FragmentActivationAccountDetailsBinding.this.mVm;
            // vm != null
            boolean vmAtmNumberJavaLangObjectNull = (vm) != (null);
            // vm.atmNumber
            MutableLiveData<String> vmAtmNumber = null;
            // vm.atmNumber != null
            boolean vmAtmNumberJavaLangObjectNull1 = false;
            if (vmAtmNumberJavaLangObjectNull) {
                vmAtmNumber = vm.atmNumber;

                vmAtmNumberJavaLangObjectNull1 = (vmAtmNumber) != (null);
                if (vmAtmNumberJavaLangObjectNull1) {


                    vmAtmNumber.setValue(((String) (atmNumberGetValue)));
                }
            }
        }
    };
    /**
     * Every bit starts set until the constructor's invalidateAll replaces the flags with 8.
     */
    private long mDirtyFlags = -1L;

    public FragmentActivationAccountDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, indexes 0 to 11, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentActivationAccountDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots, one for each LiveData field registered in executeBindings.
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[10]
                , (MaterialButton) bindings[11]
                , (EditText) bindings[1]
                , (NoChangingBackgroundTextInputLayout) bindings[7]
                , (EditText) bindings[2]
                , (NoChangingBackgroundTextInputLayout) bindings[9]
                , (ImageView) bindings[3]
                , (ScrollView) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to find these views, so they no longer hold
        // binding markers.
        this.inputFieldOne.setTag(null);
        this.inputFieldTwo.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both of executeBindings' read masks, 0xd and 0xe, and it also triggers
            // the watcher installation. So a full invalidation refreshes everything.
            mDirtyFlags = 8L;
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
        // Only BR.vm is accepted. Any other id returns false and nothing is stored.
        if (BR.vm == variableId) {
            setVm((ActivationVmV6) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ActivationVmV6 vm) {
        // The field is assigned before bit 4 is set. Bit 4 is in both 0xd and 0xe, so the next
        // pass re-reads both LiveData fields from the new vm.
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Tells any binding that observes this one that vm changed, before scheduling its own
        // rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is accountNumber and slot 1 is atmNumber, matching the updateLiveDataRegistration
        // calls.
        switch (localFieldId) {
            case 0:
                return onChangeVmAccountNumber((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeVmAtmNumber((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmAccountNumber(MutableLiveData<String> VmAccountNumber, int fieldId) {
        // LiveData changes arrive as BR._all. Any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmAtmNumber(MutableLiveData<String> VmAtmNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change made during this pass sets fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmAccountNumberGetValue = null;
        String vmAtmNumberGetValue = null;
        MutableLiveData<String> vmAccountNumber = null;
        ActivationVmV6 vm = this.mVm;
        MutableLiveData<String> vmAtmNumber = null;

        // 0xf covers all four bits, so the read block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 1, 4 and 8 combined. For example, setVm leaves flags 4, and 4 & 0xd is 4, so
            // the account number is re-read. A change to only the ATM number, flags 2, gives 2 &
            // 0xd, which is 0, so it is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.accountNumber
                    vmAccountNumber = vm.accountNumber;
                }
                // Called even with null, so the observer on an old LiveData is removed when the vm
                // or its field becomes null or changes.
                updateLiveDataRegistration(0, vmAccountNumber);


                if (vmAccountNumber != null) {
                    // read vm.accountNumber.getValue()
                    vmAccountNumberGetValue = vmAccountNumber.getValue();
                }
            }
            // 0xe is 2, 4 and 8 combined: the ATM number changed, the vm was replaced, or a full
            // invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.atmNumber
                    vmAtmNumber = vm.atmNumber;
                }
                updateLiveDataRegistration(1, vmAtmNumber);


                if (vmAtmNumber != null) {
                    // read vm.atmNumber.getValue()
                    vmAtmNumberGetValue = vmAtmNumber.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The value is null when the vm, the LiveData or its value is null, and null is passed
            // on to setText as it is.
            TextViewBindingAdapter.setText(this.inputFieldOne, vmAccountNumberGetValue);
        }
        // Only bit 8 reaches this block, so the watchers are installed after construction and
        // after later full invalidations, not on every value change.
        if ((dirtyFlags & 0x8L) != 0) {

            // The before, on and after callbacks are null. Only the inverse listener is attached,
            // to carry edits back to the vm.
            TextViewBindingAdapter.setTextWatcher(this.inputFieldOne, null, null, null, accountNumberCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputFieldTwo, null, null, null, atmNumberCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.inputFieldTwo, vmAtmNumberGetValue);
        }
    }
}
//CHECKSTYLE:ON
