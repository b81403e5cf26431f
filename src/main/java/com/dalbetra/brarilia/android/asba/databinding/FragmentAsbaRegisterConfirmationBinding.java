/*
 * Abstract binding for the fragment_asba_register_confirmation layout that holds twelve of its
 * views: a heading TextView, a register button, five LinearLayout rows and five more TextViews.
 * The protected constructor assigns each field once. The static inflate and bind overloads all
 * pass R.layout.fragment_asba_register_confirmation to ViewDataBinding, so the binding class for
 * that layout is built. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentAsbaRegisterConfirmationBinding extends ViewDataBinding {
  /**
   * The views are public final and are set only by the constructor.
   */
  @NonNull
  public final TextView asbaRegisterVerification;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final LinearLayout rlVerificationAccountName;

  @NonNull
  public final LinearLayout rlVerificationAccountNumber;

  @NonNull
  public final LinearLayout rlVerificationAccountType;

  @NonNull
  public final LinearLayout rlVerificationBranch;

  @NonNull
  public final LinearLayout rlVerificationDmatAccountNumber;

  @NonNull
  public final TextView tvRFCRNAccountName;

  @NonNull
  public final TextView tvRFCRNAccountNumber;

  @NonNull
  public final TextView tvRFCRNAccountType;

  @NonNull
  public final TextView tvRFCRNBranch;

  @NonNull
  public final TextView tvRFCRNDmatAccountNumber;

  /**
   * Arguments must arrive in this order. Several share a type, so a swapped pair of LinearLayouts
   * or TextViews still compiles but puts the wrong view in a field.
   */
  protected FragmentAsbaRegisterConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView asbaRegisterVerification, MaterialButton btnRegister,
      LinearLayout rlVerificationAccountName, LinearLayout rlVerificationAccountNumber,
      LinearLayout rlVerificationAccountType, LinearLayout rlVerificationBranch,
      LinearLayout rlVerificationDmatAccountNumber, TextView tvRFCRNAccountName,
      TextView tvRFCRNAccountNumber, TextView tvRFCRNAccountType, TextView tvRFCRNBranch,
      TextView tvRFCRNDmatAccountNumber) {
    // The superclass call comes first: ViewDataBinding stores the component and root and sizes its
    // observed-field table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.asbaRegisterVerification = asbaRegisterVerification;
    this.btnRegister = btnRegister;
    this.rlVerificationAccountName = rlVerificationAccountName;
    this.rlVerificationAccountNumber = rlVerificationAccountNumber;
    this.rlVerificationAccountType = rlVerificationAccountType;
    this.rlVerificationBranch = rlVerificationBranch;
    this.rlVerificationDmatAccountNumber = rlVerificationDmatAccountNumber;
    this.tvRFCRNAccountName = tvRFCRNAccountName;
    this.tvRFCRNAccountNumber = tvRFCRNAccountNumber;
    this.tvRFCRNAccountType = tvRFCRNAccountType;
    this.tvRFCRNBranch = tvRFCRNBranch;
    this.tvRFCRNDmatAccountNumber = tvRFCRNDmatAccountNumber;
  }

  /**
   * Inflates against root. With attachToRoot false, root only supplies layout parameters and the
   * tree is not added to it.
   */
  @NonNull
  public static FragmentAsbaRegisterConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the layout root gets no parent-derived layout parameters.
   */
  @NonNull
  public static FragmentAsbaRegisterConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a tree inflated from this layout.
   */
  @NonNull
  public static FragmentAsbaRegisterConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentAsbaRegisterConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAsbaRegisterConfirmationBinding>inflateInternal(inflater, R.layout.fragment_asba_register_confirmation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAsbaRegisterConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<FragmentAsbaRegisterConfirmationBinding>inflateInternal(inflater, R.layout.fragment_asba_register_confirmation, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAsbaRegisterConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for view, cast to this type because the layout id fixes which binding
    // class is built.
    return (FragmentAsbaRegisterConfirmationBinding)bind(component, view, R.layout.fragment_asba_register_confirmation);
  }
}
