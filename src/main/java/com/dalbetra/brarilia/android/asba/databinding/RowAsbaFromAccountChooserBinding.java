/*
 * Exposes the eleven views of the row_asba_from_account_chooser layout: a ConstraintLayout root, a
 * RelativeLayout and a LinearLayout inside it, seven text views and two images. The static inflate
 * and bind methods are the only way to obtain an instance. The plain overloads add
 * DataBindingUtil's default component, then the component-taking overloads call into
 * ViewDataBinding with this layout's id, so the concrete subclass is constructed and fills the
 * final fields.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.R;

public abstract class RowAsbaFromAccountChooserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout crnNumberWrapper;

  @NonNull
  public final TextView fromAccountAccountNumberValue;

  @NonNull
  public final ImageView fromAccountArrow;

  @NonNull
  public final TextView fromAccountBalanceValue;

  @NonNull
  public final TextView fromAccountHolderName;

  @NonNull
  public final TextView fromAccountPrimaryType;

  @NonNull
  public final TextView fromAccountType;

  @NonNull
  public final ImageView fromAccountVisibility;

  @NonNull
  public final TextView fromCrnNumberValue;

  @NonNull
  public final RelativeLayout rlChooserView;

  @NonNull
  public final ConstraintLayout rowFromAccount;

  /**
   * Parameters run in alphabetical order of field name, not in the order views appear in the
   * layout. A subclass must map its view slots onto this order, and a swapped pair of same-typed
   * text views would still compile.
   */
  protected RowAsbaFromAccountChooserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout crnNumberWrapper, TextView fromAccountAccountNumberValue,
      ImageView fromAccountArrow, TextView fromAccountBalanceValue, TextView fromAccountHolderName,
      TextView fromAccountPrimaryType, TextView fromAccountType, ImageView fromAccountVisibility,
      TextView fromCrnNumberValue, RelativeLayout rlChooserView,
      ConstraintLayout rowFromAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crnNumberWrapper = crnNumberWrapper;
    this.fromAccountAccountNumberValue = fromAccountAccountNumberValue;
    this.fromAccountArrow = fromAccountArrow;
    this.fromAccountBalanceValue = fromAccountBalanceValue;
    this.fromAccountHolderName = fromAccountHolderName;
    this.fromAccountPrimaryType = fromAccountPrimaryType;
    this.fromAccountType = fromAccountType;
    this.fromAccountVisibility = fromAccountVisibility;
    this.fromCrnNumberValue = fromCrnNumberValue;
    this.rlChooserView = rlChooserView;
    this.rowFromAccount = rowFromAccount;
  }

  @NonNull
  public static RowAsbaFromAccountChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component. With attachToRoot false, root only
    // supplies layout parameters and the row is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowAsbaFromAccountChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone row with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowAsbaFromAccountChooserBinding bind(@NonNull View view) {
    // Wraps an already inflated row view, for example one being reused, with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowAsbaFromAccountChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, which inflates the layout by id and returns the
    // binding created for it.
    return ViewDataBinding.<RowAsbaFromAccountChooserBinding>inflateInternal(inflater, R.layout.row_asba_from_account_chooser, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowAsbaFromAccountChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowAsbaFromAccountChooserBinding>inflateInternal(inflater, R.layout.row_asba_from_account_chooser, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RowAsbaFromAccountChooserBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RowAsbaFromAccountChooserBinding)bind(component, view, R.layout.row_asba_from_account_chooser);
  }
}
