/*
 * Declares typed view references for the activity_account_renewal_confirmation layout, along with
 * the static inflate and bind entry points that produce a binding for it. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload goes through
 * ViewDataBinding.bind. The data binding library, not this class, picks the concrete subclass for
 * that layout. Two fields, toolbar and crAvtCntCurvedToolbarBg, are bindings of included layouts,
 * so their inner views are reached through them. The remaining nine fields are plain views,
 * including rvConfirmation, a RecyclerView whose adapter must be set elsewhere.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.brarilia.android.login.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityAccountRenewalConfirmationBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout actGnCtPrefixContainer;
    @NonNull
    public final MaterialButton btnCancel;
    @NonNull
    public final MaterialButton btnConfirm;
    @NonNull
    public final LinearLayout confirmationWrap;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final InclCurveEdgeToolbarViewBinding crAvtCntCurvedToolbarBg;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final RecyclerView rvConfirmation;
    @NonNull
    public final ScrollView svParentLayout;
    @NonNull
    public final ToolbarMainBinding toolbar;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ActivityAccountRenewalConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the app-wide default DataBindingComponent, which is null unless one has
        // been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountRenewalConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must place getRoot() into a
        // container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_renewal_confirmation, null, false, component);
    }

    @NonNull
    public static ActivityAccountRenewalConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup component,
                                                             boolean attachToParent) {
        // When attachToParent is true the root is added to the given parent, which must then be
        // non-null; when false the parent only supplies layout parameters.
        return inflate(inflater, component, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountRenewalConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup component,
                                                             boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_renewal_confirmation, component, attachToParent, bindingComponent);
    }

    public static ActivityAccountRenewalConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountRenewalConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of activity_account_renewal_confirmation for this
        // cast to hold.
        return (ActivityAccountRenewalConfirmationBinding) ViewDataBinding.bind(component, view, R.layout.activity_account_renewal_confirmation);
    }

    /**
     * fields is the number of observable slots the subclass reserves. The eleven view and binding
     * arguments are stored unchanged, so a subclass must pass them in exactly this order.
     */
    protected ActivityAccountRenewalConfirmationBinding(Object component, View view, int fields, FrameLayout actGnCtPrefixContainer, MaterialButton btnCancel, MaterialButton btnConfirm, LinearLayout confirmationWrap, ConstraintLayout container, InclCurveEdgeToolbarViewBinding crAvtCntCurvedToolbarBg, LinearLayout llContainer, RecyclerView rvConfirmation, ScrollView svParentLayout, ToolbarMainBinding toolbar, TextView tvTitle) {
        super(component, view, fields);
        this.actGnCtPrefixContainer = actGnCtPrefixContainer;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.confirmationWrap = confirmationWrap;
        this.container = container;
        this.crAvtCntCurvedToolbarBg = crAvtCntCurvedToolbarBg;
        this.llContainer = llContainer;
        this.rvConfirmation = rvConfirmation;
        this.svParentLayout = svParentLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
}
