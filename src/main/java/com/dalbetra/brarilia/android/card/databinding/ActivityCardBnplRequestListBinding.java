/*
 * Gives typed access to the views of the activity_card_bnpl_request_list layout: a request button
 * and card, the root container, a request RecyclerView, an empty-state view and two included
 * toolbar bindings. The static inflate and bind methods produce the subclass instance for that
 * layout, which hands its views to the constructor. Callers then read the public final fields
 * instead of looking views up by id.
 */
package com.dalbetra.brarilia.android.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.banksmart.android.core.view.common.EmptyCardView;
import com.dalbetra.brarilia.android.card.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityCardBnplRequestListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBnplRequest;

  @NonNull
  public final MaterialCardView cdBnplRequest;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final InclCurveEdgeToolbarViewBinding dbAvtAptCurvedToolbarBg;

  @NonNull
  public final RecyclerView rvBnplRequest;

  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final EmptyCardView tvEmpty;

  /**
   * Each argument is stored unchanged. _localFieldCount tells the base class how many observed
   * fields it tracks. The two toolbar arguments are child bindings rather than views.
   */
  protected ActivityCardBnplRequestListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnBnplRequest, MaterialCardView cdBnplRequest,
      ConstraintLayout container, InclCurveEdgeToolbarViewBinding dbAvtAptCurvedToolbarBg,
      RecyclerView rvBnplRequest, ToolbarMainBinding toolbar, EmptyCardView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBnplRequest = btnBnplRequest;
    this.cdBnplRequest = cdBnplRequest;
    this.container = container;
    this.dbAvtAptCurvedToolbarBg = dbAvtAptCurvedToolbarBg;
    this.rvBnplRequest = rvBnplRequest;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Uses the app-wide default component. With attachToRoot false, the parent only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityCardBnplRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardBnplRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardBnplRequestListBinding>inflateInternal(inflater, R.layout.activity_card_bnpl_request_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardBnplRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view comes back detached and
   * its layout attributes are not resolved against any parent.
   */
  @NonNull
  @Deprecated
  public static ActivityCardBnplRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardBnplRequestListBinding>inflateInternal(inflater, R.layout.activity_card_bnpl_request_list, null, false, component);
  }

  public static ActivityCardBnplRequestListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_card_bnpl_request_list layout, since the result is
   * cast to this binding type.
   */
  @Deprecated
  public static ActivityCardBnplRequestListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCardBnplRequestListBinding)bind(component, view, R.layout.activity_card_bnpl_request_list);
  }
}
