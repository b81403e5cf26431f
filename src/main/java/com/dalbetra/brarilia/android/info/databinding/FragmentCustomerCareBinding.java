/*
 * Holds typed references to the customer-care screen's views and the view-model they display. The
 * static inflate and bind methods either inflate R.layout.fragment_customer_care or wrap a view
 * that already exists. Each shorter overload fills in DataBindingUtil's default component and
 * passes the call on to an overload that takes a component explicitly. setVm is abstract so the
 * concrete subclass can record the change and schedule a rebind, while getVm only returns the
 * stored field.
 */
package com.dalbetra.brarilia.android.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.brarilia.android.info.R;
import com.dalbetra.brarilia.android.info.customercare.CustomerCareVm;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentCustomerCareBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setVm; getVm and the binding listeners read it, and it stays
   * null until a view-model is set.
   */
  protected CustomerCareVm mVm;

  public final MaterialButton btnCallNow;

  public final LinearLayout infFgCcSocialContainer;

  public final MaterialCardView infFgCtmCrCard;

  public final RecyclerView rvTollFreeNumber;

  public final TextView tvEmail;

  public final TextView tvEmailDetailInfo;

  public final TextView tvSMsDetailInfo;

  public final TextView tvSms;

  public final TextView tvTTelephoneNumber;

  public final TextView tvTelDetailInfo;

  public final TextView tvTollFreeNumber;

  public final TextView tvTollFreeNumberDetailINfo;

  public final LinearLayout wrap;

  /**
   * Stores the view references unchanged. _localFieldCount goes to ViewDataBinding as the number
   * of observable slots the subclass tracks; the subclass in this document passes 8, one for each
   * LiveData it watches.
   */
  protected FragmentCustomerCareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCallNow, LinearLayout infFgCcSocialContainer,
      MaterialCardView infFgCtmCrCard, RecyclerView rvTollFreeNumber, TextView tvEmail,
      TextView tvEmailDetailInfo, TextView tvSMsDetailInfo, TextView tvSms,
      TextView tvTTelephoneNumber, TextView tvTelDetailInfo, TextView tvTollFreeNumber,
      TextView tvTollFreeNumberDetailINfo, LinearLayout wrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallNow = btnCallNow;
    this.infFgCcSocialContainer = infFgCcSocialContainer;
    this.infFgCtmCrCard = infFgCtmCrCard;
    this.rvTollFreeNumber = rvTollFreeNumber;
    this.tvEmail = tvEmail;
    this.tvEmailDetailInfo = tvEmailDetailInfo;
    this.tvSMsDetailInfo = tvSMsDetailInfo;
    this.tvSms = tvSms;
    this.tvTTelephoneNumber = tvTTelephoneNumber;
    this.tvTelDetailInfo = tvTelDetailInfo;
    this.tvTollFreeNumber = tvTollFreeNumber;
    this.tvTollFreeNumberDetailINfo = tvTollFreeNumberDetailINfo;
    this.wrap = wrap;
  }

  public abstract void setVm(CustomerCareVm vm);

  public CustomerCareVm getVm() {
    return mVm;
  }

  public static FragmentCustomerCareBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default binding component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCustomerCareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerCareBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the fixed layout under root and returns the binding, typed by the
    // declared return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_customer_care, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentCustomerCareBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_customer_care, null, false, component);
  }

  public static FragmentCustomerCareBinding bind(View view) {
    // Wraps an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerCareBinding bind(View view, Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (FragmentCustomerCareBinding)bind(component, view, R.layout.fragment_customer_care);
  }
}
