/*
 * Abstract binding for the fragment_asba_linked_accounts layout: it exposes six of its views as
 * public final fields and offers static factories to inflate the layout or bind an existing view.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with this layout id. A concrete
 * subclass such as FragmentAsbaLinkedAccountsBindingImpl fills the fields through the protected
 * constructor.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.view.common.EmptyCardView;
import com.dalbetra.brarilia.android.asba.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentAsbaLinkedAccountsBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never changes, so callers can keep the
   * reference for the binding's lifetime.
   */
  @NonNull
  public final RecyclerView allAcRecycler;

  @NonNull
  public final MaterialButton btnLinkAccount;

  @NonNull
  public final MaterialCardView linkAccountCv;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EmptyCardView tvEmpty;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields.
   * FragmentAsbaLinkedAccountsBindingImpl passes 0 because it observes nothing.
   */
  protected FragmentAsbaLinkedAccountsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView allAcRecycler, MaterialButton btnLinkAccount,
      MaterialCardView linkAccountCv, ConstraintLayout mainContainer, NestedScrollView scrollView,
      EmptyCardView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allAcRecycler = allAcRecycler;
    this.btnLinkAccount = btnLinkAccount;
    this.linkAccountCv = linkAccountCv;
    this.mainContainer = mainContainer;
    this.scrollView = scrollView;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true, the inflated tree is
   * added to root.
   */
  @NonNull
  public static FragmentAsbaLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentAsbaLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a tree inflated from fragment_asba_linked_accounts.
   */
  @NonNull
  public static FragmentAsbaLinkedAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is typed Object and may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentAsbaLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAsbaLinkedAccountsBinding>inflateInternal(inflater, R.layout.fragment_asba_linked_accounts, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAsbaLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<FragmentAsbaLinkedAccountsBinding>inflateInternal(inflater, R.layout.fragment_asba_linked_accounts, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAsbaLinkedAccountsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because bind is given this layout's id.
    return (FragmentAsbaLinkedAccountsBinding)bind(component, view, R.layout.fragment_asba_linked_accounts);
  }
}
