/*
 * Gives typed access to the three views of row_delivery_address: the title and description text
 * views and their LinearLayout container. It declares no data variables, so callers fill the text
 * views themselves. The inflate overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one, and those call inflateInternal with this layout. bind
 * wraps a view that was already inflated from it.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

public abstract class RowDeliveryAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressDesc;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final LinearLayout rootAddressContainer;

  /**
   * The subclass passes the views in this parameter order. _localFieldCount is 0 for this layout
   * because there is nothing to observe.
   */
  protected RowDeliveryAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressDesc, TextView addressTitle, LinearLayout rootAddressContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDesc = addressDesc;
    this.addressTitle = addressTitle;
    this.rootAddressContainer = rootAddressContainer;
  }

  @NonNull
  public static RowDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_delivery_address, root, attachToRoot, component);
  }

  @NonNull
  public static RowDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_delivery_address, null, false, component);
  }

  public static RowDeliveryAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowDeliveryAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from row_delivery_address, because the base bind looks up a binding for
    // that layout id and the result is cast to this type.
    return (RowDeliveryAddressBinding)bind(component, view, R.layout.row_delivery_address);
  }
}
