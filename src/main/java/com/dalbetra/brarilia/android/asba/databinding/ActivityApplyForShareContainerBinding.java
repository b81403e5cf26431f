/*
 * Declares the typed binding for the apply-for-share container layout. It holds final references
 * to the root ConstraintLayout, two included sub-bindings and a pager view, plus two view-model
 * slots. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_apply_for_share_container, which builds the concrete
 * subclass and passes the located views to the protected constructor. The variable setters are
 * abstract, so the getters return only what the subclass setters have written into the protected
 * fields.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.banksmart.android.core.view.NonSwipeAbleViewPager;
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm;
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm;
import com.dalbetra.brarilia.android.asba.R;

public abstract class ActivityApplyForShareContainerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final InclCurveEdgeToolbarViewBinding curveBg;
    @NonNull
    public final ToolbarMainBinding toolbar;
    @NonNull
    public final NonSwipeAbleViewPager vpApplyForShare;
    /**
     * Null until setAccountBalance runs. The subclass setter writes this field, and
     * getAccountBalance returns it as stored.
     */
    protected AccountBalanceVm mAccountBalance;
    protected HideShowBalanceVm mHideShowBalanceVm;

    protected ActivityApplyForShareContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    ConstraintLayout clContainer, InclCurveEdgeToolbarViewBinding curveBg, ToolbarMainBinding toolbar,
                                                    NonSwipeAbleViewPager vpApplyForShare) {
        // _localFieldCount sizes the base class's table of observed fields. The subclass passes 2,
        // one for each included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.curveBg = curveBg;
        this.toolbar = toolbar;
        this.vpApplyForShare = vpApplyForShare;
    }

    /**
     * Implemented by the subclass, which also reaches this through setVariable when given
     * BR.accountBalance.
     */
    public abstract void setAccountBalance(@Nullable AccountBalanceVm accountBalance);

    public abstract void setHideShowBalanceVm(@Nullable HideShowBalanceVm hideShowBalanceVm);

    @Nullable
    public AccountBalanceVm getAccountBalance() {
        // Returns null if no setter call has happened yet.
        return mAccountBalance;
    }

    @Nullable
    public HideShowBalanceVm getHideShowBalanceVm() {
        return mHideShowBalanceVm;
    }

    @NonNull
    public static ActivityApplyForShareContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyForShareContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Defers to the two-argument overload, which inflates with a null parent and attachToRoot
        // set to false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityApplyForShareContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and creates the matching binding, so every
        // non-deprecated overload lands here or on the next method.
        return ViewDataBinding.<ActivityApplyForShareContainerBinding>inflateInternal(inflater, R.layout.activity_apply_for_share_container, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityApplyForShareContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        return ViewDataBinding.<ActivityApplyForShareContainerBinding>inflateInternal(inflater, R.layout.activity_apply_for_share_container, null, false, component);
    }

    public static ActivityApplyForShareContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityApplyForShareContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for this layout id being of this type.
        return (ActivityApplyForShareContainerBinding) bind(component, view, R.layout.activity_apply_for_share_container);
    }
}
