/*
 * Declares typed view references for the activity_account_renewal_completed layout and the static
 * entry points that produce them. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id. Both bind overloads go through ViewDataBinding.bind, so the concrete
 * subclass is picked by the data binding library from the layout, not by this class. The toolbar
 * and crAvtCntCurvedToolbarBg fields hold bindings of included layouts rather than views, so the
 * included views are reached through them.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.brarilia.android.login.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityAccountRenewalCompletedBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnGoToDashboard;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final InclCurveEdgeToolbarViewBinding crAvtCntCurvedToolbarBg;
    @NonNull
    public final NestedScrollView fragmentContainer;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ToolbarMainBinding toolbar;
    @NonNull
    public final TextView tvDescriptionInvoice;
    @NonNull
    public final TextView tvTitleInvoice;

    @NonNull
    public static ActivityAccountRenewalCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountRenewalCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching mean the inflated root is added to no ViewGroup,
        // so the caller must attach getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_renewal_completed, null, false, component);
    }

    @NonNull
    public static ActivityAccountRenewalCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup component,
                                                                 boolean attachToParent) {
        // With attachToParent true the root is added to the given parent, which must then be
        // non-null; with false the parent only supplies layout parameters.
        return inflate(inflater, component, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountRenewalCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup component,
                                                                 boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_renewal_completed, component, attachToParent, bindingComponent);
    }

    public static ActivityAccountRenewalCompletedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountRenewalCompletedBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_account_renewal_completed for this cast to hold.
        return (ActivityAccountRenewalCompletedBinding) ViewDataBinding.bind(component, view, R.layout.activity_account_renewal_completed);
    }

    /**
     * fields is the number of observable slots the subclass reserves; the remaining arguments are
     * stored as given, so the subclass must pass them in this exact order.
     */
    protected ActivityAccountRenewalCompletedBinding(Object component, View view, int fields, MaterialButton btnGoToDashboard, ConstraintLayout container, InclCurveEdgeToolbarViewBinding crAvtCntCurvedToolbarBg, NestedScrollView fragmentContainer, ImageView imageView3, ToolbarMainBinding toolbar, TextView tvDescriptionInvoice, TextView tvTitleInvoice) {
        super(component, view, fields);
        this.btnGoToDashboard = btnGoToDashboard;
        this.container = container;
        this.crAvtCntCurvedToolbarBg = crAvtCntCurvedToolbarBg;
        this.fragmentContainer = fragmentContainer;
        this.imageView3 = imageView3;
        this.toolbar = toolbar;
        this.tvDescriptionInvoice = tvDescriptionInvoice;
        this.tvTitleInvoice = tvTitleInvoice;
    }
}
