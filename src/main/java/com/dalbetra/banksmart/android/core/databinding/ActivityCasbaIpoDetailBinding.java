/*
 * Abstract data binding for the activity_casba_ipo_detail layout, exposing its IPO details list
 * and the included main toolbar binding, with no layout variables. Each inflate overload ends in
 * inflateInternal with this layout id and uses the default binding component when none is given.
 * bind casts the binding made for an existing view.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.R;

public abstract class ActivityCasbaIpoDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvIPODetails;

  @NonNull
  public final ToolbarMainBinding toolbar;

  protected ActivityCasbaIpoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvIPODetails, ToolbarMainBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIPODetails = rvIPODetails;
    this.toolbar = toolbar;
    // Registers the toolbar as a contained binding so rebind requests it raises are routed through
    // this parent.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityCasbaIpoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCasbaIpoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCasbaIpoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the implementation matching the layout id; attachToRoot true adds the inflated view
    // to root.
    return ViewDataBinding.<ActivityCasbaIpoDetailBinding>inflateInternal(inflater, R.layout.activity_casba_ipo_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCasbaIpoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityCasbaIpoDetailBinding>inflateInternal(inflater, R.layout.activity_casba_ipo_detail, null, false, component);
  }

  public static ActivityCasbaIpoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCasbaIpoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCasbaIpoDetailBinding)bind(component, view, R.layout.activity_casba_ipo_detail);
  }
}
