/*
 * Abstract binding for the ASBA dashboard layout. It holds the id-bearing views: a card with a
 * RecyclerView for the list; an empty-state card with an image, title, description and a
 * start-investing button; a text view; and the enclosing scroll view. It declares no bound
 * variable. The static inflate and bind factories resolve to ViewDataBinding with
 * R.layout.fragment_my_asba_dashboard, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.brarilia.android.asba.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentMyAsbaDashboardBinding extends ViewDataBinding {

  @NonNull
  public final TextView asbaCoTv;

  @NonNull
  public final TextView asbaDhbEmptyDescTv;

  @NonNull
  public final ImageView asbaDhbEmptyIv;

  @NonNull
  public final TextView asbaDhbEmptyTitleTv;

  @NonNull
  public final MaterialCardView asbaDhbListView;

  @NonNull
  public final MaterialButton btnStartInvesting;

  @NonNull
  public final MaterialCardView emptyIoDhbMcv;

  @NonNull
  public final RecyclerView myAsbaDhbChildRv;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Receives the views already located and cast by the concrete subclass; _localFieldCount is the
   * number of observable fields that subclass will register.
   */
  protected FragmentMyAsbaDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView asbaCoTv, TextView asbaDhbEmptyDescTv,
      ImageView asbaDhbEmptyIv, TextView asbaDhbEmptyTitleTv, MaterialCardView asbaDhbListView,
      MaterialButton btnStartInvesting, MaterialCardView emptyIoDhbMcv,
      RecyclerView myAsbaDhbChildRv, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asbaCoTv = asbaCoTv;
    this.asbaDhbEmptyDescTv = asbaDhbEmptyDescTv;
    this.asbaDhbEmptyIv = asbaDhbEmptyIv;
    this.asbaDhbEmptyTitleTv = asbaDhbEmptyTitleTv;
    this.asbaDhbListView = asbaDhbListView;
    this.btnStartInvesting = btnStartInvesting;
    this.emptyIoDhbMcv = emptyIoDhbMcv;
    this.myAsbaDhbChildRv = myAsbaDhbChildRv;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentMyAsbaDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyAsbaDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyAsbaDashboardBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMyAsbaDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the dashboard layout and returns its binding; with attachToRoot
    // true the view is also added to root.
    return ViewDataBinding.<FragmentMyAsbaDashboardBinding>inflateInternal(inflater, R.layout.fragment_my_asba_dashboard, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMyAsbaDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false inflates without a parent, so no parent LayoutParams are
    // applied.
    return ViewDataBinding.<FragmentMyAsbaDashboardBinding>inflateInternal(inflater, R.layout.fragment_my_asba_dashboard, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMyAsbaDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from fragment_my_asba_dashboard, whose layout maps to
    // this binding type.
    return (FragmentMyAsbaDashboardBinding)bind(component, view, R.layout.fragment_my_asba_dashboard);
  }
}
