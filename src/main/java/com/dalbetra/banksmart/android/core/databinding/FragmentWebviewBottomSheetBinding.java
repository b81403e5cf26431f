/*
 * Typed holder for the web view bottom sheet layout: an AdvancedWebView and a MaterialButton field
 * named fgTacBsDone. Static inflate and bind factories create an instance or attach one to an
 * existing view. Forms without a component add DataBindingUtil's default component and pass the
 * call on to the forms naming R.layout.fragment_webview_bottom_sheet. A subclass supplies both
 * views through the protected constructor, and the final fields then keep them for the life of the
 * binding.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;
import com.google.android.material.button.MaterialButton;

import im.delight.android.webview.AdvancedWebView;

public abstract class FragmentWebviewBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton fgTacBsDone;

  @NonNull
  public final AdvancedWebView fgTacBsWebView;

  protected FragmentWebviewBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton fgTacBsDone, AdvancedWebView fgTacBsWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgTacBsDone = fgTacBsDone;
    this.fgTacBsWebView = fgTacBsWebView;
  }

  @NonNull
  public static FragmentWebviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params and may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview_bottom_sheet, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentWebviewBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebviewBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up or creates it for the view and layout id, then narrows it to this type.
    return (FragmentWebviewBottomSheetBinding)bind(component, view, R.layout.fragment_webview_bottom_sheet);
  }
}
