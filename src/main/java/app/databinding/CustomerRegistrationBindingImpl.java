/*
 * Binds a customer registration form to a CustomerRegistrationVm in both directions: four EditText
 * fields show the email, first, middle and last name LiveData values, and text watchers write user
 * edits back into that LiveData. State sits in one dirtyFlags bit mask: bits 0x1, 0x2, 0x4 and 0x8
 * mark the email, last, first and middle name LiveData as changed, 0x10 marks a new view model and
 * 0x20 a full invalidation. setVm, the LiveData callbacks through onFieldChange, and invalidateAll
 * set bits and request a rebind; executeBindings later takes and clears the mask and refreshes
 * only the views whose bits are set. Four included divider bindings receive every invalidation,
 * pending check, lifecycle owner and bind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;
import com.dalbetra.banksmart.android.core.databinding.ViewDividerBinding;
import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm;

public class CustomerRegistrationBindingImpl extends CustomerRegistrationBinding {

    /**
     * Describes the four divider layouts included under the view at binding slot 1; the first
     * static block fills it in.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the resource ids of views found by id, rather than by binding tag, to their slot in the
     * bindings array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the mask with 0x20.
     */
    private long dirtyFlags = -1;
    public CustomerRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills an array of 17 slots, one per bound
        // view or included binding, using the tags, INCLUDES and VIEWS_WITH_IDS. The private
        // constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, (View)root, (int)17, INCLUDES, VIEWS_WITH_IDS));
    }
    private CustomerRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of local observable fields, matching the LiveData slots 0
        // to 3 used by updateLiveDataRegistration and onFieldChange. Slot 0 is the ScrollView and
        // slot 1 the LinearLayout holding the included dividers.
        super((androidx.databinding.DataBindingComponent)bindingComponent, (View)root, (int)4
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the binding tags on views that were located by tag, now that they are mapped.
        this.emailField.setTag(null);
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        this.middleNameField.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Registers this binding as the container of each divider, so the divider's rebind
        // requests go through this binding.
        setContainedBinding(this.dividerOne = (ViewDividerBinding) bindings[6]);
        setContainedBinding(this.dividerTwo = (ViewDividerBinding) bindings[7]);
        setContainedBinding(this.dividerThree = (ViewDividerBinding) bindings[8]);
        setContainedBinding(this.dividerFour = (ViewDividerBinding) bindings[9]);
        this.scrollView.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then sets the 0x20 bit,
        // so the first pass reads every field and installs the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. 0x20 alone is enough because every
                // field mask tested in executeBindings (0x31, 0x32, 0x34, 0x38) includes it, and
                // it is the only bit that installs the text watchers.
                dirtyFlags = 0x20L;
        }
        // Dividers are invalidated before the rebind is requested, so the same pass also rebinds
        // them.
        dividerOne.invalidateAll();
        dividerTwo.invalidateAll();
        dividerThree.invalidateAll();
        dividerFour.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding's mask is non-zero or any divider still has
            // pending bindings; the lock guards only the read of dirtyFlags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dividerOne.hasPendingBindings()) {
            return true;
        }
        if (dividerTwo.hasPendingBindings()) {
            return true;
        }
        if (dividerThree.hasPendingBindings()) {
            return true;
        }
        if (dividerFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.vm is accepted; any other id returns false, telling the caller the variable does
        // not belong to this layout.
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
    public void setVm(CustomerRegistrationVm Vm) {
        // Setting 0x10 makes the next pass re-read all four LiveData from the new model and move
        // the observer registrations to it; it does not reinstall the text watchers.
        // notifyPropertyChanged comes before the rebind request, and that request only schedules
        // executeBindings rather than running it.
        this.mVm = Vm;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Included divider bindings get the same owner, so any LiveData they observe follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner on included layout bindings
        dividerOne.setLifecycleOwner(lifecycleOwner);
        dividerTwo.setLifecycleOwner(lifecycleOwner);
        dividerThree.setLifecycleOwner(lifecycleOwner);
        dividerFour.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 email, 1 last name, 2
        // first name, 3 middle name. Example: the email LiveData emits, slot 0 routes to the email
        // handler, and bit 0x1 is set. The next pass then refreshes only the email field, since
        // 0x1 meets only the 0x31 mask.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEmailAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmMiddleName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEmailAddress(androidx.lifecycle.MutableLiveData<java.lang.String> VmEmailAddress, int fieldId) {
        // Only a change reported as BR.all marks the field dirty; other field ids
        // return false and cause no rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLastName(androidx.lifecycle.MutableLiveData<java.lang.String> VmLastName, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> VmFirstName, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMiddleName(androidx.lifecycle.MutableLiveData<java.lang.String> VmMiddleName, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied to a local and cleared under the lock, so a change arriving while
        // views are being updated sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String vmEmailAddressGet = null;
        java.lang.String vmLastNameGet = null;
        java.lang.String vmFirstNameGet = null;
        CustomerRegistrationVm vm = mVm;
        java.lang.String vmMiddleNameGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEmailAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLastName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmFirstName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMiddleName = null;

        // 0x3f is the union of all six bits. Each inner block tests its own field bit together
        // with 0x10 and 0x20, so a new model or a full invalidation reloads all four values.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                        if (vm != null) {
                            // read vm.emailAddress
                            vmEmailAddress = vm.getEmailAddress();
                        }
                        // Registration runs even when the LiveData is null, which drops the
                        // observer on a previous LiveData; otherwise an old model's field could
                        // still mark this binding dirty.
                        updateLiveDataRegistration(0, vmEmailAddress);

                        // A null view model or a null LiveData leaves the value null, and that
                        // null is what gets passed to setText below.
                        if (vmEmailAddress != null) {
                            // read vm.emailAddress.getValue()
                            vmEmailAddressGet = vmEmailAddress.getValue();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        if (vm != null) {
                            // read vm.lastName
                            vmLastName = vm.getLastName();
                        }
                        updateLiveDataRegistration(1, vmLastName);

                        if (vmLastName != null) {
                            // read vm.lastName.getValue()
                            vmLastNameGet = vmLastName.getValue();
                        }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (vm != null) {
                            // read vm.firstName
                            vmFirstName = vm.getFirstName();
                        }
                        updateLiveDataRegistration(2, vmFirstName);

                        if (vmFirstName != null) {
                            // read vm.firstName.getValue()
                            vmFirstNameGet = vmFirstName.getValue();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        if (vm != null) {
                            // read vm.middleName
                            vmMiddleName = vm.getMiddleName();
                        }
                        updateLiveDataRegistration(3, vmMiddleName);

                        if (vmMiddleName != null) {
                            // read vm.middleName.getValue()
                            vmMiddleNameGet = vmMiddleName.getValue();
                        }
            }
        }
        // Each text setter runs under the same mask that loaded its value, so a view is touched
        // only when its value was re-read in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapters.setText(this.emailField, vmEmailAddressGet);
        }
        // Watchers are attached only on 0x20, so a later setVm keeps the existing watchers. The
        // listeners passed in read mVm each time they run, so they follow whichever model is
        // current.
        if ((dirtyFlags & 0x20L) != 0) {

            BindingAdapters.setTextWatcher(this.emailField, null, null, null, (androidx.databinding.InverseBindingListener)emailListener);
            BindingAdapters.setTextWatcher(this.firstNameField, null, null, null, (androidx.databinding.InverseBindingListener)firstNameListener);
            BindingAdapters.setTextWatcher(this.lastNameField, null, null, null, (androidx.databinding.InverseBindingListener)lastNameListener);
            BindingAdapters.setTextWatcher(this.middleNameField, null, null, null, (androidx.databinding.InverseBindingListener)middleNameListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            BindingAdapters.setText(this.firstNameField, vmFirstNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            BindingAdapters.setText(this.lastNameField, vmLastNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            BindingAdapters.setText(this.middleNameField, vmMiddleNameGet);
        }
        // Included dividers are bound in the same pass, after this layout's own views.
        executeBindingsOn(dividerOne);
        executeBindingsOn(dividerTwo);
        executeBindingsOn(dividerThree);
        executeBindingsOn(dividerFour);
    }

    static {
        // 17 is the size of the bindings array. setIncludes(1, ...) attaches the four divider
        // includes to the view at slot 1 and places their bindings in slots 6 to 9, each inflated
        // from the core view_divider layout.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        String[] includeIds = new String[]{
            "view_divider",
            "view_divider",
            "view_divider",
            "view_divider"
        };
        int[] includeIndexes = new int[] {
            6,
            7,
            8,
            9
        };
        int[] includeResId = new int[] {
            com.dalbetra.banksmart.android.core.R.layout.view_divider,
            com.dalbetra.banksmart.android.core.R.layout.view_divider,
            com.dalbetra.banksmart.android.core.R.layout.view_divider,
            com.dalbetra.banksmart.android.core.R.layout.view_divider
        };
        INCLUDES.setIncludes(1, includeIds, includeIndexes, includeResId);
    }
    static {
        // These views carry no binding tag and are found by id. Slots 10 to 16 match the casts in
        // the private constructor, for example buttonOne at 15 and buttonTwo at 16.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.imageView, 10);
        VIEWS_WITH_IDS.put(R.id.textViewOne, 11);
        VIEWS_WITH_IDS.put(R.id.textViewTwo, 12);
        VIEWS_WITH_IDS.put(R.id.imageViewTwo, 13);
        VIEWS_WITH_IDS.put(R.id.spinner, 14);
        VIEWS_WITH_IDS.put(R.id.buttonOne, 15);
        VIEWS_WITH_IDS.put(R.id.buttonTwo, 16);
    }


    // Listeners
    private InverseBindingListener emailListener = new InverseBindingListener() {
        // Takes the field's current text and stores it into vm.emailAddress; when mVm or its
        // LiveData is null the edit is dropped. Through the observer registered in slot 0, the new
        // value can set bit 0x1 and lead to a pass that writes the value back into the field.
        @Override
        public void onChange() {
            // Inverse of vm.emailAddress.getValue()
            //         is vm.emailAddress.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(emailField);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            CustomerRegistrationVm vm = mVm;
            // vm.emailAddress != null
            boolean vmEmailAddressJavaLangObjectNull1 = false;
            // vm.emailAddress
            androidx.lifecycle.MutableLiveData<java.lang.String> vmEmailAddress = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEmailAddress = vm.getEmailAddress();

                vmEmailAddressJavaLangObjectNull1 = (vmEmailAddress) != (null);
                if (vmEmailAddressJavaLangObjectNull1) {




                    vmEmailAddress.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same round trip as the email listener, for the first name field and slot 2.
     */
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.firstName.getValue()
            //         is vm.firstName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(firstNameField);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            CustomerRegistrationVm vm = mVm;
            // vm.firstName != null
            boolean vmFirstNameJavaLangObjectNull1 = false;
            // vm.firstName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmFirstName = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmFirstName = vm.getFirstName();

                vmFirstNameJavaLangObjectNull1 = (vmFirstName) != (null);
                if (vmFirstNameJavaLangObjectNull1) {




                    vmFirstName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for the last name field; its LiveData is observed in slot 1.
     */
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.lastName.getValue()
            //         is vm.lastName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(lastNameField);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.lastName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmLastName = null;
            // vm
            CustomerRegistrationVm vm = mVm;
            // vm.lastName != null
            boolean vmLastNameJavaLangObjectNull1 = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmLastName = vm.getLastName();

                vmLastNameJavaLangObjectNull1 = (vmLastName) != (null);
                if (vmLastNameJavaLangObjectNull1) {




                    vmLastName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for the middle name field; its LiveData is observed in slot 3.
     */
    private InverseBindingListener middleNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.middleName.getValue()
            //         is vm.middleName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(middleNameField);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            CustomerRegistrationVm vm = mVm;
            // vm.middleName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMiddleName = null;
            // vm.middleName != null
            boolean vmMiddleNameJavaLangObjectNull1 = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMiddleName = vm.getMiddleName();

                vmMiddleNameJavaLangObjectNull1 = (vmMiddleName) != (null);
                if (vmMiddleNameJavaLangObjectNull1) {




                    vmMiddleName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Slot 1 of the bindings array, the parent under which the divider includes sit.
     */
    private  final android.widget.LinearLayout rootLayout;
    /**
     * Divider bindings from slots 6, 7, 8 and 9, in that order.
     */
    private  final ViewDividerBinding dividerOne;
    private  final ViewDividerBinding dividerTwo;
    private  final ViewDividerBinding dividerThree;
    private  final ViewDividerBinding dividerFour;
}
