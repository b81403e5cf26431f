/*
 * Holds the three views of the fragment_verification_failed layout: a material button, an image
 * and a text view. Instances come only from the static factories. inflate creates a new view tree,
 * bind wraps an existing one, and both end in ViewDataBinding with this layout's id. The overloads
 * without a component substitute DataBindingUtil's default component, so most callers never pass
 * one.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentVerificationFailedBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAsbaVerificationFailed;

  @NonNull
  public final ImageView ivVerificationFailed;

  @NonNull
  public final TextView tvVerificationFailed;

  /**
   * Subclasses must pass the views in this exact order: button, image, then text. _localFieldCount
   * is the number of observable fields they watch.
   */
  protected FragmentVerificationFailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAsbaVerificationFailed,
      ImageView ivVerificationFailed, TextView tvVerificationFailed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAsbaVerificationFailed = btnAsbaVerificationFailed;
    this.ivVerificationFailed = ivVerificationFailed;
    this.tvVerificationFailed = tvVerificationFailed;
  }

  @NonNull
  public static FragmentVerificationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. If attachToRoot is true, the new view tree is added to
    // root as it is inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVerificationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVerificationFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerificationFailedBinding>inflateInternal(inflater, R.layout.fragment_verification_failed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attaching, so no layout parameters from a parent are
    // applied to the returned root.
    return ViewDataBinding.<FragmentVerificationFailedBinding>inflateInternal(inflater, R.layout.fragment_verification_failed, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationFailedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout and casts it to this
    // type.
    return (FragmentVerificationFailedBinding)bind(component, view, R.layout.fragment_verification_failed);
  }
}
