/*
 * Holds the typed view reference for the fragment_generic_label_value_provider layout, whose one
 * exposed view is a RecyclerView, and offers static factories to inflate or bind that layout.
 * There is no bound variable. Each factory without a component argument fetches DataBindingUtil's
 * default component and defers to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with this layout id and casts the result.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.R;

public abstract class FragmentGenericLabelValueProviderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLabelValueList;
    /**
     * Stores the RecyclerView once; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentGenericLabelValueProviderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvLabelValueList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvLabelValueList = rvLabelValueList;
    }
    @NonNull
    public static FragmentGenericLabelValueProviderBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGenericLabelValueProviderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (FragmentGenericLabelValueProviderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_generic_label_value_provider, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentGenericLabelValueProviderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGenericLabelValueProviderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToParent false inflates the root on its own.
        return (FragmentGenericLabelValueProviderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_generic_label_value_provider, null, false, bindingComponent);
    }
    public static FragmentGenericLabelValueProviderBinding bind(@NonNull android.view.View view) {
        // Binds to a root already inflated from this layout, reusing its views instead of
        // inflating new ones.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGenericLabelValueProviderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentGenericLabelValueProviderBinding)bind(bindingComponent, view, R.layout.fragment_generic_label_value_provider);
    }
}
