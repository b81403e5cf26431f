/*
 * Concrete binding for fragment_startup_login_home that keeps three views in step with a LoginVm.
 * etUsername and etPassword are two-way: LiveData values flow into the fields, and text watchers
 * push user edits back into vm.username and vm.password. saveUsername is checked from
 * vm.isUsernameSaved. Changes are tracked in mDirtyFlags: setVm, the three LiveData observers and
 * invalidateAll each set one bit and request a rebind. executeBindings then takes a snapshot of
 * the bits and refreshes only the affected views, re-registering the LiveData observers as it
 * goes.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.login.BR;
import com.dalbetra.brarilia.android.login.R;

public class FragmentStartupLoginHomeBindingImpl extends FragmentStartupLoginHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slots 4–30 hold views found
     * only by id; slot 0 is the root and slots 1–3 are the views with binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are mapped.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.llParentLayout, 5);
        sViewsWithIds.put(R.id.ll_welcome_title_desc_container, 6);
        sViewsWithIds.put(R.id.userInfoContainer, 7);
        sViewsWithIds.put(R.id.greetingContainer, 8);
        sViewsWithIds.put(R.id.greetingFirstLine, 9);
        sViewsWithIds.put(R.id.greetingSecondLine, 10);
        sViewsWithIds.put(R.id.usernameContainer, 11);
        sViewsWithIds.put(R.id.savedUsername, 12);
        sViewsWithIds.put(R.id.editUsername, 13);
        sViewsWithIds.put(R.id.tvMobileNumber, 14);
        sViewsWithIds.put(R.id.etUsernameWrapper, 15);
        sViewsWithIds.put(R.id.etPasswordWrapper, 16);
        sViewsWithIds.put(R.id.btnLogin, 17);
        sViewsWithIds.put(R.id.rlUseFingerPrint, 18);
        sViewsWithIds.put(R.id.lg_fg_slh_recovery_container, 19);
        sViewsWithIds.put(R.id.tvLabelRegisterNow, 20);
        sViewsWithIds.put(R.id.lg_fg_slh_recovery_action_container, 21);
        sViewsWithIds.put(R.id.btnRegisterNow, 22);
        sViewsWithIds.put(R.id.btnForgotPassword, 23);
        sViewsWithIds.put(R.id.btnNeedHelp, 24);
        sViewsWithIds.put(R.id.lg_fonepay_container, 25);
        sViewsWithIds.put(R.id.llMerchantOfferContainer, 26);
        sViewsWithIds.put(R.id.llOnlineServicesContainer, 27);
        sViewsWithIds.put(R.id.llOfferImage, 28);
        sViewsWithIds.put(R.id.llBannerServiceContainer, 29);
        sViewsWithIds.put(R.id.bottomSheetParent, 30);
    }
    // views
    @Nullable
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // variables
    @Nullable
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in etPassword, through the watcher attached in
        // executeBindings. mVm is copied to a local so that the null check and the use see the
        // same object. If vm or vm.password is null, the edit is dropped. MutableLiveData.setValue
        // must run on the main thread, where text watchers fire.
        @Override
        public void onChange() {
            // Inverse of vm.password.getValue()
            //         is vm.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // vm
            com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.password
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {




                    // This notifies this binding's own observer in slot 0, which sets bit 0x1 and
                    // re-runs setText. setText finds the text unchanged, so the round trip does
                    // not loop.
                    vmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @Nullable
    private androidx.databinding.InverseBindingListener etUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirrors the password listener for etUsername, writing into vm.username, which is
        // observed in slot 2 (bit 0x4).
        @Override
        public void onChange() {
            // Inverse of vm.username.getValue()
            //         is vm.username.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUsername);
            // localize variables for thread safety
            // vm
            com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.username
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = null;
            // vm.username != null
            boolean vmUsernameJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUsername = vm.getUsername();

                vmUsernameJavaLangObjectNull = (vmUsername) != (null);
                if (vmUsernameJavaLangObjectNull) {




                    vmUsername.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 password, 0x2 isUsernameSaved, 0x4 username (matching observer slots 0–2), 0x8 vm
     * and 0x10 full rebind. The starting -1 sets every bit until invalidateAll in the constructor
     * replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentStartupLoginHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 31 slots (0..30), filled from the tagged
        // views and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentStartupLoginHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the base constructor's parameter order. For example, bindings[30] goes
        // to bottomSheetParent and bindings[1] to etUsername. The 3 is the number of observed
        // LiveData slots.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[16]
            , (android.widget.EditText) bindings[1]
            , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.fragment.app.FragmentContainerView) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.fragment.app.FragmentContainerView) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.fragment.app.FragmentContainerView) bindings[27]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears the tags the layout used to mark these views for mapping, after mapBindings has
        // read them.
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveUsername.setTag(null);
        // Links this binding to the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Sets 0x10 so the first executeBindings writes every value and attaches both text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because each group mask in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set; executeBindings clears them all at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable exists in this layout; any other id returns false so the caller
        // knows it was not applied.
        if (BR.vm == variableId) {
            setVm((com.dalbetra.brarilia.android.login.login.LoginVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.dalbetra.brarilia.android.login.login.LoginVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in all three group masks (0x19, 0x1a, 0x1c), so a new vm causes every value
            // to be re-read. It also moves every LiveData registration to the new vm's objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class that something was marked dirty and a rebind is needed; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIsUsernameSaved((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        // LiveData changes arrive with fieldId BR._all; any other id leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsUsernameSaved(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsUsernameSaved, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUsername(androidx.lifecycle.MutableLiveData<java.lang.String> VmUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing the flags under one lock means a change during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPasswordGet = null;
        com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
        java.lang.String vmUsernameGet = null;
        boolean vmIsUsernameSavedGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsUsernameSaved = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = null;
        // 0x1f covers all five bits, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 = 0x10 | 0x8 | 0x1: a full rebind, a new vm or a password change. For
                // example, with only 0x4 set (username), 0x4 & 0x19 is 0 and this block is
                // skipped.
                if ((dirtyFlags & 0x19L) != 0) {
                        // read vm
                        vm = mVm;

                        if (vm != null) {
                            // read vm.password
                            vmPassword = vm.getPassword();
                        }
                        // This runs even when vmPassword is null, so the LiveData of a previous vm
                        // stops triggering rebinds.
                        updateLiveDataRegistration(0, vmPassword);


                        if (vmPassword != null) {
                            // read vm.password.getValue()
                            vmPasswordGet = vmPassword.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read vm
                        vm = mVm;

                        if (vm != null) {
                            // read vm.isUsernameSaved
                            vmIsUsernameSaved = vm.isUsernameSaved();
                        }
                        updateLiveDataRegistration(1, vmIsUsernameSaved);


                        if (vmIsUsernameSaved != null) {
                            // read vm.isUsernameSaved.getValue()
                            vmIsUsernameSavedGet = ViewDataBinding.safeUnbox(vmIsUsernameSaved.getValue());
                        }


                        if ((dirtyFlags & 0x1aL) != 0) {
                            if(vmIsUsernameSavedGet) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                }
                // 0x1c = 0x10 | 0x8 | 0x4: a full rebind, a new vm or a username change.
                if ((dirtyFlags & 0x1cL) != 0) {
                        // read vm
                        vm = mVm;

                        if (vm != null) {
                            // read vm.username
                            vmUsername = vm.getUsername();
                        }
                        updateLiveDataRegistration(2, vmUsername);


                        if (vmUsername != null) {
                            // read vm.username.getValue()
                            vmUsernameGet = vmUsername.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, which keeps
            // the cursor in place after the inverse listener writes the same value back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vmPasswordGet);
        }
        // Watchers are attached only on a full rebind, that is, once after construction or
        // invalidateAll; setTextWatcher swaps out any earlier watcher.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, null, null, null, etUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, vmUsernameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // One-way only: no listener on saveUsername is set here, so toggling the box does not
            // write isUsernameSaved through this class.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.saveUsername, vmIsUsernameSavedGet);
        }
    }
}
