/*
 * Binds a login screen layout to a LoginVm and to the binding of one included layout. The
 * constructor maps views into numbered slots once and fills the base-class view fields from them.
 * The username and password fields are two-way bound: vm LiveData values are written into the
 * EditTexts, and text watchers push edits back into the same MutableLiveData. The save-username
 * checkbox is bound one way. Each source owns a bit in mDirtyFlags; change callbacks set bits
 * under the object lock, and executeBindings takes and clears them, then updates only the views
 * whose bits are set.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.brarilia.android.login.BR;
import com.dalbetra.brarilia.android.login.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentStartupLoginHomeWithTabBindingImpl extends FragmentStartupLoginHomeWithTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 34 slots match the count passed to mapBindings, so every view index below, from 0 to
        // 33, must stay under 34.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // The view in slot 1 (mboundView1) holds the included layout; its binding goes into slot 5
        // and becomes tabAndFormGapView.
        sIncludes.setIncludes(1, 
            new String[] {"layout_tab_and_form_gap_filled_view"},
            new int[] {5},
            new int[] {R.layout.layout_tab_and_form_gap_filled_view});
        // Views with ids but no binding expressions get slots 6 to 33; the lower slots come from
        // tagged views and from the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.llParentLayout, 7);
        sViewsWithIds.put(R.id.fe_lg_tab_layout, 8);
        sViewsWithIds.put(R.id.tabOnlineServices, 9);
        sViewsWithIds.put(R.id.tabLogin, 10);
        sViewsWithIds.put(R.id.tabQuickLogin, 11);
        sViewsWithIds.put(R.id.fe_lg_cv_login, 12);
        sViewsWithIds.put(R.id.fe_lo_login_container, 13);
        sViewsWithIds.put(R.id.tvMobileNumber, 14);
        sViewsWithIds.put(R.id.etUsernameWrapper, 15);
        sViewsWithIds.put(R.id.tvLabelPassword, 16);
        sViewsWithIds.put(R.id.etPasswordWrapper, 17);
        sViewsWithIds.put(R.id.fe_lg_login_btn_container, 18);
        sViewsWithIds.put(R.id.btnLogin, 19);
        sViewsWithIds.put(R.id.rlUseFingerPrint, 20);
        sViewsWithIds.put(R.id.fe_lg_unable_login, 21);
        sViewsWithIds.put(R.id.llOnlineServicesContainer, 22);
        sViewsWithIds.put(R.id.quickLoginContainer, 23);
        sViewsWithIds.put(R.id.greetingContainer, 24);
        sViewsWithIds.put(R.id.greetingFirstLine, 25);
        sViewsWithIds.put(R.id.greetingSecondLine, 26);
        sViewsWithIds.put(R.id.fingerprintIconIv, 27);
        sViewsWithIds.put(R.id.loginWithFp, 28);
        sViewsWithIds.put(R.id.activateFpTv, 29);
        sViewsWithIds.put(R.id.btnLoginWithFingerprint, 30);
        sViewsWithIds.put(R.id.llOfferImage, 31);
        sViewsWithIds.put(R.id.llBannerServiceContainer, 32);
        sViewsWithIds.put(R.id.bottomSheetParent, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the password text changes and copies it into vm.password; if there is no vm or
        // vm.password is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of vm.password.getValue()
            //         is vm.password.setValue(userPassword)
            java.lang.String userPassword = TextViewBindingAdapter.getTextString(etPassword);
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;
            // vm
            com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
            // vm.password
            MutableLiveData<java.lang.String> vmPassword = null;
            // vm.password.setValue(userPassword)
            boolean vmPasswordSetValueAndroidDatabindingAndroidxAndroidxLifecycleMutableLiveDataJavaLangStringNull = false;

            // mVm is read once into a local, so both null checks and the write use the same vm
            // even if setVm runs meanwhile.
            vmPasswordJavaLangObjectNull = (vm) != (null);
            if (vmPasswordJavaLangObjectNull) {
                vmPassword = vm.getPassword();

                vmPasswordSetValueAndroidDatabindingAndroidxAndroidxLifecycleMutableLiveDataJavaLangStringNull = (vmPassword) != (null);
                if (vmPasswordSetValueAndroidDatabindingAndroidxAndroidxLifecycleMutableLiveDataJavaLangStringNull) {
                    // This write makes the LiveData observer set bit 0x8 and schedule a rebind,
                    // which calls setText with the same string; TextViewBindingAdapter.setText
                    // skips unchanged text, so the round trip does not loop.
                    vmPassword.setValue(((java.lang.String) (userPassword)));
                }
            }
        }
    };
    private InverseBindingListener etUsernameandroidTextAttrChanged = new InverseBindingListener() {
        // Mirror of the password listener: it writes the username text into vm.username and does
        // nothing when the vm or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.username.getValue()
            //         is vm.username.setValue(userName)
            java.lang.String userName = TextViewBindingAdapter.getTextString(etUsername);
            // vm.username != null
            boolean vmUsernameJavaLangObjectNull = false;
            // vm
            com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
            // vm.username.setValue(userName)
            boolean vmUsernameSetValueAndroidDatabindingAndroidxAndroidxLifecycleMutableLiveDataJavaLangStringNull = false;
            // vm.username
            MutableLiveData<java.lang.String> vmUsername = null;

            vmUsernameJavaLangObjectNull = (vm) != (null);
            if (vmUsernameJavaLangObjectNull) {
                vmUsername = vm.getUsername();

                vmUsernameSetValueAndroidDatabindingAndroidxAndroidxLifecycleMutableLiveDataJavaLangStringNull = (vmUsername) != (null);
                if (vmUsernameSetValueAndroidDatabindingAndroidxAndroidxLifecycleMutableLiveDataJavaLangStringNull) {
                    vmUsername.setValue(((java.lang.String) (userName)));
                }
            }
        }
    };

    public FragmentStartupLoginHomeWithTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 34-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentStartupLoginHomeWithTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields: ids 0, 1 and 3 for the vm LiveData and id 2
        // for the included binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (android.widget.LinearLayout) bindings[33]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (android.widget.EditText) bindings[3]
            , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[17]
            , (android.widget.EditText) bindings[2]
            , (com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.fragment.app.FragmentContainerView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.dalbetra.brarilia.android.login.databinding.LayoutTabAndFormGapFilledViewBinding) bindings[5]
            , (com.google.android.material.tabs.TabItem) bindings[10]
            , (com.google.android.material.tabs.TabItem) bindings[9]
            , (com.google.android.material.tabs.TabItem) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        // These views were found by their layout tags; the tags are cleared once the views are
        // mapped.
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        this.mainContainer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.saveUsername.setTag(null);
        // Links the included binding to this one so it is handled as a child of this binding.
        setContainedBinding(this.tabAndFormGapView);
        setRootTag(root);
        // Sets bit 0x20, so the first executeBindings reads every vm value and attaches both text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because bit 0x20 alone passes every mask
                // in executeBindings (0x3b, 0x31, 0x32 and 0x38) and also triggers the watcher
                // setup.
                mDirtyFlags = 0x20L;
        }
        // The included layout has its own flags, so it must be invalidated separately.
        tabAndFormGapView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, because executeBindings runs it through
        // executeBindingsOn.
        if (tabAndFormGapView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.vm is the only variable here; any other id returns false to tell the caller this
        // layout does not declare it.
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
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x31, 0x32 and 0x38, so a new vm re-reads all three
            // LiveData values. It does not set 0x20, because the listeners read mVm when the text
            // changes.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData-backed expressions need a lifecycle owner to observe; the owner is passed on so
        // the included layout observes too.
        super.setLifecycleOwner(lifecycleOwner);
        tabAndFormGapView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration (0, 1 or 3) or 2 for the
        // included binding; unknown ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsUsernameSaved((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmUsername((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTabAndFormGapView((com.dalbetra.brarilia.android.login.databinding.LayoutTabAndFormGapFilledViewBinding) object, fieldId);
            case 3 :
                return onChangeVmPassword((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsUsernameSaved(MutableLiveData<java.lang.Boolean> VmIsUsernameSaved, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUsername(MutableLiveData<java.lang.String> VmUsername, int fieldId) {
        // A change to vm.username sets bit 0x2, which leads to re-reading the username and calling
        // setText on etUsername.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabAndFormGapView(com.dalbetra.brarilia.android.login.databinding.LayoutTabAndFormGapFilledViewBinding TabAndFormGapView, int fieldId) {
        // A change in the included binding sets bit 0x4; none of the masks in executeBindings test
        // that bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        // A change to vm.password sets bit 0x8, which leads to re-reading the password and calling
        // setText on etPassword.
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
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.dalbetra.brarilia.android.login.login.LoginVm vm = mVm;
        boolean saveUsernameBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsUsernameSaved = null;
        java.lang.String vmPasswordGetValueToString = null;
        androidx.lifecycle.LiveData<java.lang.String> vmUsername = null;
        androidx.lifecycle.LiveData<java.lang.String> vmPassword = null;
        java.lang.String vmUsernameGetValueToString = null;

        // 0x3b covers bits 0, 1, 3, 4 and 5, every change that needs values read from the vm.
        if ((dirtyFlags & 0x3bL) != 0) {


            // 0x31 is isUsernameSaved (0x1), vm (0x10) or a full invalidate (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                if (vm != null) {
                    // read vm.isUsernameSaved
                    vmIsUsernameSaved = vm.isUsernameSaved();
                }
                // Registration runs even with null, so the observer moves off the old LiveData
                // when the vm is replaced or cleared.
                updateLiveDataRegistration(0, vmIsUsernameSaved);


                // safeUnbox turns a null Boolean into false, so a missing vm, a missing LiveData
                // or an unset value all leave the box unchecked.
                saveUsernameBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmIsUsernameSaved != null ? vmIsUsernameSaved.getValue() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(saveUsernameBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // 0x32 is username (0x2), vm or a full invalidate; a null vm leaves the text value
            // null.
            if ((dirtyFlags & 0x32L) != 0) {

                if (vm != null) {
                    // read vm.username
                    vmUsername = vm.getUsername();
                }
                updateLiveDataRegistration(1, vmUsername);


                if (vmUsername != null) {
                    // read vm.username.getValue()
                    vmUsernameGetValueToString = vmUsername.getValue();
                }
            }
            // 0x38 is password (0x8), vm or a full invalidate; the same null rules apply as for
            // username.
            if ((dirtyFlags & 0x38L) != 0) {

                if (vm != null) {
                    // read vm.password
                    vmPassword = vm.getPassword();
                }
                updateLiveDataRegistration(3, vmPassword);


                if (vmPassword != null) {
                    // read vm.password.getValue()
                    vmPasswordGetValueToString = vmPassword.getValue();
                }
            }
        }
        // Tests the same mask as the read block, so etPassword changes only when the password
        // value was read again.
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, vmPasswordGetValueToString);
        }
        // Watchers are attached only on a full invalidate: once from the constructor and again
        // after any later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etUsername, null, null, null, etUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.etUsername, vmUsernameGetValueToString);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // For example, setVm(null) sets 0x10, which passes mask 0x31, and the box is set to
            // false.
            CompoundButtonBindingAdapter.setChecked(this.saveUsername, saveUsernameBoolean);
        }
        // The included layout's bindings run after this layout's own views are updated.
        executeBindingsOn(tabAndFormGapView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isUsernameSaved
        flag 1 (0x2L): vm.username
        flag 2 (0x4L): tabAndFormGapView
        flag 3 (0x8L): vm.password
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(vm.isUsernameSaved.getValue()) is false
        flag 7 (0x80L): safeUnbox(vm.isUsernameSaved.getValue()) is true
    flag mapping end*/
}
