/*
 * Typed holder for the pager bottom sheet layout: a ViewPager2 and a MaterialButton field named
 * fgTacBsDone. Static inflate and bind factories create an instance or attach one to an existing
 * view. Forms without a component add DataBindingUtil's default component and pass the call on to
 * the forms naming R.layout.fragment_webview_pager_bottom_sheet. A subclass supplies both views
 * through the protected constructor, and the final fields keep them for the life of the binding.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbetra.banksmart.android.core.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentWebviewPagerBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton fgTacBsDone;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentWebviewPagerBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton fgTacBsDone, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgTacBsDone = fgTacBsDone;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentWebviewPagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebviewPagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewPagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params and may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview_pager_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewPagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview_pager_bottom_sheet, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentWebviewPagerBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebviewPagerBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up or creates it for the view and layout id, then narrows it to this type.
    return (FragmentWebviewPagerBottomSheetBinding)bind(component, view, R.layout.fragment_webview_pager_bottom_sheet);
  }
}
