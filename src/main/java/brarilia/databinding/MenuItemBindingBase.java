/*
 * Exposes the views of a menu-item card, namely the card, two images and two text views, as public
 * final fields that a subclass fills once through the protected constructor.
 */
package brarilia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class MenuItemBindingBase extends ViewDataBinding {
  public final MaterialCardView cardMenuItem;

  public final ImageView expandIcon;

  public final ImageView ivMenu;

  public final TextView tvDescription;

  public final TextView tvMenuName;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then stores each view
   * exactly as given.
   */
  protected MenuItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardMenuItem, ImageView expandIcon, ImageView ivMenu, TextView tvDescription,
      TextView tvMenuName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMenuItem = cardMenuItem;
    this.expandIcon = expandIcon;
    this.ivMenu = ivMenu;
    this.tvDescription = tvDescription;
    this.tvMenuName = tvMenuName;
  }
}
