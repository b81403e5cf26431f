/*
 * Abstract data binding for the activity_generic_terms_and_condition layout, giving direct field
 * access to its agree and decline buttons, its root container and an AdvancedWebView. It has no
 * layout variables and no included bindings, so the subclass only maps views. Each inflate
 * overload reaches inflateInternal with this layout id, using the default component when none is
 * passed, and bind casts the binding made for an existing view.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

import im.delight.android.webview.AdvancedWebView;

public abstract class ActivityGenericTermsAndConditionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final AppCompatButton btnDecline;

  /**
   * The layout's root RelativeLayout, taken from binding index 0 by the implementation.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * A WebView subclass from a library; this binding only stores the reference and sets nothing on
   * it.
   */
  @NonNull
  public final AdvancedWebView webViewTermsAndCondition;

  protected ActivityGenericTermsAndConditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnAgree, AppCompatButton btnDecline,
      RelativeLayout rlContainer, AdvancedWebView webViewTermsAndCondition) {
    // No contained binding is registered because the layout includes no other layouts.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnDecline = btnDecline;
    this.rlContainer = rlContainer;
    this.webViewTermsAndCondition = webViewTermsAndCondition;
  }

  @NonNull
  public static ActivityGenericTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGenericTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenericTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGenericTermsAndConditionBinding>inflateInternal(inflater, R.layout.activity_generic_terms_and_condition, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGenericTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is not attached and gets no parent layout
    // params.
    return ViewDataBinding.<ActivityGenericTermsAndConditionBinding>inflateInternal(inflater, R.layout.activity_generic_terms_and_condition, null, false, component);
  }

  public static ActivityGenericTermsAndConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGenericTermsAndConditionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGenericTermsAndConditionBinding)bind(component, view, R.layout.activity_generic_terms_and_condition);
  }
}
