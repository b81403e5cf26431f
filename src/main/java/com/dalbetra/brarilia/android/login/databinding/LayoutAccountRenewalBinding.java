/*
 * Declares the view references for the account renewal layout (title, title image, message and two
 * buttons) and the static entry points that create a binding for it. Each overload without a
 * component passes the default DataBindingComponent to its deprecated form, and those inflate or
 * bind R.layout.layout_account_renewal through ViewDataBinding.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.login.R;
import com.google.android.material.button.MaterialButton;

public abstract class LayoutAccountRenewalBinding extends ViewDataBinding {

    public final TextView feLoTvMessage;

    public final TextView feLoTvTitle;

    public final ImageView feLoTvTitleImage;

    public final MaterialButton loBtnAuthorize;

    public final MaterialButton loBtnCancel;

    /**
     * The concrete subclass passes views it looked up once, so the final fields never need lookups
     * after construction.
     */
    protected LayoutAccountRenewalBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView feLoTvMessage, TextView feLoTvTitle,
                                          ImageView feLoTvTitleImage, MaterialButton loBtnAuthorize,
                                          MaterialButton loBtnCancel) {
        // _localFieldCount tells ViewDataBinding how many observable sources the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.feLoTvMessage = feLoTvMessage;
        this.feLoTvTitle = feLoTvTitle;
        this.feLoTvTitleImage = feLoTvTitleImage;
        this.loBtnAuthorize = loBtnAuthorize;
        this.loBtnCancel = loBtnCancel;
    }

    public static LayoutAccountRenewalBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot) {
        // Uses the app-wide default component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAccountRenewalBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAccountRenewalBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAccountRenewalBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout by resource id and returns its binding, which this
        // method returns as a LayoutAccountRenewalBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_account_renewal, root, attachToRoot, component);
    }

    @Deprecated
    public static LayoutAccountRenewalBinding inflate(LayoutInflater inflater, Object component) {
        // The null parent with attachToRoot false means layout parameters from a parent are not
        // applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_account_renewal, null, false, component);
    }

    @Deprecated
    public static LayoutAccountRenewalBinding bind(@NonNull View view, Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (LayoutAccountRenewalBinding)bind(component, view, R.layout.layout_account_renewal);
    }
}
