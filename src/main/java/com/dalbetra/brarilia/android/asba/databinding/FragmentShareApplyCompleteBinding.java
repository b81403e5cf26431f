/*
 * Gives typed access to the views of the fragment_share_apply_complete layout: two text views, a
 * success image, two material buttons and the NestedScrollView that holds them. Callers start from
 * the static inflate or bind methods. The short overloads fill in DataBindingUtil's default
 * component and forward to the overloads that take one. Those pass the layout id to
 * ViewDataBinding, which builds the concrete subclass, and its constructor fills these final
 * fields once.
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

import com.dalbetra.brarilia.android.asba.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentShareApplyCompleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView afsAsDescTv;

  @NonNull
  public final TextView afsAsTitleTv;

  @NonNull
  public final ImageView afsSuccessIv;

  @NonNull
  public final MaterialButton btnGotoMyAsba;

  @NonNull
  public final MaterialButton btnViewDetails;

  @NonNull
  public final NestedScrollView svContainer;

  /**
   * Only subclasses call this, passing each view already found in the inflated tree.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected FragmentShareApplyCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView afsAsDescTv, TextView afsAsTitleTv, ImageView afsSuccessIv, MaterialButton btnGotoMyAsba,
      MaterialButton btnViewDetails, NestedScrollView svContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afsAsDescTv = afsAsDescTv;
    this.afsAsTitleTv = afsAsTitleTv;
    this.afsSuccessIv = afsSuccessIv;
    this.btnGotoMyAsba = btnGotoMyAsba;
    this.btnViewDetails = btnViewDetails;
    this.svContainer = svContainer;
  }

  @NonNull
  public static FragmentShareApplyCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. Otherwise root, if given, only
    // supplies layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShareApplyCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShareApplyCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareApplyCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding to create for
    // it, so the cast type must match this layout.
    return ViewDataBinding.<FragmentShareApplyCompleteBinding>inflateInternal(inflater, R.layout.fragment_share_apply_complete, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentShareApplyCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view stays detached
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentShareApplyCompleteBinding>inflateInternal(inflater, R.layout.fragment_share_apply_complete, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentShareApplyCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one. The result is
    // cast to this type.
    return (FragmentShareApplyCompleteBinding)bind(component, view, R.layout.fragment_share_apply_complete);
  }
}
