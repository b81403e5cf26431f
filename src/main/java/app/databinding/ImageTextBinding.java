/*
 * Abstract base exposing an ImageView and a TextView, with static factories that inflate the
 * layout_confirmation_info layout. The inflate overloads go through
 * ViewDataBinding.inflateInternal. The result is cast to this type, which holds because
 * LayoutConfirmationInfoBinding extends it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false for attaching, so the caller must add the returned root view to a
    // container itself.
    return (ImageTextBinding) ViewDataBinding.<ImageTextBinding>inflateInternal(inflater,
        R.layout.layout_confirmation_info, null, false, bindingComponent);
  }
}
