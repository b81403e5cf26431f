/*
 * Binds an activation form's four text inputs to the string LiveData fields of an ActivationVmV6
 * in both directions. Changes reach the binding as bits in mDirtyFlags. setVm and invalidateAll
 * set a bit and request a rebind, and the LiveData observers set one through onFieldChange.
 * executeBindings then takes and clears the bits under the instance lock, re-reads only the
 * affected fields and writes them into the inputs. User edits travel the other way through the
 * four InverseBindingListener fields, which write the typed text straight into the view model's
 * LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.brarilia.android.activation.ActivationVmV6;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class ActivationBinding2 extends ActivationDataBinding {
    // Two-way binding: pushes the edited text back into the view model
    private InverseBindingListener emailAddressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailAddress = TextViewBindingAdapter.getTextString(emailAddressInput);
            ActivationVmV6 vmV6 = vm;
            if (vmV6 != null) {
                MutableLiveData<String> emailAddress1 = vmV6.emailAddress;
                if (emailAddress1 != null) {
                    emailAddress1.setValue(emailAddress);
                }
            }
        }
    };
    /**
     * Same pattern as the email listener, copying firstNameInput into vm.firstName, whose observer
     * uses slot 2.
     */
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstName = TextViewBindingAdapter.getTextString(firstNameInput);
            ActivationVmV6 vmV6 = vm;
            if (vmV6 != null) {
                MutableLiveData<String> firstName1 = vmV6.firstName;
                if (firstName1 != null) {
                    firstName1.setValue(firstName);
                }
            }
        }
    };
    /**
     * Same pattern, copying lastNameInput into vm.lastName, whose observer uses slot 1.
     */
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastName = TextViewBindingAdapter.getTextString(lastNameInput);
            ActivationVmV6 vmV6 = vm;
            if (vmV6 != null) {
                MutableLiveData<String> lastName1 = vmV6.lastName;
                if (lastName1 != null) {
                    lastName1.setValue(lastName);
                }
            }
        }
    };
    /**
     * Same pattern, copying middleNameInput into vm.middleName, whose observer uses slot 3.
     */
    private InverseBindingListener middleNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String middleName = TextViewBindingAdapter.getTextString(middleNameInput);
            ActivationVmV6 vmV6 = vm;
            if (vmV6 != null) {
                MutableLiveData<String> middleName1 = vmV6.middleName;
                if (middleName1 != null) {
                    middleName1.setValue(middleName);
                }
            }
        }
    };

    /**
     * Bits of pending work. 0x1, 0x2, 0x4 and 0x8 mean the email, last, first and middle name
     * LiveData changed, 0x10 means a new view model and 0x20 a full refresh. The all-ones start
     * value is replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = ~0L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views located by id rather than by tag, each mapped to its index in the bindings array.
        // Indexes 0 to 4 are the tagged scroll view and four inputs, so the array has 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImage, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
        sViewsWithIds.put(R.id.firstNameLayout, 8);
        sViewsWithIds.put(R.id.middleNameLayout, 9);
        sViewsWithIds.put(R.id.lastNameLayout, 10);
        sViewsWithIds.put(R.id.emailAddressLayout, 11);
        sViewsWithIds.put(R.id.spinnerIcon, 12);
        sViewsWithIds.put(R.id.selectionSpinner, 13);
        sViewsWithIds.put(R.id.primaryButton, 14);
        sViewsWithIds.put(R.id.secondaryButton, 15);
    }

    public ActivationBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 16 views in index order, which the
        // private constructor casts into the base class's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData observer slots used by updateLiveDataRegistration and
        // onFieldChange. Each cast must match the index that view was given in sViewsWithIds or by
        // its layout tag.
        super(bindingComponent, root, 4
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (com.google.android.material.button.MaterialButton) bindings[15]
                , (android.widget.EditText) bindings[4]
                , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[11]
                , (android.widget.EditText) bindings[1]
                , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[8]
                , (android.widget.EditText) bindings[3]
                , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[10]
                , (android.widget.EditText) bindings[2]
                , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.Spinner) bindings[13]
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                );
        // Clears the tags on the five tagged views now that mapBindings has located them.
        this.emailAddressInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.middleNameInput.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which fills the inputs and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x20 alone matches every mask in executeBindings
                // (0x31, 0x32, 0x34, 0x38), so all four fields are re-read and the watchers are
                // attached again.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including one set while a bind was running, means executeBindings
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is recognised; any other id returns false.
        if (BR.vm == variableId) {
            setVm((ActivationVmV6) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ActivationVmV6 Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x10 is in all four field masks, so a new view model re-reads every LiveData. It
            // leaves out 0x20, so the text watchers are not attached again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 email, 1 last name, 2
        // first name, 3 middle name. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEmailAddress((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVmLastName((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeVmFirstName((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeVmMiddleName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEmailAddress(MutableLiveData<String> VmEmailAddress, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; returning true tells the
        // base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLastName(MutableLiveData<String> VmLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFirstName(MutableLiveData<String> VmFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMiddleName(MutableLiveData<String> VmMiddleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change that lands during
            // this pass sets a fresh bit and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<String> vmEmailAddress = null;
        java.lang.String vmEmailAddressGet = null;
        androidx.lifecycle.MutableLiveData<String> vmLastName = null;
        androidx.lifecycle.MutableLiveData<String> vmFirstName = null;
        androidx.lifecycle.MutableLiveData<String> vmMiddleName = null;
        java.lang.String vmLastNameGet = null;
        java.lang.String vmFirstNameGet = null;
        java.lang.String vmMiddleNameGet = null;
        ActivationVmV6 vm = this.vm;


        // 0x31 is the email bit plus the new-model and full-refresh bits. For example, after setVm
        // the flags are 0x10; 0x10 & 0x31 is nonzero, so the field is re-read and slot 0 moves to
        // the new LiveData.
        if ((dirtyFlags & 0x31L) != 0) {


                if (vm != null) {
                    // read vm.emailAddress
                    vmEmailAddress = vm.emailAddress;
                }
                // Slot 0 is registered again on each read so onChangeVmEmailAddress follows
                // whichever LiveData the current view model holds.
                updateLiveDataRegistration(0, vmEmailAddress);


                if (vmEmailAddress != null) {
                    // read vm.emailAddress.get()
                    vmEmailAddressGet = vmEmailAddress.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (vm != null) {
                    // read vm.lastName
                    vmLastName = vm.lastName;
                }
                updateLiveDataRegistration(1, vmLastName);


                if (vmLastName != null) {
                    // read vm.lastName.get()
                    vmLastNameGet = vmLastName.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (vm != null) {
                    // read vm.firstName
                    vmFirstName = vm.firstName;
                }
                updateLiveDataRegistration(2, vmFirstName);


                if (vmFirstName != null) {
                    // read vm.firstName.get()
                    vmFirstNameGet = vmFirstName.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (vm != null) {
                    // read vm.middleName
                    vmMiddleName = vm.middleName;
                }
                updateLiveDataRegistration(3, vmMiddleName);


                if (vmMiddleName != null) {
                    // read vm.middleName.get()
                    vmMiddleNameGet = vmMiddleName.getValue();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.emailAddressInput, vmEmailAddressGet);
        }
        // Only a full refresh attaches the watchers, so they are set up once per invalidateAll
        // rather than on every field change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailAddressInput, null, null, null, emailAddressListener);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstNameListener);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameListener);
            TextViewBindingAdapter.setTextWatcher(this.middleNameInput, null, null, null, middleNameListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameInput, vmFirstNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, vmLastNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.middleNameInput, vmMiddleNameGet);
        }
    }
}
