/*
 * Holds the views of the offline payment dashboard bottom sheet layout and gives static factories
 * that inflate or bind that layout through ViewDataBinding. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_fonetag_offline_payment_dashboard_bottomsheet and casts the result. Subclasses
 * such as the Impl class supply the view instances through the protected constructor, so every
 * field is final and set once per binding.
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.dashboard.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFonetagOfflinePaymentDashboardBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnFoneTagRemindMeLater;

  @NonNull
  public final MaterialButton btnFoneTagSetupNow;

  @NonNull
  public final MaterialButton btnRemindMeLater;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView foneTagOfflinePaymentCancel;

  @NonNull
  public final ImageView foneTagOfflinePaymentImage;

  @NonNull
  public final ImageView graphic;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout llOfflinePaymentDashboard;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores the nine
   * views; callers must pass them in exactly this parameter order, since same-typed arguments
   * (three buttons, three images) would be silently swapped otherwise.
   */
  protected FragmentFonetagOfflinePaymentDashboardBottomsheetBinding(Object _bindingComponent,
      View _root, int _localFieldCount, MaterialButton btnFoneTagRemindMeLater,
      MaterialButton btnFoneTagSetupNow, MaterialButton btnRemindMeLater, TextView description,
      ImageView foneTagOfflinePaymentCancel, ImageView foneTagOfflinePaymentImage,
      ImageView graphic, TextView heading, LinearLayout llOfflinePaymentDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFoneTagRemindMeLater = btnFoneTagRemindMeLater;
    this.btnFoneTagSetupNow = btnFoneTagSetupNow;
    this.btnRemindMeLater = btnRemindMeLater;
    this.description = description;
    this.foneTagOfflinePaymentCancel = foneTagOfflinePaymentCancel;
    this.foneTagOfflinePaymentImage = foneTagOfflinePaymentImage;
    this.graphic = graphic;
    this.heading = heading;
    this.llOfflinePaymentDashboard = llOfflinePaymentDashboard;
  }

  @NonNull
  public static FragmentFonetagOfflinePaymentDashboardBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers who never set one get null passed
    // through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFonetagOfflinePaymentDashboardBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast relies on data binding mapping this layout id to a subclass of this type; with
    // attachToRoot true the view is added to root at once.
    return (FragmentFonetagOfflinePaymentDashboardBottomsheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fonetag_offline_payment_dashboard_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFonetagOfflinePaymentDashboardBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFonetagOfflinePaymentDashboardBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so layout params from the root tag are not
    // applied and the caller must add the returned root view itself.
    return (FragmentFonetagOfflinePaymentDashboardBottomsheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fonetag_offline_payment_dashboard_bottomsheet, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentFonetagOfflinePaymentDashboardBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFonetagOfflinePaymentDashboardBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding by layout id, so passing a view from a different
    // layout fails the lookup or the cast.
    return (FragmentFonetagOfflinePaymentDashboardBottomsheetBinding)ViewDataBinding.bind(component, view, R.layout.fragment_fonetag_offline_payment_dashboard_bottomsheet);
  }
}
