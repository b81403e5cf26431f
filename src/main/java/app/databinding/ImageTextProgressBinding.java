/*
 * Abstract base exposing an ImageView, a TextView and a ProgressBar. A subclass passes them from
 * its mapBindings slots in this parameter order, which need not match slot order. Each is final
 * and assigned once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ProgressBar progressBar;

  protected ImageTextProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.progressBar = progressBar;
  }
}
