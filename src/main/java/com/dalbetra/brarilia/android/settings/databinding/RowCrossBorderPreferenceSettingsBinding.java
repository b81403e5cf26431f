/*
 * Declares typed view references for one row of the row_cross_border_preference_settings layout,
 * plus static bind and inflate factories. Parameterless overloads pass DataBindingUtil's default
 * component to the deprecated ones. Those call ViewDataBinding's bind or inflateInternal with this
 * layout's id and cast the result. The constructor stores views that a concrete subclass has
 * resolved. A row shows a leading icon, a title and a description, and an end area holding an
 * arrow icon and a switch.
 */
package com.dalbetra.brarilia.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.settings.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class RowCrossBorderPreferenceSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIconIv;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView descTv;

  /**
   * Holds both arrowIconIv and switchIcon.
   */
  @NonNull
  public final LinearLayout endIconContainer;

  /**
   * Root of the row layout.
   */
  @NonNull
  public final ConstraintLayout feDaSecurityOptionContainer;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Material switch shown in the row's end area.
   */
  @NonNull
  public final SwitchMaterial switchIcon;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments are stored unchanged; the subclass supplies _localFieldCount.
   */
  protected RowCrossBorderPreferenceSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIconIv, LinearLayout body, TextView descTv,
      LinearLayout endIconContainer, ConstraintLayout feDaSecurityOptionContainer, ImageView ivIcon,
      SwitchMaterial switchIcon, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIconIv = arrowIconIv;
    this.body = body;
    this.descTv = descTv;
    this.endIconContainer = endIconContainer;
    this.feDaSecurityOptionContainer = feDaSecurityOptionContainer;
    this.ivIcon = ivIcon;
    this.switchIcon = switchIcon;
    this.titleTv = titleTv;
  }

  @NonNull
  public static RowCrossBorderPreferenceSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowCrossBorderPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowCrossBorderPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowCrossBorderPreferenceSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this row layout.
    return (RowCrossBorderPreferenceSettingsBinding)bind(component, view, R.layout.row_cross_border_preference_settings);
  }

  @Deprecated
  @NonNull
  public static RowCrossBorderPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RowCrossBorderPreferenceSettingsBinding)inflateInternal(inflater, R.layout.row_cross_border_preference_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowCrossBorderPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false.
    return (RowCrossBorderPreferenceSettingsBinding)inflateInternal(inflater, R.layout.row_cross_border_preference_settings, null, false, component);
  }
}
