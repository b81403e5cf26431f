/*
 * Abstract binding for the IPO details layout. It exposes final references to the views that carry
 * ids (three label-value fragment containers with their labels and cards, the apply, edit and
 * re-apply buttons, the scroll view and the share type text) and one bound variable, a
 * RowIPODetailsVm kept in mVm. The concrete subclass casts the mapped views, passes them to the
 * constructor and implements setVm. The static inflate and bind factories all resolve to
 * ViewDataBinding with R.layout.fragment_ipo_details; the overloads without a component fill it in
 * from DataBindingUtil.getDefaultComponent().
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalbetra.brarilia.android.asba.R;
import com.dalbetra.brarilia.android.asba.components.dashboard.RowIPODetailsVm;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentIpoDetailsBinding extends ViewDataBinding {

  @NonNull
  public final TextView adLabelTv;

  @NonNull
  public final FragmentContainerView adLabelValueContainer;

  @NonNull
  public final LinearLayout adLlContainer;

  @NonNull
  public final MaterialCardView adMcvContainer;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnReApply;

  @NonNull
  public final FragmentContainerView ipoDetailsInfoContainer;

  @NonNull
  public final MaterialCardView ipoInfoMcvContainer;

  @NonNull
  public final TextView odLabelTv;

  @NonNull
  public final FragmentContainerView odLabelValueContainer;

  @NonNull
  public final MaterialCardView odMcvContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView shareTypeTv;

  @NonNull
  public final TextView unpLabelTv;

  @NonNull
  public final FragmentContainerView unpLabelValueContainer;

  @NonNull
  public final MaterialCardView unpMcvContainer;

  @NonNull
  public final View viewDivider;

  /**
   * Written only by the subclass's setVm; null until a view model is set, and getVm returns it as
   * is.
   */
  protected RowIPODetailsVm mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register
   * (six LiveData in the concrete binding); the views arrive already located and cast.
   */
  protected FragmentIpoDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adLabelTv, FragmentContainerView adLabelValueContainer, LinearLayout adLlContainer,
      MaterialCardView adMcvContainer, MaterialButton btnApply, MaterialButton btnEdit,
      MaterialButton btnReApply, FragmentContainerView ipoDetailsInfoContainer,
      MaterialCardView ipoInfoMcvContainer, TextView odLabelTv,
      FragmentContainerView odLabelValueContainer, MaterialCardView odMcvContainer,
      NestedScrollView scrollView, TextView shareTypeTv, TextView unpLabelTv,
      FragmentContainerView unpLabelValueContainer, MaterialCardView unpMcvContainer,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLabelTv = adLabelTv;
    this.adLabelValueContainer = adLabelValueContainer;
    this.adLlContainer = adLlContainer;
    this.adMcvContainer = adMcvContainer;
    this.btnApply = btnApply;
    this.btnEdit = btnEdit;
    this.btnReApply = btnReApply;
    this.ipoDetailsInfoContainer = ipoDetailsInfoContainer;
    this.ipoInfoMcvContainer = ipoInfoMcvContainer;
    this.odLabelTv = odLabelTv;
    this.odLabelValueContainer = odLabelValueContainer;
    this.odMcvContainer = odMcvContainer;
    this.scrollView = scrollView;
    this.shareTypeTv = shareTypeTv;
    this.unpLabelTv = unpLabelTv;
    this.unpLabelValueContainer = unpLabelValueContainer;
    this.unpMcvContainer = unpMcvContainer;
    this.viewDivider = viewDivider;
  }

  /**
   * The implementation must store the model, mark the binding dirty and request a rebind so the
   * views pick up the new LiveData.
   */
  public abstract void setVm(@Nullable RowIPODetailsVm vm);

  @Nullable
  public RowIPODetailsVm getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentIpoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload: same as the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIpoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIpoDetailsBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentIpoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding mapped to it; with attachToRoot
    // true the inflated view is also added to root.
    return ViewDataBinding.<FragmentIpoDetailsBinding>inflateInternal(inflater, R.layout.fragment_ipo_details, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentIpoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the view is inflated without a parent, so no parent
    // LayoutParams are applied.
    return ViewDataBinding.<FragmentIpoDetailsBinding>inflateInternal(inflater, R.layout.fragment_ipo_details, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentIpoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_ipo_details, whose layout
    // maps to this binding type.
    return (FragmentIpoDetailsBinding)bind(component, view, R.layout.fragment_ipo_details);
  }
}
