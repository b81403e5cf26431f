/*
 * Declares typed view references for the activity_cross_border_preference_settings layout and
 * static factories that bind an existing view or inflate the layout. Parameterless overloads pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding's bind or inflateInternal with this layout's id and cast the result to this
 * type. The constructor only stores the views that a concrete subclass has already resolved. Two
 * of the fields hold nested bindings for included layouts, not plain views.
 */
package com.dalbetra.brarilia.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.brarilia.android.settings.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityCrossBorderPreferenceSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView bottomCardViewContainer;

  @NonNull
  public final ImageView brandLogoIv;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding for an included layout; its views are reached through this object, not directly
   * through this class.
   */
  @NonNull
  public final InclCurveEdgeToolbarViewBinding crAvtCntCurvedToolbarBg;

  @NonNull
  public final TextView crossBorderSettingsLabel;

  @NonNull
  public final TextView infoIdTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included main toolbar layout, held alongside the curved toolbar
   * background binding.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final MaterialCardView topCardViewContainer;

  /**
   * _localFieldCount is the number of observable slots the base class tracks, and the subclass
   * decides it; the remaining arguments are stored unchanged.
   */
  protected ActivityCrossBorderPreferenceSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView bottomCardViewContainer, ImageView brandLogoIv,
      MaterialButton btnCopy, ConstraintLayout container,
      InclCurveEdgeToolbarViewBinding crAvtCntCurvedToolbarBg, TextView crossBorderSettingsLabel,
      TextView infoIdTv, RecyclerView recyclerView, ToolbarMainBinding toolbar,
      MaterialCardView topCardViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCardViewContainer = bottomCardViewContainer;
    this.brandLogoIv = brandLogoIv;
    this.btnCopy = btnCopy;
    this.container = container;
    this.crAvtCntCurvedToolbarBg = crAvtCntCurvedToolbarBg;
    this.crossBorderSettingsLabel = crossBorderSettingsLabel;
    this.infoIdTv = infoIdTv;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.topCardViewContainer = topCardViewContainer;
  }

  /**
   * Resolves the views of an already inflated layout using the default binding component.
   */
  @NonNull
  public static ActivityCrossBorderPreferenceSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout into root, or returns it unattached when attachToRoot is false.
   */
  @NonNull
  public static ActivityCrossBorderPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to add the root view.
   */
  @NonNull
  public static ActivityCrossBorderPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCrossBorderPreferenceSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view's layout tag matches this layout id.
    return (ActivityCrossBorderPreferenceSettingsBinding)bind(component, view, R.layout.activity_cross_border_preference_settings);
  }

  @Deprecated
  @NonNull
  public static ActivityCrossBorderPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses this layout's id, so the inflated view matches the fields declared here.
    return (ActivityCrossBorderPreferenceSettingsBinding)inflateInternal(inflater, R.layout.activity_cross_border_preference_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCrossBorderPreferenceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false.
    return (ActivityCrossBorderPreferenceSettingsBinding)inflateInternal(inflater, R.layout.activity_cross_border_preference_settings, null, false, component);
  }
}
