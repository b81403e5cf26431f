/*
 * Keeps two text fields and a checkbox in step with three LiveData values of LoginVm (password,
 * isUsernameSaved, username), and copies text the user types back into password and username.
 * Pending work is tracked in the mDirtyFlags bit set, which is shared by all methods and touched
 * only under synchronized(this). setVm, invalidateAll and LiveData change callbacks set bits and
 * request a rebind. executeBindings then takes a snapshot of the bits, clears them, and updates
 * only the views those bits cover. The flag mapping block at the end names each bit.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout;
import com.dalbetra.brarilia.android.login.BR;
import com.dalbetra.brarilia.android.login.R;
import com.dalbetra.brarilia.android.login.login.LoginVm;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public class FragmentNoFpLoginCurvedWithCardBindingImpl extends FragmentNoFpLoginCurvedWithCardBinding {

    /**
     * Stays null because this layout uses no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain id view to its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 are not in this table; the constructor shows they hold the scroll root, the
        // username and password edits and the checkbox, the views whose tags it clears after
        // mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fg_nfp_lg_root_constraint, 4);
        sViewsWithIds.put(R.id.llBanner, 5);
        sViewsWithIds.put(R.id.tvWelcome, 6);
        sViewsWithIds.put(R.id.fg_nfp_lg_cv_fom_container, 7);
        sViewsWithIds.put(R.id.fg_nfp_lg_middle, 8);
        sViewsWithIds.put(R.id.fg_nfp_lg_username_input, 9);
        sViewsWithIds.put(R.id.fg_nfp_lg_password_input, 10);
        sViewsWithIds.put(R.id.fg_nfp_lg_login, 11);
        sViewsWithIds.put(R.id.fgFpLgFingerPrintIcon, 12);
        sViewsWithIds.put(R.id.fg_nfp_lg_unable_login, 13);
        sViewsWithIds.put(R.id.btnNeedHelp, 14);
        sViewsWithIds.put(R.id.fg_forgot_password, 15);
        sViewsWithIds.put(R.id.blockMb, 16);
        sViewsWithIds.put(R.id.onlineDematAccount, 17);
        sViewsWithIds.put(R.id.contactDetailsContainer, 18);
        sViewsWithIds.put(R.id.avt_fg_ar_va_detail_title, 19);
        sViewsWithIds.put(R.id.avt_fg_ar_va_detail_contact_layout, 20);
        sViewsWithIds.put(R.id.llOnlineServicesContainer, 21);
        sViewsWithIds.put(R.id.llGetStartedContainer, 22);
        sViewsWithIds.put(R.id.fg_fp_lg_login_barrier, 23);
        sViewsWithIds.put(R.id.startJourneyContainer, 24);
        sViewsWithIds.put(R.id.fg_nfp_lg_fonepay_container, 25);
        sViewsWithIds.put(R.id.llMerchantOfferContainer, 26);
        sViewsWithIds.put(R.id.fg_nfp_lg_offer_container, 27);
        sViewsWithIds.put(R.id.fg_nfp_lg_offer_bottom_margin, 28);
        sViewsWithIds.put(R.id.fg_nfp_lg_banner_container, 29);
    }
    // listeners
    private androidx.databinding.InverseBindingListener fgNfpLgPasswordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each edit of the password field and stores the current text in vm.password. If
        // vm or its password LiveData is null, the text stays in the view but is not stored
        // anywhere.
        @Override
        public void onChange() {
            // Inverse of vm.password.getValue()
            //         is vm.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fgNfpLgPasswordEdit);
            // vm
            com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
            // vm.password
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {




                    // setValue fires this binding's own LiveData observer, which sets flag 0x1 and
                    // schedules a rebind that writes the same text back to the field.
                    vmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener fgNfpLgUsernameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Does the same as the password listener for the username field and vm.username, reading
        // mVm when the edit happens and not when the listener was created.
        @Override
        public void onChange() {
            // Inverse of vm.username.getValue()
            //         is vm.username.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fgNfpLgUsernameEdit);
            // vm.username
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = null;
            // vm
            com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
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
     * Starts with all bits set, so the binding reports pending work from the start; the
     * constructor then replaces this with 0x10 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the view tree and fills a 30-slot array, slots 0 to 29, using
     * sViewsWithIds and the binding tags in the layout.
     */
    public FragmentNoFpLoginCurvedWithCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentNoFpLoginCurvedWithCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 here matches local field ids 0, 1 and 2 used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (MaterialCardView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (Barrier) bindings[23]
            , (FragmentContainerView) bindings[29]
            , (MaterialCardView) bindings[7]
            , (FragmentContainerView) bindings[25]
            , (MaterialButton) bindings[11]
            , (View) bindings[8]
            , (NestedScrollView) bindings[0]
            , (View) bindings[28]
            , (FragmentContainerView) bindings[27]
            , (TextInputEditText) bindings[2]
            , (NoChangingBackgroundTextInputLayout) bindings[10]
            , (CheckBox) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[13]
            , (TextInputEditText) bindings[1]
            , (NoChangingBackgroundTextInputLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (FragmentContainerView) bindings[22]
            , (FragmentContainerView) bindings[26]
            , (FragmentContainerView) bindings[21]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[6]
            );
        // These four views were found through their binding tags, so the tags are cleared once
        // mapping is done.
        this.fgNfpLgNestedScroll.setTag(null);
        this.fgNfpLgPasswordEdit.setTag(null);
        this.fgNfpLgRememberUsername.setTag(null);
        this.fgNfpLgUsernameEdit.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later look it up from that
        // view.
        setRootTag(root);
        // Schedules the first full pass that fills the views and attaches the text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any other pending bits; 0x10 alone is
                // enough, because the masks 0x1f, 0x19, 0x1a and 0x1c all include it, so one pass
                // refreshes every view and also runs the 0x10-only listener step.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.vm is the only variable this layout declares; any other id returns false and leaves
        // the binding unchanged.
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
        // The field is set before the lock is taken. Flag 0x8 is part of the 0x19, 0x1a and 0x1c
        // masks, so the next pass reads all three LiveData from the new model and moves the
        // observers to them.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners watching this binding's vm property, separate from the view rebind
        // that the next line requests.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot passed to updateLiveDataRegistration for that LiveData; an
        // unknown id returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPassword((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVmIsUsernameSaved((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmUsername((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        // LiveData changes arrive with fieldId BR._all; returning true tells the base class to
        // schedule a rebind for bit 0x1.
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
        synchronized(this) {
            // Taking a snapshot and clearing it inside the lock means a change that arrives during
            // this pass sets bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPasswordGetValue = null;
        java.lang.String vmUsernameGetValue = null;
        boolean isUsernameSavedUnboxVmIsUsernameSaved = false;
        MutableLiveData<Boolean> vmIsUsernameSaved = null;
        MutableLiveData<String> vmPassword = null;
        com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
        MutableLiveData<String> vmUsername = null;
        java.lang.Boolean isUsernameSaved = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is password 0x1, vm 0x8 and initial 0x10; for example, a setVm call alone (0x8)
            // gives 0x8 & 0x19 = 0x8, which is nonzero, so password is read again.
            if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.password
                    vmPassword = vm.getPassword();
                }
                // Called even when vmPassword is null, which removes the observer from any earlier
                // LiveData in slot 0 and leaves the slot empty.
                updateLiveDataRegistration(0, vmPassword);

                if (vmPassword != null) {
                    // read vm.password.getValue()
                    vmPasswordGetValue = vmPassword.getValue();
                }
            }
            // 0x1a combines isUsernameSaved 0x2, vm 0x8 and initial 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (vm != null) {
                    // read vm.isUsernameSaved
                    vmIsUsernameSaved = vm.isUsernameSaved();
                }
                updateLiveDataRegistration(1, vmIsUsernameSaved);

                if (vmIsUsernameSaved != null) {
                    // read vm.isUsernameSaved.getValue()
                    isUsernameSaved = vmIsUsernameSaved.getValue();
                }

                // safeUnbox turns a null Boolean into false, so the checkbox ends up unchecked
                // when there is no model, no LiveData or no value.
                isUsernameSavedUnboxVmIsUsernameSaved = androidx.databinding.ViewDataBinding.safeUnbox(isUsernameSaved);
                // branch flags for the saved-username value; nothing below reads them
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (isUsernameSavedUnboxVmIsUsernameSaved) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0x1c combines username 0x4, vm 0x8 and initial 0x10.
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
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // The value passed is null when vm or vm.password is null.
            TextViewBindingAdapter.setText(this.fgNfpLgPasswordEdit, vmPasswordGetValue);
        }
        // Only passes that carry 0x10 reach this step, meaning after invalidateAll; setVm does not
        // attach the watchers again, and it does not need to, because the listeners read mVm at
        // the time of each edit.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fgNfpLgPasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fgNfpLgPasswordEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fgNfpLgUsernameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fgNfpLgUsernameEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // This binding is one way: the checkbox has no inverse listener here, so tapping it
            // does not write to vm.isUsernameSaved through this binding.
            CompoundButtonBindingAdapter.setChecked(this.fgNfpLgRememberUsername, isUsernameSavedUnboxVmIsUsernameSaved);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Same null rule as the password field, using vm.username and the 0x1c mask.
            TextViewBindingAdapter.setText(this.fgNfpLgUsernameEdit, vmUsernameGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.password
        flag 1 (0x2L): vm.isUsernameSaved
        flag 2 (0x4L): vm.username
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
