/*
 * Abstract data binding for the activity_casba_ipo layout, exposing its IPO detail list, the
 * included main toolbar binding and the no-data text, plus the CasbaIpoVm variable whose setter
 * the generated implementation supplies. Every inflate overload ends in inflateInternal with this
 * layout id, and bind casts the binding made for an existing view. The overloads that take no
 * component pass DataBindingUtil's default component.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.vm.casbaipo.CasbaIpoVm;

public abstract class ActivityCasbaIpoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvIPoDetail;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  /**
   * Read by getVm and written by setVm in ActivityCasbaIpoBindingImpl; null until a view model is
   * set.
   */
  protected CasbaIpoVm mVm;

  protected ActivityCasbaIpoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvIPoDetail, ToolbarMainBinding toolbarMain, AppCompatTextView tvNoDataFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIPoDetail = rvIPoDetail;
    this.toolbarMain = toolbarMain;
    // Registering the toolbar as a contained binding routes rebind requests it raises to this
    // parent, which runs them through executeBindingsOn.
    setContainedBinding(this.toolbarMain);
    this.tvNoDataFound = tvNoDataFound;
  }

  public abstract void setVm(@Nullable CasbaIpoVm vm);

  @Nullable
  public CasbaIpoVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCasbaIpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCasbaIpoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCasbaIpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which generated class is created; attachToRoot true adds the inflated
    // view to root.
    return ViewDataBinding.<ActivityCasbaIpoBinding>inflateInternal(inflater, R.layout.activity_casba_ipo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCasbaIpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is unattached and gets no parent layout
    // params.
    return ViewDataBinding.<ActivityCasbaIpoBinding>inflateInternal(inflater, R.layout.activity_casba_ipo, null, false, component);
  }

  public static ActivityCasbaIpoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCasbaIpoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCasbaIpoBinding)bind(component, view, R.layout.activity_casba_ipo);
  }
}
