/*
 * Gives typed access to the views of the zensator_toolbar_main layout: a logout button, a page
 * title, a receipt download row and its text, a Toolbar and a progress bar. Each public inflate or
 * bind overload without a component passes DataBindingUtil's default component to the matching
 * deprecated overload, which calls into ViewDataBinding with this layout's id. Subclasses hand the
 * looked-up views to the protected constructor, so each field is assigned once and never changes.
 */
package com.zensator.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensator.core.R;

/**
 * Binding for the zensator_toolbar_main layout, exposing each view that has an id as a final field;
 * the Impl subclass fills them.
 */
public abstract class ZensatorToolbarMainBinding extends ViewDataBinding {

    /**
     * Each view field is marked non-null because the binding expects the layout to contain a view
     * with that id.
     */
    @NonNull
    public final ImageView btnLogout;

    @NonNull
    public final TextView downloadReceipt;

    @NonNull
    public final LinearLayout llDownloadReceipt;

    @NonNull
    public final Toolbar myToolbar;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * _localFieldCount tells the base class how many observable fields to track, and the view
     * arguments must all come from the same inflated root.
     */
    protected ZensatorToolbarMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnLogout, TextView downloadReceipt, LinearLayout llDownloadReceipt, Toolbar myToolbar, TextView pageTitle, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
        this.downloadReceipt = downloadReceipt;
        this.llDownloadReceipt = llDownloadReceipt;
        this.myToolbar = myToolbar;
        this.pageTitle = pageTitle;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ZensatorToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params for the inflated root element.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZensatorToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root element's layout params are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to an already inflated view that must be the root of zensator_toolbar_main.
     */
    public static ZensatorToolbarMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZensatorToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.zensator_toolbar_main, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ZensatorToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.zensator_toolbar_main, null, false, component);
    }

    @Deprecated
    public static ZensatorToolbarMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from zensator_toolbar_main.
        return (ZensatorToolbarMainBinding)bind(component, view, R.layout.zensator_toolbar_main);
    }
}
