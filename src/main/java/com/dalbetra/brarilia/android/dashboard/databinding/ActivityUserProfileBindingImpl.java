/*
 * Binds the user profile screen's layout to three view models: a customer-info view model, a
 * reward-point view model and a profile view model. The views come from a 29-slot array that
 * mapBindings fills, using the include and id tables set up in the static block. Setters and
 * LiveData changes set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * later takes those bits, reads only the values whose bits are set and pushes them into the text
 * views. Three inverse listeners send text typed into those views back into the matching
 * MutableLiveData, and each included binding gets the same invalidation, lifecycle owner and
 * rebind as this one.
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm;
import com.dalbetra.banksmart.android.core.vm.fonepay.rewards.FonepayRewardsVm;
import com.dalbetra.brarilia.android.dashboard.BR;
import com.dalbetra.brarilia.android.dashboard.profile.ProfileVm;

/**
 * Concrete binding for the profile screen; every view field it fills is declared on
 * ActivityUserProfileBinding, and the three view-model fields mVm, mRewardPointVm and mProfileVm
 * are read here.
 */
public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding  {

    /**
     * Tells mapBindings which included layouts sit inside which parent view slot, so their child
     * bindings land at fixed indexes of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 29 here must equal the slot count passed to mapBindings in the public constructor;
        // slots 0 to 28 are used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // Root slot 0 holds the toolbar_main include, whose binding goes to slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_main"},
            new int[] {8},
            new int[] {R.layout.toolbar_main});
        sIncludes.setIncludes(1, 
            new String[] {"incl_curve_edge_toolbar_view"},
            new int[] {7},
            new int[] {R.layout.incl_curve_edge_toolbar_view});
        // Container slot 6 holds three includes in slots 9, 10 and 11; slots 9 and 11 reuse the
        // same row layout, so they are two separate bindings of one layout.
        sIncludes.setIncludes(6, 
            new String[] {"dashboard_row_profile_options", "row_profile_subscription", "dashboard_row_profile_options"},
            new int[] {9, 10, 11},
            new int[] {com.dalbetra.brarilia.android.dashboard.R.layout.dashboard_row_profile_options,
                com.dalbetra.brarilia.android.dashboard.R.layout.row_profile_subscription,
                com.dalbetra.brarilia.android.dashboard.R.layout.dashboard_row_profile_options});
        // Maps view ids to slots 12 to 28, for views that mapBindings finds by id rather than by
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.fe_da_profile_image, 12);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.dhbd_act_up_kyc_status, 13);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.userProfileFonepayRewardContainer, 14);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.ivTrophy, 15);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.title, 16);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.pointsContainer, 17);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.btnVisitFonepayApp, 18);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.btnViewPoints, 19);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.creditScoreContainer, 20);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.basicInfoMenuContainer, 21);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.securitySettingsMenuContainer, 22);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.fe_da_rv_security, 23);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.profileOtherMenusRv, 24);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.profileMenuContainer, 25);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.profileSocialLinkContainer, 26);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.consentQrContainer, 27);
        sViewsWithIds.put(com.dalbetra.brarilia.android.dashboard.R.id.genericPreferenceContainer, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener dhbdActProfileStatusandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when dhbdActProfileStatus text changes and copies that text into
        // profileVm.profileStatus; if mProfileVm or its LiveData is null the edit is dropped and
        // the model stays as it was.
        @Override
        public void onChange() {
            // Inverse of vm.getProfileStatus.getValue()
            //         is vm.getProfileStatus().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dhbdActProfileStatus);
            // localize variables for thread safety
            // vm
            com.dalbetra.brarilia.android.dashboard.profile.ProfileVm vm = mProfileVm;
            // vm.getProfileStatus()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmProfileStatus = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmProfileStatus = vm.getProfileStatus();

                boolean vmProfileStatusJavaLangObjectNull = (vmProfileStatus) != (null);
                if (vmProfileStatusJavaLangObjectNull) {




                    vmProfileStatus.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener feDaMobileNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies text from feDaMobileNumber into vm.username (not a separate number field),
        // skipping the write when mVm or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.username.getValue()
            //         is vm.username.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(feDaMobileNumber);
            // localize variables for thread safety
            // vm
            com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm vm = mVm;
            // vm.username()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUsername = vm.getUsername();

                boolean vmUsernameJavaLangObjectNull = (vmUsername) != (null);
                if (vmUsernameJavaLangObjectNull) {




                    vmUsername.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener feDaUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies text from feDaUsername into vm.name, with the same null guards on mVm and the
        // LiveData as the other listeners.
        @Override
        public void onChange() {
            // Inverse of vm.name.getValue()
            //         is vm.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(feDaUsername);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm vm = mVm;
            // vm.name()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmName = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmName = vm.getName();

                boolean vmNameJavaLangObjectNull = (vmName) != (null);
                if (vmNameJavaLangObjectNull) {




                    vmName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per input: 0x1 to 0x400 are local fields 0 to 10 from onFieldChange, 0x800, 0x1000
     * and 0x2000 are the vm, rewardPointVm and profileVm setters, and 0x4000 is invalidateAll; it
     * starts with all bits set and invalidateAll replaces that at the end of construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the inflated root into 29 slots using the static tables, then hands the array to the
     * private constructor.
     */
    public ActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Reads each view and include from its fixed slot; a slot number that no longer matches the
     * layout gives a ClassCastException or a null view.
     */
    private ActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the count of observable local fields, matching onFieldChange cases 0 to 10.
        super(bindingComponent, root, 11
            , (android.widget.LinearLayout) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[20]
            , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[7]
            , (com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileOptionsBinding) bindings[11]
            , (com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileOptionsBinding) bindings[9]
            , (com.dalbetra.brarilia.android.dashboard.databinding.RowProfileSubscriptionBinding) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (imageview.avatar.com.avatarimageview.AvatarImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.fragment.app.FragmentContainerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            );
        // Registers each included binding as a child so its changes reach onFieldChange and it is
        // driven by this binding.
        setContainedBinding(this.dhBdAvtUsrPrfCurvedToolbarBg);
        setContainedBinding(this.dhbActUpLogout);
        setContainedBinding(this.dhbActUpMyInfo);
        setContainedBinding(this.dhbActUpSubscription);
        // Clears the binding tag on tag-found views once they are mapped, so the tag is not left
        // on the view.
        this.dhbdActProfileStatus.setTag(null);
        this.feDaMobileNumber.setTag(null);
        this.feDaRewardPoints.setTag(null);
        this.feDaUsername.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this binding and of all five included bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x4000 is part of every mask in
                // executeBindings, so this one bit selects every branch there.
                mDirtyFlags = 0x4000L;
        }
        dhBdAvtUsrPrfCurvedToolbarBg.invalidateAll();
        toolbar.invalidateAll();
        dhbActUpMyInfo.invalidateAll();
        dhbActUpSubscription.invalidateAll();
        dhbActUpLogout.invalidateAll();
        // The rebind is scheduled through the base class, not run right away.
        requestRebind();
    }

    /**
     * Reports pending work if any own dirty bit is set or any included binding still has bindings
     * pending; the lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dhBdAvtUsrPrfCurvedToolbarBg.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (dhbActUpMyInfo.hasPendingBindings()) {
            return true;
        }
        if (dhbActUpSubscription.hasPendingBindings()) {
            return true;
        }
        if (dhbActUpLogout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a BR id to the matching typed setter; any other id returns false, and a value of
     * the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm) variable);
        }
        else if (BR.rewardPointVm == variableId) {
            setRewardPointVm((com.dalbetra.banksmart.android.core.vm.fonepay.rewards.FonepayRewardsVm) variable);
        }
        else if (BR.profileVm == variableId) {
            setProfileVm((com.dalbetra.brarilia.android.dashboard.profile.ProfileVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the profile view model, marks bit 0x2000 so the next bind rereads
     * displayProfileStatus, financialProfile and profileStatus, and schedules a rebind; passing
     * null is allowed and clears those views on rebind.
     */
    @Override
    public void setProfileVm(@Nullable com.dalbetra.brarilia.android.dashboard.profile.ProfileVm ProfileVm) {
        this.mProfileVm = ProfileVm;
        synchronized(this) {
            // Setting the bit under the lock pairs with executeBindings taking and clearing the
            // flags under the same lock, so a set from another thread is not lost.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.profileVm);
        super.requestRebind();
    }
    /**
     * Same pattern for the reward-point view model on bit 0x1000, which feeds only
     * feDaRewardPoints.
     */
    @Override
    public void setRewardPointVm(@Nullable com.dalbetra.banksmart.android.core.vm.fonepay.rewards.FonepayRewardsVm RewardPointVm) {
        this.mRewardPointVm = RewardPointVm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.rewardPointVm);
        super.requestRebind();
    }
    /**
     * Same pattern for the customer-info view model on bit 0x800, which feeds feDaMobileNumber and
     * feDaUsername.
     */
    @Override
    public void setVm(@Nullable com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Passes the owner down to every included binding as well, since LiveData observation in data
     * binding needs a lifecycle owner on each binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dhBdAvtUsrPrfCurvedToolbarBg.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        dhbActUpMyInfo.setLifecycleOwner(lifecycleOwner);
        dhbActUpSubscription.setLifecycleOwner(lifecycleOwner);
        dhbActUpLogout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change on local field id 0 to 10 to its handler; the ids match the ones given to
     * updateLiveDataRegistration and the order of contained bindings, and an unknown id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileVmDisplayProfileStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDhbActUpLogout((com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileOptionsBinding) object, fieldId);
            case 2 :
                return onChangeProfileVmFinancialProfile((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeProfileVmProfileStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeToolbar((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
            case 7 :
                return onChangeRewardPointVmFonepayRewardPoints((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeDhbActUpSubscription((com.dalbetra.brarilia.android.dashboard.databinding.RowProfileSubscriptionBinding) object, fieldId);
            case 9 :
                return onChangeDhbActUpMyInfo((com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileOptionsBinding) object, fieldId);
            case 10 :
                return onChangeDhBdAvtUsrPrfCurvedToolbarBg((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its field's dirty bit only for BR._all and returns true, which tells the
     * base class the change needs a rebind; any other fieldId returns false and changes nothing.
     */
    private boolean onChangeProfileVmDisplayProfileStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ProfileVmDisplayProfileStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * For an included binding such as this one the bit only marks a change; executeBindings does
     * not test bits 0x2, 0x40, 0x100, 0x200 or 0x400, and each include rebinds itself through
     * executeBindingsOn.
     */
    private boolean onChangeDhbActUpLogout(com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileOptionsBinding DhbActUpLogout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileVmFinancialProfile(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ProfileVmFinancialProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUsername(androidx.lifecycle.MutableLiveData<java.lang.String> VmUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(androidx.lifecycle.MutableLiveData<java.lang.String> VmName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileVmProfileStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ProfileVmProfileStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRewardPointVmFonepayRewardPoints(androidx.lifecycle.MutableLiveData<java.lang.String> RewardPointVmFonepayRewardPoints, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDhbActUpSubscription(com.dalbetra.brarilia.android.dashboard.databinding.RowProfileSubscriptionBinding DhbActUpSubscription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDhbActUpMyInfo(com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileOptionsBinding DhbActUpMyInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDhBdAvtUsrPrfCurvedToolbarBg(com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding DhBdAvtUsrPrfCurvedToolbarBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the scheduled bind. It takes the dirty bits, recomputes only the values those bits
     * select, then writes them to views, included bindings last. For example, after setVm alone
     * the bits are 0x800: the username and name branches run and set two texts, while the reward
     * and profile branches are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so changes that arrive during this bind
        // set new bits and schedule a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one consistent view model per pass even if a setter runs meanwhile.
        CustomerInfoVm vm = mVm;
        FonepayRewardsVm rewardPointVm = mRewardPointVm;
        ProfileVm profileVm = mProfileVm;
        String vmUsernameValue = null;
        String vmNameValue = null;
        String rewardPointVmFonepayRewardPointsValue = null;
        String profileVmProfileStatusValue = null;
        Drawable profileVmFinancialProfileDrawable = null;
        // 0 is View.VISIBLE, so the status view stays visible unless the value read below is
        // false.
        int profileVmDisplayProfileStatusVisibility = 0;

        // 0x4818 covers invalidateAll, setVm, username and name; a vm.name emission alone (0x10)
        // enters here but runs only the inner 0x4810 branch.
        if ((dirtyFlags & 0x4818L) != 0) {
            if ((dirtyFlags & 0x4808L) != 0) {
                MutableLiveData<String> vmUsername = null;
                if (vm != null) {
                    // read vm.username
                    vmUsername = vm.getUsername();
                }
                // Re-points the observer for local field 3 at the current LiveData, so a new vm's
                // username is observed; null leaves field 3 with nothing observed.
                updateLiveDataRegistration(3, vmUsername);
                if (vmUsername != null) {
                    // read vm.username.getValue()
                    vmUsernameValue = vmUsername.getValue();
                }
            }
            if ((dirtyFlags & 0x4810L) != 0) {
                MutableLiveData<String> vmName = null;
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                }
                updateLiveDataRegistration(4, vmName);
                if (vmName != null) {
                    // read vm.name.getValue()
                    vmNameValue = vmName.getValue();
                }
            }
        }
        // Reward points refresh on invalidateAll, setRewardPointVm or an emission of that LiveData
        // (0x80).
        if ((dirtyFlags & 0x5080L) != 0) {
            MutableLiveData<String> rewardPointVmFonepayRewardPoints = null;
            if (rewardPointVm != null) {
                // read rewardPointVm.fonepayRewardPoints
                rewardPointVmFonepayRewardPoints = rewardPointVm.getFonepayRewardPoints();
            }
            updateLiveDataRegistration(7, rewardPointVmFonepayRewardPoints);
            if (rewardPointVmFonepayRewardPoints != null) {
                // read rewardPointVm.fonepayRewardPoints.getValue()
                rewardPointVmFonepayRewardPointsValue = rewardPointVmFonepayRewardPoints.getValue();
            }
        }
        // Covers every profileVm input: the setter bit 0x2000, invalidateAll, and the
        // displayProfileStatus, financialProfile and profileStatus bits 0x1, 0x4 and 0x20.
        if ((dirtyFlags & 0x6025L) != 0) {
            if ((dirtyFlags & 0x6001L) != 0) {
                MutableLiveData<Boolean> profileVmDisplayProfileStatus = null;
                if (profileVm != null) {
                    // read profileVm.displayProfileStatus
                    profileVmDisplayProfileStatus = profileVm.getDisplayProfileStatus();
                }
                updateLiveDataRegistration(0, profileVmDisplayProfileStatus);
                // safeUnbox turns null into false, so a null profileVm, a null LiveData or a null
                // value all hide the status view.
                boolean profileVmDisplayProfileStatusValue = ViewDataBinding.safeUnbox(
                        profileVmDisplayProfileStatus != null ? profileVmDisplayProfileStatus.getValue() : null);
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (profileVmDisplayProfileStatusValue) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // read profileVm.displayProfileStatus.getValue() ? View.VISIBLE : View.GONE
                if (!profileVmDisplayProfileStatusValue) {
                    profileVmDisplayProfileStatusVisibility = View.GONE;
                }
            }
            // Picks the financial or the non-financial background drawable from the
            // financialProfile flag, which safeUnbox turns to false when null, so a missing value
            // gives the non-financial drawable; it is loaded with the status view's own context.
            if ((dirtyFlags & 0x6004L) != 0) {
                MutableLiveData<Boolean> profileVmFinancialProfile = null;
                if (profileVm != null) {
                    // read profileVm.financialProfile
                    profileVmFinancialProfile = profileVm.getFinancialProfile();
                }
                updateLiveDataRegistration(2, profileVmFinancialProfile);
                boolean profileVmFinancialProfileValue = ViewDataBinding.safeUnbox(
                        profileVmFinancialProfile != null ? profileVmFinancialProfile.getValue() : null);
                if ((dirtyFlags & 0x6004L) != 0) {
                    if (profileVmFinancialProfileValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read profileVm.financialProfile.getValue() ? dhb_profile_status_financial : dhb_profile_status_non_financial
                profileVmFinancialProfileDrawable = AppCompatResources.getDrawable(dhbdActProfileStatus.getContext(),
                        profileVmFinancialProfileValue
                                ? com.dalbetra.brarilia.android.dashboard.R.drawable.dhb_profile_status_financial
                                : com.dalbetra.brarilia.android.dashboard.R.drawable.dhb_profile_status_non_financial);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                MutableLiveData<String> profileVmProfileStatus = null;
                if (profileVm != null) {
                    // read profileVm.profileStatus
                    profileVmProfileStatus = profileVm.getProfileStatus();
                }
                // Registers field 5 on profileStatus; its value stays null when the LiveData or
                // profileVm is null, which clears the text below.
                updateLiveDataRegistration(5, profileVmProfileStatus);
                if (profileVmProfileStatus != null) {
                    // read profileVm.profileStatus.getValue()
                    profileVmProfileStatusValue = profileVmProfileStatus.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6004L) != 0) {
            // View writes follow the same masks as the reads above, so a view changes only when
            // one of its inputs changed or invalidateAll ran.
            ViewBindingAdapter.setBackground(this.dhbdActProfileStatus, profileVmFinancialProfileDrawable);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            TextViewBindingAdapter.setText(this.dhbdActProfileStatus, profileVmProfileStatusValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.dhbdActProfileStatus.setVisibility(profileVmDisplayProfileStatusVisibility);
        }
        // Text watchers for the three inverse listeners are attached only on a full invalidation,
        // so ordinary rebinds do not attach them again.
        if ((dirtyFlags & 0x4000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.dhbdActProfileStatus, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, dhbdActProfileStatusandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.feDaMobileNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, feDaMobileNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.feDaUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, feDaUsernameandroidTextAttrChanged);
        }
        // feDaMobileNumber shows vm.username, while feDaUsername below shows vm.name.
        if ((dirtyFlags & 0x4808L) != 0) {
            TextViewBindingAdapter.setText(this.feDaMobileNumber, vmUsernameValue);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            TextViewBindingAdapter.setText(this.feDaRewardPoints, rewardPointVmFonepayRewardPointsValue);
        }
        if ((dirtyFlags & 0x4810L) != 0) {
            TextViewBindingAdapter.setText(this.feDaUsername, vmNameValue);
        }
        // Included bindings are run after this binding's own views, each handling its own pending
        // work.
        executeBindingsOn(dhBdAvtUsrPrfCurvedToolbarBg);
        executeBindingsOn(toolbar);
        executeBindingsOn(dhbActUpMyInfo);
        executeBindingsOn(dhbActUpSubscription);
        executeBindingsOn(dhbActUpLogout);
    }
}
