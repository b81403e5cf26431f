/*
 * Typed holder for the web view pager page layout: a parent LinearLayout, an AdvancedWebView and a
 * MaterialCardView field named tvNoConnection. Static inflate and bind factories create an
 * instance or attach one to an existing view. Forms without a component argument add
 * DataBindingUtil's default component and pass the call on to the forms that name
 * R.layout.fragment_web_view_pager. A subclass supplies the three views through the protected
 * constructor.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;
import com.google.android.material.card.MaterialCardView;

import im.delight.android.webview.AdvancedWebView;

public abstract class FragmentWebViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rlParentView;

  @NonNull
  public final MaterialCardView tvNoConnection;

  @NonNull
  public final AdvancedWebView webview;

  /**
   * The fields are final, so each binding keeps the exact views it was built with.
   */
  protected FragmentWebViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rlParentView, MaterialCardView tvNoConnection, AdvancedWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlParentView = rlParentView;
    this.tvNoConnection = tvNoConnection;
    this.webview = webview;
  }

  @NonNull
  public static FragmentWebViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params and may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web_view_pager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web_view_pager, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentWebViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up or creates it for the given view and layout id, then narrows it to this
    // type.
    return (FragmentWebViewPagerBinding)bind(component, view, R.layout.fragment_web_view_pager);
  }
}
