/*
 * Base binding that keeps an icon image and the binding of the included main toolbar, both set
 * once by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;

public abstract class ToolbarImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  /**
   * ActivityBannerViewBinding runs this nested binding's updates from its own executeBindings.
   */
  @NonNull
  public final ToolbarMainBinding toolbarBinding;

  protected ToolbarImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ToolbarMainBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.toolbarBinding = toolbarBinding;
  }
}
