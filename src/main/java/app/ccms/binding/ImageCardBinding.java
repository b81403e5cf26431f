/*
 * Base binding for an image card that exposes its icon ImageView and label TextView as public
 * final fields, set once by a subclass through the protected constructor.
 */
package app.ccms.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView labelText;

    protected ImageCardBinding(Object component, View view, int localFieldCount, ImageView iconView,
            TextView labelText) {

        super(component, view, localFieldCount);
        this.iconView = iconView;
        this.labelText = labelText;
    }

}
