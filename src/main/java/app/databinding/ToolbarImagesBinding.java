/*
 * Base binding for a Toolbar and three images inside it, each stored once by the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarImagesBinding extends ViewDataBinding {

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The images are taken in first, second, third order; LoginToolbarBinding reorders its slots to
   * match.
   */
  protected ToolbarImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.toolbar = toolbar;
  }
}
