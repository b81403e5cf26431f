/*
 * Base binding that keeps the views of a scrolling screen: a content layout, a card, an icon, a
 * footer layout, a scroll view and the included toolbar's own binding. A subclass maps the views
 * and hands them to the protected constructor, which stores them in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.google.android.material.card.MaterialCardView;

public abstract class MainScrollBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconImage;

  /**
   * ActivityAddInstantPayBinding passes its root LinearLayout here.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding, not a view; its updates run from the subclass's executeBindings.
   */
  @NonNull
  public final ToolbarMainBinding toolbarBinding;

  protected MainScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, MaterialCardView cardView, ImageView iconImage,
      LinearLayout footerLayout, ScrollView scrollView, ToolbarMainBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.toolbarBinding = toolbarBinding;
  }
}
