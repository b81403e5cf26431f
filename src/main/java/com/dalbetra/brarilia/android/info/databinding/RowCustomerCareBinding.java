/*
 * Holds the two text views of the R.layout.row_customer_care layout; it has no bound variables and
 * no setter. The inflate and bind overloads mirror one another: each shorter overload supplies
 * DataBindingUtil's default component and passes the call on to the overload that takes a
 * component.
 */
package com.dalbetra.brarilia.android.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.info.R;

public abstract class RowCustomerCareBinding extends ViewDataBinding {
  public final TextView tvTollFreeNumber;

  public final TextView tvTollFreeNumberDetailINfo;

  /**
   * Stores the view references. The local field count passed to the base class is 0 in the
   * subclass shown, as this row observes nothing.
   */
  protected RowCustomerCareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTollFreeNumber, TextView tvTollFreeNumberDetailINfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTollFreeNumber = tvTollFreeNumber;
    this.tvTollFreeNumberDetailINfo = tvTollFreeNumberDetailINfo;
  }

  public static RowCustomerCareBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates under root with the default component, attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowCustomerCareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCustomerCareBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_customer_care, root, attachToRoot, component);
  }

  @Deprecated
  public static RowCustomerCareBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, leaving it to the caller to place the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_customer_care, null, false, component);
  }

  public static RowCustomerCareBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCustomerCareBinding bind(View view, Object component) {
    // The cast narrows the general ViewDataBinding returned by the inherited bind.
    return (RowCustomerCareBinding)bind(component, view, R.layout.row_customer_care);
  }
}
