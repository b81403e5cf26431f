/*
 * Declares the typed view fields for the fragment_cross_border_consent_qr layout and the static
 * ways to obtain an instance. inflate builds the views from that layout and bind wraps a view
 * already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component on to the overloads that take one.
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.brarilia.android.dashboard.R;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentCrossBorderConsentQrBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView bottomCardViewContainer;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewWithoutCard;

  /**
   * The subclass passes views found in the layout, and the base class receives the local field
   * count.
   */
  protected FragmentCrossBorderConsentQrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView bottomCardViewContainer, TextView labelTv,
      LinearLayout mainContainer, RecyclerView recyclerView, RecyclerView recyclerViewWithoutCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCardViewContainer = bottomCardViewContainer;
    this.labelTv = labelTv;
    this.mainContainer = mainContainer;
    this.recyclerView = recyclerView;
    this.recyclerViewWithoutCard = recyclerViewWithoutCard;
  }

  /**
   * Inflates unattached, with no parent, using the default binding component.
   */
  @NonNull
  public static FragmentCrossBorderConsentQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent, attachToRoot decides whether the new root view is added to that parent.
   */
  @NonNull
  public static FragmentCrossBorderConsentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends in inflateInternal with this layout id, which returns the binding for
   * the inflated root.
   */
  @NonNull
  @Deprecated
  public static FragmentCrossBorderConsentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCrossBorderConsentQrBinding>inflateInternal(inflater, R.layout.fragment_cross_border_consent_qr, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCrossBorderConsentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCrossBorderConsentQrBinding>inflateInternal(inflater, R.layout.fragment_cross_border_consent_qr, null, false, component);
  }

  /**
   * Wraps an existing view; it must come from fragment_cross_border_consent_qr, since the binding
   * is looked up by that layout id.
   */
  public static FragmentCrossBorderConsentQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrossBorderConsentQrBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind returns this binding type for this layout.
    return (FragmentCrossBorderConsentQrBinding)bind(component, view, R.layout.fragment_cross_border_consent_qr);
  }
}
