/*
 * Declares the binding for the row_card_bnpl_request row: six text views, no variables, and static
 * factory methods. The inflate overloads without a component fall back to DataBindingUtil's
 * default component. parent and attachToParent are passed through to the inflater, while the
 * two-argument overloads inflate with no parent and leave the row unattached. bind wraps a view
 * that is already inflated and casts the result to this type.
 */
package com.dalbetra.brarilia.android.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.card.R;

public abstract class RowCardBnplRequestBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountValue;

  @NonNull
  public final TextView cardNumberValue;

  @NonNull
  public final TextView requestedDateValue;

  @NonNull
  public final TextView statusValue;

  @NonNull
  public final TextView tenureValue;

  @NonNull
  public final TextView txnDateValue;

  /**
   * A subclass passes its views here after mapping them; _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected RowCardBnplRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountValue, TextView cardNumberValue, TextView requestedDateValue,
      TextView statusValue, TextView tenureValue, TextView txnDateValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountValue = amountValue;
    this.cardNumberValue = cardNumberValue;
    this.requestedDateValue = requestedDateValue;
    this.statusValue = statusValue;
    this.tenureValue = tenureValue;
    this.txnDateValue = txnDateValue;
  }

  @NonNull
  public static RowCardBnplRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCardBnplRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<RowCardBnplRequestBinding>inflateInternal(inflater, R.layout.row_card_bnpl_request, parent, attachToParent, component);
  }

  @NonNull
  public static RowCardBnplRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCardBnplRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag return the row detached, so no layout params come from
    // a parent.
    return ViewDataBinding.<RowCardBnplRequestBinding>inflateInternal(inflater, R.layout.row_card_bnpl_request, null, false, component);
  }

  public static RowCardBnplRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCardBnplRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from row_card_bnpl_request.
    return (RowCardBnplRequestBinding)bind(component, view, R.layout.row_card_bnpl_request);
  }
}
