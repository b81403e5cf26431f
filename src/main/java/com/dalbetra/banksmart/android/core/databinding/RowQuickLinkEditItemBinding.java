/*
 * Holds typed references to the icon, close icon, app-name label and wrapper views of the
 * row_quick_link_edit_item layout together with the RowQuickLinksVm bound to them, plus static
 * factories to inflate that layout or bind an existing view. setVm is abstract, so a subclass
 * decides how a new view model refreshes the views, while getVm returns the protected mVm the
 * subclass stores. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the component versions, which call inflateInternal or bind with the layout id.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.RowQuickLinksVm;

public abstract class RowQuickLinkEditItemBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final AppCompatImageView ivClose;

  public final AppCompatTextView labelAppName;

  public final FrameLayout wrapper;

  /**
   * Stays null until setVm is called, so callers of getVm must allow for null.
   */
  protected RowQuickLinksVm mVm;

  protected RowQuickLinkEditItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, AppCompatImageView ivClose,
      AppCompatTextView labelAppName, FrameLayout wrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivClose = ivClose;
    this.labelAppName = labelAppName;
    this.wrapper = wrapper;
  }

  public abstract void setVm(RowQuickLinksVm vm);

  public RowQuickLinksVm getVm() {
    return mVm;
  }

  public static RowQuickLinkEditItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowQuickLinkEditItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowQuickLinkEditItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<RowQuickLinkEditItemBinding>inflateInternal(inflater, R.layout.row_quick_link_edit_item, root, attachToRoot, component);
  }

  @Deprecated
  public static RowQuickLinkEditItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<RowQuickLinkEditItemBinding>inflateInternal(inflater, R.layout.row_quick_link_edit_item, null, false, component);
  }

  public static RowQuickLinkEditItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowQuickLinkEditItemBinding bind(View view, Object component) {
    // The cast holds only for a view whose root was inflated from row_quick_link_edit_item.
    return (RowQuickLinkEditItemBinding)bind(component, view, R.layout.row_quick_link_edit_item);
  }
}
