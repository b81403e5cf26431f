/*
 * Two-way binds the username and password fields of fragment_no_fp_login_curved to MutableLiveData
 * values on LoginVm, and one-way binds the remember-username checkbox to a third. Model-to-view
 * changes flow from a LiveData update through onFieldChange, which sets a bit in mDirtyFlags, to
 * executeBindings, which snapshots the bits and refreshes only the views whose masks match.
 * View-to-model changes flow from the text watchers installed on the first pass into the two
 * InverseBindingListeners, which write the typed text back into the LiveData. setVm and
 * invalidateAll set broader bits that make every LiveData be re-read and re-registered.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.brarilia.android.login.BR;

public class FragmentNoFpLoginCurvedBindingImpl extends FragmentNoFpLoginCurvedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include, so only id-mapped and tagged views are collected.
        sIncludes = null;
        // Slots 0 to 3 are the tagged views, which the constructor casts as the root
        // NestedScrollView, the username edit, the password edit and the remember-username
        // CheckBox. Views found by resource id fill slots 4 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_root_constraint, 4);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fp_nfp_lg_guide_start, 5);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fp_nfp_lg_guide_end, 6);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_middle, 7);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_username_input, 8);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_password_input, 9);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.rl_fg_nfp_lg_login_btn_container, 10);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_login, 11);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_fingerprint, 12);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_unable_login, 13);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.btnNeedHelp, 14);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.llMerchantOfferContainer, 15);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_merchant_offer_barrier, 16);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.llOnlineServicesContainer, 17);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_fp_lg_login_barrier, 18);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_fonepay_container, 19);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_offer_container, 20);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_offer_bottom_margin, 21);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_banner_container, 22);
        sViewsWithIds.put(com.dalbetra.brarilia.android.login.R.id.fg_nfp_lg_chat_bot_offset_bottom_margin, 23);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener fgNfpLgPasswordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the password field's text changes. The text is read first, then written into
        // vm.getPassword() only if both the model and its LiveData exist; otherwise the typed
        // value is dropped.
        @Override
        public void onChange() {
            // Inverse of vm.getPassword()
            //         is vm.getPassword().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fgNfpLgPasswordEdit);
            // localize variables for thread safety
            // vm.getPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm.getPassword() != null
            boolean vmPasswordJavaLangObjectNull = false;
            // vm
            com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {




                    // setValue notifies the binding's observer, which sets flag 0x1 and rebinds.
                    // TextViewBindingAdapter.setText then finds the text unchanged and leaves the
                    // field alone, which ends the loop.
                    vmPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener fgNfpLgUsernameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Follows the same path for the username field, writing into vm.getUsername(); with a null
        // model or LiveData, typing changes only the view.
        @Override
        public void onChange() {
            // Inverse of vm.getUsername()
            //         is vm.getUsername().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fgNfpLgUsernameEdit);
            // localize variables for thread safety
            // vm.getUsername()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = null;
            // vm.getUsername() != null
            boolean vmUsernameJavaLangObjectNull = false;
            // vm
            com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUsername = vm.getUsername();

                vmUsernameJavaLangObjectNull = (vmUsername) != (null);
                if (vmUsernameJavaLangObjectNull) {




                    vmUsername.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public FragmentNoFpLoginCurvedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 24 slots, 0 to 23, before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentNoFpLoginCurvedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed local fields, one per LiveData slot used by
        // updateLiveDataRegistration: 0 is password, 1 is isUsernameSaved and 2 is username.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.fragment.app.FragmentContainerView) bindings[22]
            , (android.view.View) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.view.View) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[21]
            , (androidx.fragment.app.FragmentContainerView) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[9]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (androidx.fragment.app.FragmentContainerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Removes the tags that mapBindings used to find the four tagged views.
        this.fgNfpLgNestedScroll.setTag(null);
        this.fgNfpLgPasswordEdit.setTag(null);
        this.fgNfpLgRememberUsername.setTag(null);
        this.fgNfpLgUsernameEdit.setTag(null);
        setRootTag(root);
        // Queues the first pass; because it sets flag 0x10, that pass installs the text watchers
        // and reads all three values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x10 is part of every mask tested in executeBindings (0x19, 0x1a, 0x1c and
                // 0x10 itself), so this single bit forces a full refresh. The assignment also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings here, so this object's own flags are the only source
            // of pending work.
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
            setVm((com.dalbetra.brarilia.android.login.login.LoginVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dalbetra.brarilia.android.login.login.LoginVm Vm) {
        // A new model sets flag 0x8, so the next pass re-reads each LiveData from it and moves the
        // observers off the old model's values. notifyPropertyChanged reports the switch to
        // listeners of BR.vm.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so the slot numbers here
        // and in executeBindings must stay in step.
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
        // A BR._all signal for the password LiveData sets flag 0x1 and returns true, which asks
        // the base class for a rebind; other field ids are ignored. The two handlers below apply
        // the same rule with 0x2 and 0x4.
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
        // The flags are copied and cleared under the lock and the views are updated outside it, so
        // a change arriving mid-pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        boolean isUsernameSaved = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsUsernameSaved = null;
        // The model is read once into a local, so every block in this pass uses the same model.
        com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
        java.lang.String vmUsernameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = null;

        // 0x19 combines password (0x1), vm (0x8) and full refresh (0x10). For example, after setVm
        // the flags are 0x8 and 0x8 & 0x19 = 0x8, so this block runs; after only a username change
        // they are 0x4 and 0x4 & 0x19 = 0, so it is skipped.
        if ((dirtyFlags & 0x19L) != 0) {



                if (vm != null) {
                    // read vm.password
                    vmPassword = vm.getPassword();
                }
                // Observes the current password LiveData in slot 0 and drops the observer on any
                // earlier instance; a null vm passes null and leaves the slot unobserved. Updates
                // only arrive once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, vmPassword);


                if (vmPassword != null) {
                    // read vm.password.getValue()
                    vmPasswordGetValue = vmPassword.getValue();
                }
        }
        // 0x1a combines isUsernameSaved (0x2), vm and full refresh.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (vm != null) {
                    // read vm.isUsernameSaved
                    vmIsUsernameSaved = vm.isUsernameSaved();
                }
                updateLiveDataRegistration(1, vmIsUsernameSaved);


                if (vmIsUsernameSaved != null) {
                    // read vm.isUsernameSaved.getValue()
                    isUsernameSaved = safeUnbox(vmIsUsernameSaved.getValue());
                }


                // The local copy records the result as 0x40 for true or 0x20 for false, the two
                // bits listed in the flag mapping.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(isUsernameSaved) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // 0x1c combines username (0x4), vm and full refresh; with a null vm, vmUsernameGetValue
        // stays null and the field shows no text.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (vm != null) {
                    // read vm.username
                    vmUsername = vm.getUsername();
                }
                updateLiveDataRegistration(2, vmUsername);


                if (vmUsername != null) {
                    // read vm.username.getValue()
                    vmUsernameGetValue = vmUsername.getValue();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setText returns early when the content already matches, which stops the two-way loop
            // from rewriting the field the user is typing in.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fgNfpLgPasswordEdit, vmPasswordGetValue);
        }
        // Watchers are attached only when 0x10 is set, so setVm and LiveData changes alone never
        // reattach them. Each watcher forwards text changes to the matching inverse listener
        // above.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fgNfpLgPasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fgNfpLgPasswordEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fgNfpLgUsernameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fgNfpLgUsernameEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The checkbox is only set from the model; no listener here writes its state back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fgNfpLgRememberUsername, isUsernameSaved);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Username text follows the same rule as the password: the write is skipped when the
            // text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fgNfpLgUsernameEdit, vmUsernameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.password
        flag 1 (0x2L): vm.isUsernameSaved
        flag 2 (0x4L): vm.username
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.isUsernameSaved is false
        flag 6 (0x40L): vm.isUsernameSaved is true
    flag mapping end*/
}
