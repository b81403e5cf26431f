/*
 * Abstract base that holds one ImageView for a generated binding and passes the component, root
 * and observed-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    protected ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
