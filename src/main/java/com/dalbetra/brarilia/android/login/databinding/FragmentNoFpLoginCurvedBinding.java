/*
 * Declares the typed view references and the bindable LoginVm for the fragment_no_fp_login_curved
 * layout, plus static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The library
 * then creates the implementation class, whose constructor fills the final view fields through
 * this class's constructor. setVm is abstract, so the implementation decides how a new model marks
 * dirty state and triggers a rebind.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout;
import com.dalbetra.brarilia.android.login.R;
import com.dalbetra.brarilia.android.login.login.LoginVm;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Each public final field is assigned once in the constructor and never reassigned, so a caller
 * can keep the references for as long as it keeps the binding.
 */
public abstract class FragmentNoFpLoginCurvedBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnNeedHelp;
    @NonNull
    public final Barrier fgFpLgLoginBarrier;
    @NonNull
    public final Barrier fgFpLgMerchantOfferBarrier;
    @NonNull
    public final FragmentContainerView fgNfpLgBannerContainer;
    @NonNull
    public final View fgNfpLgChatBotOffsetBottomMargin;
    @NonNull
    public final MaterialButton fgNfpLgFingerprint;
    @NonNull
    public final FragmentContainerView fgNfpLgFonepayContainer;
    @NonNull
    public final MaterialButton fgNfpLgLogin;
    @NonNull
    public final View fgNfpLgMiddle;
    @NonNull
    public final NestedScrollView fgNfpLgNestedScroll;
    @NonNull
    public final View fgNfpLgOfferBottomMargin;
    @NonNull
    public final FragmentContainerView fgNfpLgOfferContainer;
    @NonNull
    public final TextInputEditText fgNfpLgPasswordEdit;
    @NonNull
    public final NoChangingBackgroundTextInputLayout fgNfpLgPasswordInput;
    @NonNull
    public final CheckBox fgNfpLgRememberUsername;
    @NonNull
    public final ConstraintLayout fgNfpLgRootConstraint;
    @NonNull
    public final TextView fgNfpLgUnableLogin;
    @NonNull
    public final TextInputEditText fgNfpLgUsernameEdit;
    @NonNull
    public final NoChangingBackgroundTextInputLayout fgNfpLgUsernameInput;
    @NonNull
    public final Guideline fpNfpLgGuideEnd;
    @NonNull
    public final Guideline fpNfpLgGuideStart;
    @NonNull
    public final FragmentContainerView llMerchantOfferContainer;
    @NonNull
    public final FragmentContainerView llOnlineServicesContainer;
    @NonNull
    public final RelativeLayout rlFgNfpLgLoginBtnContainer;
    @Bindable
    protected LoginVm mVm;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks by index. The
     * remaining parameters arrive in the same order as the fields, already cast from the mapped
     * view array.
     */
    protected FragmentNoFpLoginCurvedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView btnNeedHelp, Barrier fgFpLgLoginBarrier, Barrier fgFpLgMerchantOfferBarrier, FragmentContainerView fgNfpLgBannerContainer, View fgNfpLgChatBotOffsetBottomMargin, MaterialButton fgNfpLgFingerprint, FragmentContainerView fgNfpLgFonepayContainer, MaterialButton fgNfpLgLogin, View fgNfpLgMiddle, NestedScrollView fgNfpLgNestedScroll, View fgNfpLgOfferBottomMargin, FragmentContainerView fgNfpLgOfferContainer, TextInputEditText fgNfpLgPasswordEdit, NoChangingBackgroundTextInputLayout fgNfpLgPasswordInput, CheckBox fgNfpLgRememberUsername, ConstraintLayout fgNfpLgRootConstraint, TextView fgNfpLgUnableLogin, TextInputEditText fgNfpLgUsernameEdit, NoChangingBackgroundTextInputLayout fgNfpLgUsernameInput, Guideline fpNfpLgGuideEnd, Guideline fpNfpLgGuideStart, FragmentContainerView llMerchantOfferContainer, FragmentContainerView llOnlineServicesContainer, RelativeLayout rlFgNfpLgLoginBtnContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNeedHelp = btnNeedHelp;
        this.fgFpLgLoginBarrier = fgFpLgLoginBarrier;
        this.fgFpLgMerchantOfferBarrier = fgFpLgMerchantOfferBarrier;
        this.fgNfpLgBannerContainer = fgNfpLgBannerContainer;
        this.fgNfpLgChatBotOffsetBottomMargin = fgNfpLgChatBotOffsetBottomMargin;
        this.fgNfpLgFingerprint = fgNfpLgFingerprint;
        this.fgNfpLgFonepayContainer = fgNfpLgFonepayContainer;
        this.fgNfpLgLogin = fgNfpLgLogin;
        this.fgNfpLgMiddle = fgNfpLgMiddle;
        this.fgNfpLgNestedScroll = fgNfpLgNestedScroll;
        this.fgNfpLgOfferBottomMargin = fgNfpLgOfferBottomMargin;
        this.fgNfpLgOfferContainer = fgNfpLgOfferContainer;
        this.fgNfpLgPasswordEdit = fgNfpLgPasswordEdit;
        this.fgNfpLgPasswordInput = fgNfpLgPasswordInput;
        this.fgNfpLgRememberUsername = fgNfpLgRememberUsername;
        this.fgNfpLgRootConstraint = fgNfpLgRootConstraint;
        this.fgNfpLgUnableLogin = fgNfpLgUnableLogin;
        this.fgNfpLgUsernameEdit = fgNfpLgUsernameEdit;
        this.fgNfpLgUsernameInput = fgNfpLgUsernameInput;
        this.fpNfpLgGuideEnd = fpNfpLgGuideEnd;
        this.fpNfpLgGuideStart = fpNfpLgGuideStart;
        this.llMerchantOfferContainer = llMerchantOfferContainer;
        this.llOnlineServicesContainer = llOnlineServicesContainer;
        this.rlFgNfpLgLoginBtnContainer = rlFgNfpLgLoginBtnContainer;
    }

    /**
     * Implementations store the model; whether that schedules a rebind is left to them.
     */
    public abstract void setVm(@Nullable LoginVm vm);

    @Nullable
    public LoginVm getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentNoFpLoginCurvedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNoFpLoginCurvedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNoFpLoginCurvedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     @deprecated use {@link #inflate(LayoutInflater , ViewGroup , boolean )} */
    @Deprecated
    @NonNull
    public static FragmentNoFpLoginCurvedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id lets inflateInternal both inflate fragment_no_fp_login_curved and
        // create its binding in one step.
        return ViewDataBinding.<FragmentNoFpLoginCurvedBinding>inflateInternal(inflater, R.layout.fragment_no_fp_login_curved, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentNoFpLoginCurvedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentNoFpLoginCurvedBinding>inflateInternal(inflater, R.layout.fragment_no_fp_login_curved, null, false, component);
    }

    /** @deprecated use {@link #bind(View )} */
    @Deprecated
    public static FragmentNoFpLoginCurvedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library resolves this layout id to this class's
        // implementation.
        return (FragmentNoFpLoginCurvedBinding)bind(component, view, R.layout.fragment_no_fp_login_curved);
    }
}
