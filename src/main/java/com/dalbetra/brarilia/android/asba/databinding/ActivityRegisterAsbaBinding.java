/*
 * Data binding for the activity_register_asba layout that exposes its views, and the two toolbar
 * layouts it includes, as typed final fields. The static inflate and bind methods resolve that one
 * layout id and hand off to ViewDataBinding, which builds the concrete subclass and fills these
 * fields through the protected constructor. The four-argument inflate and the bind(View) overload
 * both end in a deprecated variant that also takes a binding component.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout;
import com.dalbetra.brarilia.android.asba.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityRegisterAsbaBinding extends ViewDataBinding {
  public final MaterialButton asbaDmatRegister;

  public final NoChangingBackgroundTextInputLayout asbaDmatWrapper;

  public final ConstraintLayout container;

  /**
   * Holds a child binding for an included layout, not a View; the subclass registers it as
   * contained, so its pending bindings run together with this one.
   */
  public final InclCurveEdgeToolbarViewBinding crAvtCntCurvedToolbarBg;

  public final EditText etAsbaDmatAccountNumber;

  public final ConstraintLayout fragmentContainer;

  public final ToolbarMainBinding toolbar;

  public final TextView tvDematAccountNumber;

  /**
   * _localFieldCount is the number of observable local fields tracked by the parent class; the
   * subclass passes 2, one for each included binding.
   */
  protected ActivityRegisterAsbaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton asbaDmatRegister, NoChangingBackgroundTextInputLayout asbaDmatWrapper,
      ConstraintLayout container, InclCurveEdgeToolbarViewBinding crAvtCntCurvedToolbarBg,
      EditText etAsbaDmatAccountNumber, ConstraintLayout fragmentContainer,
      ToolbarMainBinding toolbar, TextView tvDematAccountNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asbaDmatRegister = asbaDmatRegister;
    this.asbaDmatWrapper = asbaDmatWrapper;
    this.container = container;
    this.crAvtCntCurvedToolbarBg = crAvtCntCurvedToolbarBg;
    this.etAsbaDmatAccountNumber = etAsbaDmatAccountNumber;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.tvDematAccountNumber = tvDematAccountNumber;
  }

  public static ActivityRegisterAsbaBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegisterAsbaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates activity_register_asba under root and returns its binding;
   * attachToRoot has the usual LayoutInflater meaning.
   */
  @Deprecated
  public static ActivityRegisterAsbaBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityRegisterAsbaBinding>inflateInternal(inflater, R.layout.activity_register_asba, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityRegisterAsbaBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and attachToRoot false, the view is returned detached and no parent layout
    // params are applied to it.
    return ViewDataBinding.<ActivityRegisterAsbaBinding>inflateInternal(inflater, R.layout.activity_register_asba, null, false, component);
  }

  public static ActivityRegisterAsbaBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterAsbaBinding bind(View view, Object component) {
    // The cast holds only if view is the root of an activity_register_asba layout, since bind
    // looks up the mapping by that layout id.
    return (ActivityRegisterAsbaBinding)bind(component, view, R.layout.activity_register_asba);
  }
}
