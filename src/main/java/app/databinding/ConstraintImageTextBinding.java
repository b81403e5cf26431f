/*
 * Abstract base holding a ConstraintLayout, an ImageView and a TextView. A subclass's private
 * constructor casts these from its mapBindings slots and passes them in this order. Each field is
 * final and assigned once, before the subclass clears tags or schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  protected ConstraintImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.textView = textView;
  }
}
