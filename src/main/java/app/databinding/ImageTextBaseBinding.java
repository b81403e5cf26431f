/*
 * Abstract base that holds an ImageView and a TextView for a generated binding; a subclass
 * supplies both views, icon first, and the rest is passed on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
